package kotlin.reflect.api;

/**
 * Declares no members of its own; getReturnType returns this type.
 */
public interface KClassifier extends KElement {
}
