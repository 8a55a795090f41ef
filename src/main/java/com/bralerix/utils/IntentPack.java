/*
 * Parcelable pair of a class name and a Bundle: writeToParcel writes the name and then the bundle,
 * and CREATOR reads them back in that same order into a new instance.
 */
package com.bralerix.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A target activity's class name and extras, carried in an intent so the target can be started later.
 */
public final class IntentPack implements Parcelable {
    public final String className;
    public final Bundle extras;

    public IntentPack(String className, Bundle extras) {
        this.className = className;
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order matters, because createFromParcel reads the string first and the bundle
        // second.
        dest.writeString(className);
        dest.writeBundle(extras);
    }

    public static final Creator<IntentPack> CREATOR = new Creator<IntentPack>() {
        @Override
        public IntentPack createFromParcel(Parcel in) {
            // The bundle is read with this class's loader so that parcelable values inside it can
            // be resolved.
            return new IntentPack(in.readString(), in.readBundle(IntentPack.class.getClassLoader()));
        }

        @Override
        public IntentPack[] newArray(int size) {
            return new IntentPack[size];
        }
    };
}
