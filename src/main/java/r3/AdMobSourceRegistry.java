package r3;

import java.util.Map;

import com.facebook.appevents.k_2;

import nativead.NativeAdFactory;
import revenue.PaidEventTracker;

/**
 * The AdMob native layouts by slot name; setting it up makes the tracker receive AdMob paid
 * events.
 */
public final class AdMobSourceRegistry {
    public final Map<String, NativeAdFactory> factories;

    public AdMobSourceRegistry(Map<String, NativeAdFactory> factories, PaidEventTracker tracker) {
        this.factories = factories;
        k_2.e_3 = tracker;
    }
}
