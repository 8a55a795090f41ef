package rx.single.operators;

import java.util.concurrent.atomic.AtomicReference;

import disposables.DisposeHandle;
import disposal.DisposeHandles;
import disposal.HandleSlot;
import reactive.BaseSingle;
import reactive.SingleResultObserver;

/**
 * Subscribes to the source inside run, so subscription happens on whichever thread runs it;
 * signals pass straight through.
 */
public final class SingleSubscribeOn<T> extends AtomicReference<DisposeHandle> implements SingleResultObserver<T>, DisposeHandle, Runnable {
    private static final long serialVersionUID = 7000911171163930287L;
    public final SingleResultObserver<? super T> downstream;
    public final BaseSingle<? extends T> source;
    public final HandleSlot task;

    public SingleSubscribeOn(SingleResultObserver<? super T> downstream, BaseSingle<? extends T> source) {
        this.downstream = downstream;
        this.source = source;
        this.task = new HandleSlot();
    }

    @Override // reactive.SingleResultObserver
    public void onSubscribe(DisposeHandle handle) {
        // The upstream handle is kept here, not forwarded; downstream cancels through this object.
        DisposeHandles.setOnce(this, handle);
    }

    @Override // disposables.DisposeHandle
    public void dispose() {
        DisposeHandles.dispose(this);
        // Clearing both slots cancels work whether or not run has already subscribed to the
        // source.
        DisposeHandles.dispose(this.task);
    }

    @Override // reactive.SingleResultObserver
    public void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override // reactive.SingleResultObserver
    public void onSuccess(T value) {
        this.downstream.onSuccess(value);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.source.subscribe(this);
    }
}
