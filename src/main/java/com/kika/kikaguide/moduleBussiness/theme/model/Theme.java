/*
 * Plain data for a store theme, serializable so it can be passed whole; isVIP just reports the vip
 * flag. SingleThemeView reads its name and preview URLs.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

public class Theme implements Serializable {
    public String key;
    public String name;
    public Designer author;
    public String icon;
    public String preview;
    public String previewCompress;
    public String pkg_name;
    public String download_url;
    public String zip_url;
    public String apk7z_url;
    public boolean vip;
    public long noadZipSize;
    public boolean isLocalData;

    public boolean isVIP() {
        return vip;
    }
}
