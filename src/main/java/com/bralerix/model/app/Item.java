/*
 * One entry of a category layout: key, name, image, link and package.
 */
package com.bralerix.model.app;

public class Item {
    public String key;
    public String name;
    public String image;
    public String url;
    public String pkgName;
}
