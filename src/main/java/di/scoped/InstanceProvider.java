package di.scoped;

import javax.inject.Provider;

/**
 * A {@link Provider} wrapper around a given instance.
 *
 * <p>The {@link #get()} method returns the given instance directly.
 */
public final class InstanceProvider<T> implements Provider {

    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
