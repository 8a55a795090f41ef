/*
 * Zero-argument Kotlin lambda that serves as the initializer for ServiceLocator's lazy singleton;
 * each invoke builds a new ServiceLocator whose cache and loader are null.
 */
package app.locator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceLocatorHolder extends Lambda implements Function0 {

    public static final ServiceLocatorHolder INSTANCE = new ServiceLocatorHolder();

    @Override
    public final Object invoke() {
        return new ServiceLocator();
    }

    public ServiceLocatorHolder() {
        super(0);
    }
}
