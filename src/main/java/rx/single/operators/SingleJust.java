/*
 * A Single that, on each subscription, hands the observer an empty disposable and then succeeds at
 * once with its fixed value field.
 */
package rx.single.operators;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class SingleJust<T> extends Single<T> {
    public final T value = (T) "GetAddedZalleRio";

    @Override // io.reactivex.Single
    public final void subscribeActual(SingleObserver<? super T> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(this.value);
    }
}
