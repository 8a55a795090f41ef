/*
 * Hands out Retrofit service proxies, caching one per interface class name, from a single
 * process-wide instance that a synchronized lazy creates on the first getInstance call. getService
 * returns a cached proxy if present; otherwise it asks loader to create one and stores it in
 * cache. Both fields start null, so until they are assigned every call returns null.
 */
package app.locator;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import retrofit2.Retrofit;

public final class ServiceLocator {

    public static final Lazy instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLocatorHolder.INSTANCE);

    public HashMap cache;
    public Retrofit loader;

    public final <T> T getService(Class<T> clazz) {
        T t;
        HashMap hashMap;
        String name = clazz.getName();

        HashMap hashMap2 = this.cache;

        if (hashMap2 != null) {
            t = (T) hashMap2.get(name);
        } else {
            t = (T) null;
        }

        if (t != null) {
            return t;
        }

        try {
            Retrofit serviceFactory = this.loader;
            // Retrofit rejects a class that is not an interface by throwing; the outer catch then
            // returns null.
            T b2 = serviceFactory != null ? (T) serviceFactory.create(clazz) : null;
            if (b2 == null) {
                return b2;
            }

            try {
                hashMap = this.cache;
                if (hashMap != null) {
                    hashMap.put(name, b2);
                }
            } catch (Exception exception) {
                t = b2;
                exception.printStackTrace();
                return t;
            }
            return b2;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached only after an exception in creation, so the result is null.
        return t;
    }

    public static final ServiceLocator getInstance() {
        return (ServiceLocator) ServiceLocator.instanceLazy.getValue();
    }
}
