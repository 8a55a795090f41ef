package com.bralerix.model.app;

/** One share target: its icon and the package it sends to (null for the system share sheet). */
public final class ThemeShare {
    public final int res;
    public final String pkgName;

    /**
     * res holds the icon's resource id; pkgName stays null for the system chooser.
     */
    public ThemeShare(int res, String pkgName) {
        this.res = res;
        this.pkgName = pkgName;
    }

    public int getRes() {
        return res;
    }

    public String getPkgName() {
        return pkgName;
    }
}
