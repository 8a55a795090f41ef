package loader;

import android.app.Activity;

import ads.AdUnitEvents;
import adunit.AdItem;
import shower.AdShower;

/**
 * One ad network: loads its ad units and builds the shower for ads it loaded.
 */
public interface AdLoader {
    /**
     * The name AdLoaderRegistry.find compares with equals.
     */
    String getName();

    /**
     * Starts loading the unit; the outcome reaches the listener. False when the unit's type is
     * not served by this network.
     */
    boolean load(Activity activity, String oid, AdItem adItem, AdUnitEvents listener);

    AdShower createShower(String oid, AdItem adItem, AdUnitEvents listener);
}
