/*
 * The two built-in styles are single shared instances with no folder and oldStyle set, and
 * getDefault returns the same flat instance. A downloaded style takes its id from the folder name,
 * its dir from the absolute path, and oldStyle from the "old_style" key of config.json, false when
 * the key is absent. Instances travel as Parcelables.
 */
package com.bralerix.tortaren.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A key button style: the built-in flat ("0") and normal ("1") styles, or a downloaded style read
 * from the config.json of its unzipped folder.
 */
public class ButtonInfo implements Parcelable {
    /**
     * These instances are shared, so changing a field on one changes it for every caller.
     */
    private static final ButtonInfo FLAT = new ButtonInfo("0", null, true);
    private static final ButtonInfo NORMAL = new ButtonInfo("1", null, true);

    public String id;
    public String dir;
    public boolean oldStyle;

    public ButtonInfo(String id, String dir, boolean oldStyle) {
        this.id = id;
        this.dir = dir;
        this.oldStyle = oldStyle;
    }

    public ButtonInfo(File dir) throws JSONException {
        String text;
        try {
            // The file is read as UTF-8. A missing or unreadable file becomes a JSONException, so
            // callers handle a single exception type.
            text = new String(Files.readAllBytes(new File(dir, "config.json").toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new JSONException("no button config in " + dir);
        }
        JSONObject json = new JSONObject(text);
        this.id = dir.getName();
        this.dir = dir.getAbsolutePath();
        this.oldStyle = json.optBoolean("old_style", false);
    }

    public static ButtonInfo getFlat() {
        return FLAT;
    }

    public static ButtonInfo getNormal() {
        return NORMAL;
    }

    public static ButtonInfo getDefault() {
        return FLAT;
    }

    public boolean isOldStyle() {
        return oldStyle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(dir);
        // Written as 1 or 0. createFromParcel reads the fields back in the same order because Java
        // evaluates constructor arguments left to right.
        dest.writeInt(oldStyle ? 1 : 0);
    }

    public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel in) {
            return new ButtonInfo(in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };
}
