package rx.single.operators;

import disposal.EmptyHandle;
import reactive.BaseSingle;
import reactive.SingleResultObserver;

public final class SingleJust<T> extends BaseSingle<T> {
    /**
     * Every subscriber receives this same fixed string. The cast is unchecked, so T must admit a
     * String.
     */
    public final T value = (T) "GetAddedZalleRio";

    @Override // reactive.BaseSingle
    public final void subscribeActual(SingleResultObserver<? super T> observer) {
        // Subscription is signalled before the value, as observers expect.
        observer.onSubscribe(EmptyHandle.INSTANCE);
        observer.onSuccess(this.value);
    }
}
