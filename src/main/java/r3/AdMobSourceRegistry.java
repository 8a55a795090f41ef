package r3;

import java.util.Map;

import ads.AdLogSwitch;

import admobnative.AdMobNativeAdOptions;

import nativead.NativeAdFactory;
import com.google.android.gms.ads.AdValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

/**
 * Registers the AdMob native layouts by slot name and makes the tracker receive AdMob paid events.
 */
public final class AdMobSourceRegistry {
    public AdMobSourceRegistry(Map<String, NativeAdFactory> factories, Function5<String, AdValue, Object, String, String, Unit> tracker) {
        for (Map.Entry<String, NativeAdFactory> entry : factories.entrySet()) {
            // A repeated slot name replaces the earlier options in the shared static map.
            AdMobNativeAdOptions.Companion.optionsByOid.put(entry.getKey(), new AdMobNativeAdOptions(entry.getValue()));
        }
        // A single global tracker: the last registry built wins.
        AdLogSwitch.paidEventTracker = tracker;
    }
}
