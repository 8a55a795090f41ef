/*
 * A KAnnotatedElement subtype with no members of its own, returned by KCallable.getReturnType.
 */
package kotlin.reflect.api;

import kotlin.reflect.KAnnotatedElement;

public interface KClassifier extends KAnnotatedElement {
}
