/*
 * A dynamic-proxy handler that calls each method reflectively on the wrapped session object.
 * Reflection wraps whatever the target throws, so the original cause is rethrown rather than the
 * wrapper.
 */
package compat;

import android.os.DeadObjectException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Forwards window-session calls and drops the failure when the window server is gone. */
public final class WindowSessionHandler implements InvocationHandler {
    private final Object session;

    public WindowSessionHandler(Object session) {
        this.session = session;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(session, args);
        } catch (InvocationTargetException e) {
            // Only void methods are swallowed; returning null for a primitive result would make
            // the proxy throw instead.
            if (e.getCause() instanceof DeadObjectException && method.getReturnType() == void.class) {
                return null;
            }
            throw e.getCause();
        }
    }
}
