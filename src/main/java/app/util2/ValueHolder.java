/*
 * Mutable box holding one value of any type, initially null.
 */
package app.util2;

public final class ValueHolder<T> {
    public T value = null;
}
