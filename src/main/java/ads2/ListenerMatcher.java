/*
 * Predicate for Kotlin removeAll that matches a WeakReference whose referent equals the stored
 * listener by null-safe equality; removeListener builds one per call.
 */
package ads2;

import java.lang.ref.WeakReference;

import ads.AdEvents;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ListenerMatcher extends Lambda implements Function1 {
    public final AdEvents listener;

    public ListenerMatcher(AdEvents adEvents) {
        super(1);
        this.listener = adEvents;
    }


    @Override
    public final Object invoke(Object obj) {
        WeakReference weakReference = (WeakReference) obj;
        return Intrinsics.areEqual(weakReference.get(), this.listener);
    }

}
