/*
 * Holds a theme author's key, name and icon, and can travel either as a Parcelable or through Java
 * serialization.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Designer implements Parcelable, Serializable {
    public String key;
    public String name;
    public String icon;

    public static final Creator<Designer> CREATOR = new Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel in) {
            // Reads the fields back in the order writeToParcel writes them: key, then name, then
            // icon. Changing one order without the other shifts every field.
            Designer designer = new Designer();
            designer.key = in.readString();
            designer.name = in.readString();
            designer.icon = in.readString();
            return designer;
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(icon);
    }
}
