package com.bralerix.inputmethod.keyboard.ui.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A text-face pack: its faces, its icon (a bundled resource or a URL) and type 1 once added. */
public class EmoticonEntity implements Serializable {
    public String title;
    /**
     * Starts empty and is serialized with the pack.
     */
    public ArrayList<String> arr = new ArrayList<>();
    /**
     * When true resId names the icon, otherwise imgUrl does.
     */
    public boolean isResData;
    public int resId;
    public String imgUrl;
    public int type;
}
