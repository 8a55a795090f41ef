package com.facebook.appevents;

import revenue.PaidEventTracker;

/**
 * The ad log switch: the log tag (c) and whether ad events are logged (d); and the tracker AdMob
 * paid events are reported to (e_3).
 */
public final class k_2 {
    public static String c = "AdPack";
    public static boolean d;
    public static PaidEventTracker e_3;
}
