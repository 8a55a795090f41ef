// A small working replacement of the app's ad log switch that the scrambling filed under
// com.facebook.appevents: the log tag (c) and whether ad events are logged (d).
package com.facebook.appevents;

public final class k_2 {
    public static String c = "AdPack";
    public static boolean d;
}
