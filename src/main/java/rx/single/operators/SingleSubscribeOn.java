/*
 * Wraps a source Single so that subscribing to it starts only when run executes, and the caller
 * can hand run to a scheduler. Success and error results go straight to the downstream observer,
 * on whatever thread the source calls back on.
 */
package rx.single.operators;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class SingleSubscribeOn<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
    private static final long serialVersionUID = 7000911171163930287L;
    public final SingleObserver<? super T> downstream;
    public final Single<? extends T> source;
    /**
     * A separate slot for the scheduled run; dispose clears it together with the upstream handle
     * held in this AtomicReference.
     */
    public final SequentialDisposable task;

    public SingleSubscribeOn(SingleObserver<? super T> downstream, Single<? extends T> source) {
        this.downstream = downstream;
        this.source = source;
        this.task = new SequentialDisposable();
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable handle) {
        // Only the first upstream disposable is kept. Unlike SingleObserveOn, nothing is forwarded
        // downstream here.
        DisposableHelper.setOnce(this, handle);
    }

    @Override // io.reactivex.disposables.Disposable
    public void dispose() {
        DisposableHelper.dispose(this);
        DisposableHelper.dispose(this.task);
    }

    @Override // io.reactivex.disposables.Disposable
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(T value) {
        this.downstream.onSuccess(value);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Subscribing this object as the observer routes the source's callbacks back through
        // onSubscribe, onSuccess and onError above.
        this.source.subscribe(this);
    }
}
