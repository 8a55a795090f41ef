/*
 * One process-wide static flag that starts false.
 */
package hooks;

public final class HookState {
    public static boolean handlerHooked;
}
