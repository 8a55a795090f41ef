/*
 * Keeps one process-wide registry that maps service names to classes. Each service is created the
 * first time getSystemService asks for it, and the instance is then cached. Registering a name
 * again drops its cached instance, so the next lookup builds from the new class. The lookup
 * methods are synchronized on the single instance, so concurrent first lookups still create only
 * one object.
 */
package com.kika.modulesystem;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Registry of the app's modules: each registered class is created once, on first lookup. */
public final class SystemContext {
    private static final SystemContext INSTANCE = new SystemContext();

    private final Map<String, Class<?>> classes = new HashMap<>();
    private final Map<String, Object> services = new HashMap<>();
    private Context context;

    public static SystemContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Stores the application context when there is one, so the registry does not keep an
        // activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public synchronized boolean containsService(String name) {
        return classes.containsKey(name);
    }

    public synchronized void registeService(String name, Class<?> serviceClass) {
        classes.put(name, serviceClass);
        services.remove(name);
    }

    public synchronized Object getSystemService(String name) {
        Object service = services.get(name);
        Class<?> serviceClass = classes.get(name);
        // An unregistered name returns null. A class whose no-argument constructor is missing or
        // cannot be called fails with IllegalStateException, and nothing is cached.
        if (service == null && serviceClass != null) {
            try {
                service = serviceClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create service " + name, e);
            }
            services.put(name, service);
        }
        return service;
    }
}
