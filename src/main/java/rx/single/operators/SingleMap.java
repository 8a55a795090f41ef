/*
 * Sits between an upstream Single and a downstream observer. It passes the subscription handle and
 * errors straight through, and runs each success value through mapper before forwarding the
 * result.
 */
package rx.single.operators;

import java.util.Objects;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;

public final class SingleMap<T, R> implements SingleObserver<T> {
    public final SingleObserver<? super R> downstream;
    public final Function<? super T, ? extends R> mapper;

    public SingleMap(SingleObserver<? super R> downstream, Function<? super T, ? extends R> mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable handle) {
        this.downstream.onSubscribe(handle);
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(T value) {
        R mapped;
        try {
            mapped = this.mapper.apply(value);
            // A null result becomes a NullPointerException, so downstream never receives null; it
            // is reported through onError just like an exception thrown by the mapper.
            Objects.requireNonNull(mapped, "The mapper function returned a null value.");
        } catch (Throwable ex) {
            // Fatal throwables are rethrown instead of delivered; any other failure goes
            // downstream as onError, and the return skips the success call.
            Exceptions.throwIfFatal(ex);
            onError(ex);
            return;
        }
        this.downstream.onSuccess(mapped);
    }
}
