package com.bralerix.tortaren.model;

/**
 * One background of the creator: the image, its thumbnail, a bundled icon and the entry type
 * (0 an image, 1 the camera entry, 2 the gallery entry).
 */
public class Background {
    public String id;
    public String background;
    public String thumbnail;
    public int iconRes;
    public int type;

    public Background() {
    }

    /**
     * The three-argument form is always an image entry, type 0.
     */
    public Background(String background, String thumbnail, int iconRes) {
        this(background, thumbnail, iconRes, 0);
    }

    public Background(String background, String thumbnail, int iconRes, int type) {
        this.background = background;
        this.thumbnail = thumbnail;
        this.iconRes = iconRes;
        this.type = type;
    }
}
