package rx.single.operators;

import java.util.Objects;

import disposables.DisposeHandle;
import mappers.MapFunction;
import reactive.SingleResultObserver;
import app.util.AppUtils;

/**
 * Applies the mapper to a success value before passing it on; subscription and errors pass through
 * unchanged.
 */
public final class SingleMap<T, R> implements SingleResultObserver<T> {
    public final SingleResultObserver<? super R> downstream;
    public final MapFunction<? super T, ? extends R> mapper;

    public SingleMap(SingleResultObserver<? super R> downstream, MapFunction<? super T, ? extends R> mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override // reactive.SingleResultObserver
    public void onSubscribe(DisposeHandle handle) {
        this.downstream.onSubscribe(handle);
    }

    @Override // reactive.SingleResultObserver
    public void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override // reactive.SingleResultObserver
    public void onSuccess(T value) {
        R mapped;
        try {
            mapped = this.mapper.apply(value);
            // Downstream never receives null; a null result becomes an error instead.
            Objects.requireNonNull(mapped, "The mapper function returned a null value.");
        } catch (Throwable ex) {
            // Any mapper failure, including the null check, goes to onError rather than onSuccess,
            // so downstream gets exactly one terminal signal.
            AppUtils.throwIfFatal(ex);
            onError(ex);
            return;
        }
        this.downstream.onSuccess(mapped);
    }
}
