/* A stand-in for the smartcross push SDK's cross-promotion message: what it opens (a store page or
 * a web page), for which app, with which referrer. */
package com.smartcross.app.model;

public class PushMsgContentSmartCrossList {
    public int smart_cross_id;
    public int open_type;
    public String title;
    public String pkgname;
    public String h5_url;
    public String referrer;

    public int getSmart_cross_id() {
        return smart_cross_id;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getTitle() {
        return title;
    }

    public String getPkgname() {
        return pkgname;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getReferrer() {
        return referrer;
    }
}
