package adresult;

import admodel.Ad;
import adunit.AdItem;

/**
 * The outcome of a successful load: the ad and the cache and unit it was loaded for.
 */
public final class AdLoadResult {
    /**
     * Kept apart from ad.oid, which setOid can change after the load.
     */
    public final String oid;
    public final AdItem adUnit;
    public final Ad ad;

    public AdLoadResult(String oid, AdItem adUnit, Ad ad) {
        this.oid = oid;
        this.adUnit = adUnit;
        this.ad = ad;
    }
}
