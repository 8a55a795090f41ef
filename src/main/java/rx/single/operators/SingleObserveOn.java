/*
 * Moves delivery of a Single's outcome onto a scheduler. onSuccess or onError stores the outcome
 * in a field and schedules this object as a Runnable, and run forwards the stored outcome
 * downstream. The AtomicReference slot first holds the upstream disposable and then the scheduled
 * task, so dispose cancels whichever one is current.
 */
package rx.single.operators;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.SingleObserver;
import io.reactivex.Scheduler;

public final class SingleObserveOn<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
    private static final long serialVersionUID = 3528003840217436037L;
    public Throwable error;
    public final SingleObserver<? super T> downstream;
    public final Scheduler scheduler;
    public T value;

    public SingleObserveOn(SingleObserver<? super T> actual, Scheduler scheduler) {
        this.downstream = actual;
        this.scheduler = scheduler;
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable handle) {
        // setOnce refuses a second upstream disposable, so downstream is handed this object as its
        // handle only once.
        if (DisposableHelper.setOnce(this, handle)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override // io.reactivex.disposables.Disposable
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override // io.reactivex.disposables.Disposable
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable error) {
        this.error = error;
        // replace swaps in the scheduled task without disposing the upstream handle, whose work
        // has already ended when a result arrives.
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(T item) {
        this.value = item;
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override // java.lang.Runnable
    public void run() {
        Throwable ex = this.error;
        // The error is checked first; a null error means onSuccess stored the value to deliver.
        if (ex != null) {
            this.downstream.onError(ex);
        } else {
            this.downstream.onSuccess(this.value);
        }
    }
}
