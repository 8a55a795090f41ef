package rx.single.operators;

import java.util.concurrent.atomic.AtomicReference;

import disposables.DisposeHandle;
import disposal.DisposeHandles;
import reactive.SingleResultObserver;
import reactive.TaskScheduler;

/**
 * Delivers the terminal signal on the scheduler. The reference first holds the upstream handle,
 * then the scheduled task.
 */
public final class SingleObserveOn<T> extends AtomicReference<DisposeHandle> implements SingleResultObserver<T>, DisposeHandle, Runnable {
    private static final long serialVersionUID = 3528003840217436037L;
    public Throwable error;
    public final SingleResultObserver<? super T> downstream;
    public final TaskScheduler scheduler;
    public T value;

    public SingleObserveOn(SingleResultObserver<? super T> actual, TaskScheduler scheduler) {
        this.downstream = actual;
        this.scheduler = scheduler;
    }

    @Override // reactive.SingleResultObserver
    public void onSubscribe(DisposeHandle handle) {
        // Only the first handle is accepted. Downstream receives this object, so disposing it
        // cancels whichever handle is current.
        if (DisposeHandles.setOnce(this, handle)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override // disposables.DisposeHandle
    public void dispose() {
        DisposeHandles.dispose(this);
    }

    @Override // reactive.SingleResultObserver
    public void onError(Throwable error) {
        // Stored before scheduling so run sees it; run checks error first, and a null error means
        // success.
        this.error = error;
        // Swaps the upstream handle for the scheduled task, so dispose can still cancel a pending
        // delivery.
        DisposeHandles.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override // reactive.SingleResultObserver
    public void onSuccess(T item) {
        this.value = item;
        DisposeHandles.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override // java.lang.Runnable
    public void run() {
        Throwable ex = this.error;
        if (ex != null) {
            this.downstream.onError(ex);
        } else {
            this.downstream.onSuccess(this.value);
        }
    }
}
