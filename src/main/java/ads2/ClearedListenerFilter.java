/*
 * Predicate for Kotlin removeAll that is true for a WeakReference whose referent has been cleared;
 * the super(1) argument is the function's arity.
 */
package ads2;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ClearedListenerFilter extends Lambda implements Function1 {
    public static final ClearedListenerFilter INSTANCE = new ClearedListenerFilter();

    public ClearedListenerFilter() {
        super(1);
    }


    @Override
    public final Object invoke(Object obj) {
        WeakReference weakReference = (WeakReference) obj;
        return weakReference.get() == null;
    }
}
