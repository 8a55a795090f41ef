package admobnative;

import java.util.HashMap;
import java.util.Map;

import nativead.NativeAdFactory;

/**
 * How the AdMob native ads of a slot are laid out, registered by the slot's oid.
 */
public final class AdMobNativeAdOptions {
    public final NativeAdFactory factory;

    public AdMobNativeAdOptions(NativeAdFactory factory) {
        this.factory = factory;
    }

    public static final class Companion {
        /**
         * One entry per oid; a second put for the same oid replaces the first.
         */
        public static final Map<String, AdMobNativeAdOptions> optionsByOid = new HashMap<>();
    }
}
