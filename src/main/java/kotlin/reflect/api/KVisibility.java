/*
 * Lists the four visibility levels that KCallable.getVisibility reports.
 */
package kotlin.reflect.api;

public enum KVisibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;
}
