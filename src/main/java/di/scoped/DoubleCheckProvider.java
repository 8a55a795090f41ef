package di.scoped;

import javax.inject.Provider;

/**
 * A {@link Provider} wrapper that memoizes a given delegate {@link Provider
 * Provider's} value.
 *
 * <p>The {@link #get()} method is thread safe. The memoized object will be
 * stored in this provider with double-check locking, which means it will be
 * lazily initialized upon the first call to {@link #get()}.
 */
@SuppressWarnings("unchecked")
public final class DoubleCheckProvider<T> implements Provider<T> {

    /**
     * Sentinel that marks "not computed yet", so a delegate may legitimately return null and still
     * be memoized.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a {@link DoubleCheckProvider} that wraps the given delegate {@link Provider
     * Provider's} value, or the delegate itself if it already is one.
     */
    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        // Avoids wrapping twice; an existing DoubleCheckProvider already memoizes.
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        return new DoubleCheckProvider<>(delegate);
    }

    /**
     * If the delegate re-entered get() on the same thread and already stored a value, a different
     * second value is an error. The same value, or no stored value, is accepted and returned.
     */
    public static Object checkReentrant(Object currentValue, Object newValue) {
        if (currentValue != UNINITIALIZED && currentValue != newValue) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentValue
                    + " & "
                    + newValue
                    + ". This is likely due to a circular dependency.");
        }
        return newValue;
    }

    /**
     * Returns the memoized value.
     */
    @Override
    public T get() {
        // The first read is lock-free; once instance is set, later calls never synchronize.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock because another thread may have set the value while this
                // one waited.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // Synchronized is reentrant, so a recursive get() from inside delegate.get()
                    // can already have set instance.
                    checkReentrant(instance, result);
                    instance = result;
                    // The delegate is no longer needed.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
