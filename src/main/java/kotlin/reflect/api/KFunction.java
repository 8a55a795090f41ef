package kotlin.reflect.api;

import fn.TypedFunction;

/**
 * Callable that is also a typed function value; isSuspend is redeclared from KCallable.
 */
public interface KFunction<R> extends KCallable<R>, TypedFunction<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override // kotlin.reflect.api.KCallable
    boolean isSuspend();
}
