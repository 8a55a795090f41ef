/*
 * Models of stickers, their groups and store pages, filled from JSON by Gson. Sticker2 equality
 * and hash use only the key, so two stickers with the same key count as one in sets and in
 * contains checks. StickerGroup crosses Parcel boundaries as a single Gson JSON string rather than
 * field by field, so every field it holds must be one Gson can map both ways.
 */
package com.bralerix.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** One sticker of a group, with its image; stickers are equal by key. */
public class Sticker2 {
    public String key;
    public String name;
    public int type;
    public Image image;
    public Image preview;

    @Override
    public boolean equals(Object o) {
        // Two null keys are equal under TextUtils.equals, so all keyless stickers match each
        // other.
        return o instanceof Sticker2 && TextUtils.equals(key, ((Sticker2) o).key);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null key hashes to 0, the same as every other null-key sticker.
        return key == null ? 0 : key.hashCode();
    }

    public static class Image {
        public String url;
        public int width;
        public int height;

        public String getValidPreview() {
            return url;
        }
    }

    /** A sticker pack; type 1 is a GIF pack, lock 1 means it unlocks by ad. */
    public static class StickerGroup implements Parcelable {
        public String key;
        public String name;
        public String icon;
        public int type;
        public int lock;
        /**
         * Starts true, so needLock is true for any lock-1 group until this is cleared.
         */
        public boolean locked = true;
        public List<Sticker2> stickers = new ArrayList<>();

        public StickerGroup() {
        }

        public boolean isGifType() {
            return type == 1;
        }

        public boolean needLock() {
            // Both conditions are needed: a group with lock 0 never asks to be unlocked, whatever
            // locked holds.
            return lock == 1 && locked;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The whole group, stickers included, goes through Gson as one string, and
            // createFromParcel reads exactly one string back.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<StickerGroup> CREATOR = new Creator<StickerGroup>() {
            @Override
            public StickerGroup createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), StickerGroup.class);
            }

            @Override
            public StickerGroup[] newArray(int size) {
                return new StickerGroup[size];
            }
        };

        public static List<StickerGroup> listFromJson(String json) {
            // The TypeToken keeps the element type, so Gson builds StickerGroup objects rather
            // than generic maps.
            List<StickerGroup> list = new Gson().fromJson(json, new TypeToken<List<StickerGroup>>() { }.getType());
            // Gson yields null for null or empty input, so callers get an empty mutable list
            // instead.
            return list == null ? new ArrayList<>() : list;
        }
    }

    /** One page of the store's groups. */
    public static class Stickers {
        public int pageNum;
        public List<StickerGroup> stickers = new ArrayList<>();
    }

    public static class UploadStickers {
        public List<UploadStickerInfo> uploadStickerInfos;
    }

    public static class UploadStickerInfo {
        public String url;
        public long size;
        public int width;
        public int height;
        public String md5;
    }

    public static class UploadStickersConfig {
    }
}
