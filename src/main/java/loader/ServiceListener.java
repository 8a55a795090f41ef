/*
 * A marker type with no methods; BackgroundLoader keeps one in its listener field.
 */
package loader;

public interface ServiceListener {
}
