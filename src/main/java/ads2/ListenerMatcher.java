package ads2;

import java.lang.ref.WeakReference;

import ads.AdEvents;
import runtime.KotlinIntrinsics;
import functions.Function1;

import core.LambdaBase;

public final class ListenerMatcher extends LambdaBase implements Function1 {
    public final AdEvents listener;

    public ListenerMatcher(AdEvents adEvents) {
        super(1);
        this.listener = adEvents;
    }


    /**
     * Returns true when the reference still points to a listener equal to the one given at
     * construction; cleared references never match a non-null listener.
     */
    @Override
    public final Object invoke(Object obj) {
        WeakReference weakReference = (WeakReference) obj;
        return KotlinIntrinsics.areEqual(weakReference.get(), this.listener);
    }

}
