package admodel;

import adunit.AdItem;

/**
 * A loaded ad, tagged with the oid of the cache that hands it out.
 */
public abstract class Ad {
    /**
     * Not final, so setOid can retag the ad for another cache.
     */
    public String oid;
    public final AdItem item;

    public Ad(String oid, AdItem item) {
        this.oid = oid;
        this.item = item;
    }

    public final void setOid(String oid) {
        this.oid = oid;
    }
}
