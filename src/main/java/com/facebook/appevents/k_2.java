package com.facebook.appevents;

import com.google.android.gms.ads.AdValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

/**
 * The ad log switch: the log tag (c) and whether ad events are logged (d); and the tracker AdMob
 * paid events are reported to (e_3); l() is today's date, as the rate prompts store it.
 */
public final class k_2 {
    public static String c = "AdPack";
    public static boolean d;
    public static Function5<String, AdValue, Object, String, String, Unit> e_3;

    public static String l() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
