package com.kika.kikaguide.moduleBussiness.sound.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/** A keyboard sound; type 1 is built in, 5 a server pack to download, 100 the "add" entry. */
public class Sound implements Parcelable {
    public String key;
    public String name;
    public String pkgName;
    public int type;
    public int vip_status;
    public String icon;
    public String preview;
    public String download_url;
    /** The server's answer is a Sound holding the list. */
    public ArrayList<Sound> sound_list;
    public transient boolean isDownloading;
    public transient int progress;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object travels as one Gson string. Gson skips the transient download fields,
        // so they come back false and 0.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Sound> CREATOR = new Creator<Sound>() {
        @Override
        public Sound createFromParcel(Parcel in) {
            // Must read exactly the one string that writeToParcel wrote.
            return new Gson().fromJson(in.readString(), Sound.class);
        }

        @Override
        public Sound[] newArray(int size) {
            return new Sound[size];
        }
    };
}
