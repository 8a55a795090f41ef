package support;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Rx errors that reach no subscriber are logged instead of crashing the app. */
public final class DefaultErrorHandler implements Consumer<Throwable> {
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    @Override
    public void accept(Throwable throwable) {
        // Logged at warn level and not rethrown, so the app keeps running.
        Log.w("DefaultErrorHandler", "undelivered error", throwable);
    }
}
