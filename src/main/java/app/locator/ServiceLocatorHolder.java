package app.locator;

import lambda.LambdaBase;

import functions.ThemeInitializer;

/**
 * Factory passed to the lazy holder; each invoke builds a fresh, empty locator.
 */
public final class ServiceLocatorHolder extends LambdaBase implements ThemeInitializer {

    public static final ServiceLocatorHolder INSTANCE = new ServiceLocatorHolder();

    @Override
    public final Object invoke() {
        return new ServiceLocator();
    }

    public ServiceLocatorHolder() {
        super(0);
    }
}
