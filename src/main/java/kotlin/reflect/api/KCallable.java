/*
 * Declares the reflective view of a callable: invoking it by position or by a map of arguments,
 * and reading its parameters, return type, visibility and modifier flags.
 */
package kotlin.reflect.api;

import java.util.List;
import kotlin.reflect.KAnnotatedElement;
import java.util.Map;

import kotlin.reflect.KAnnotatedElement;

public interface KCallable<R> extends KAnnotatedElement {
    R call(Object... args);

    R callBy(Map<Object, ? extends Object> map);

    List<Object> getParameters();

    KClassifier getReturnType();

    List<Object> getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
