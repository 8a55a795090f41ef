/*
 * Answers isFloating by asking AppUtils.isFloatKeyboardMode, with no state of its own.
 */
package app.util;

public final class FloatKeyboardState {
    public static boolean isFloating() {
        return AppUtils.isFloatKeyboardMode();
    }
}
