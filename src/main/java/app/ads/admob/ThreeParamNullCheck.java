package app.ads.admob;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks of three named constructor arguments at once.
 */
public final class ThreeParamNullCheck {
    /**
     * Checks run in argument order, so the first null one is the one reported by name.
     */
    public static void check(Object a, String aName, Object b, String bName, Object c, String cName) {
        Intrinsics.checkNotNullParameter(a, aName);
        Intrinsics.checkNotNullParameter(b, bName);
        Intrinsics.checkNotNullParameter(c, cName);
    }
}
