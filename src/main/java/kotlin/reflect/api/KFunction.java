/*
 * Adds function modifier flags to KCallable and makes a reflected callable also a Function.
 */
package kotlin.reflect.api;

import kotlin.Function;

public interface KFunction<R> extends KCallable<R>, Function<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override // kotlin.reflect.api.KCallable
    boolean isSuspend();
}
