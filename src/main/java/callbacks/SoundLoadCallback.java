package callbacks;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

/** Receives one loaded value (or none) from a module query; each step is optional. */
public abstract class SoundLoadCallback implements MaybeObserver<Object> {
    /**
     * Empty defaults let subclasses override only the steps they need. An error is dropped unless
     * onError is overridden.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object o) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
