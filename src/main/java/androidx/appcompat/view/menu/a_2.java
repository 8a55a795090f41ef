package androidx.appcompat.view.menu;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks of three named constructor arguments at once.
 */
public final class a_2 {
    public static void e(Object a, String aName, Object b, String bName, Object c, String cName) {
        Intrinsics.checkNotNullParameter(a, aName);
        Intrinsics.checkNotNullParameter(b, bName);
        Intrinsics.checkNotNullParameter(c, cName);
    }
}
