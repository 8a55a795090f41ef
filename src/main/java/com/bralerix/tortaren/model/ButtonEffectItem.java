/*
 * Holds one effect as read from the config, plus effectPaths, the frame files found on disk, which
 * are not part of the JSON. loadImagesFromFile fills effectPaths from the folder that
 * ButtonEffectManager gives for the id. The item moves between components as a Parcelable, and
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.bralerix.tortaren.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.theme.creator.ButtonEffectManager;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A key-press effect from the "theme_creator_button_effect" config: type 0 is no effect, 100 a
 * placeholder; the frames come from the unzipped effect folder.
 */
@JsonObject
public class ButtonEffectItem implements Parcelable {
    @JsonField
    public int id;
    @JsonField
    public int type;
    @JsonField
    public String previewIcon;
    @JsonField
    public String downloadUrl;
    /**
     * Empty until loadImagesFromFile or setEffectPathListByFile runs, so getCurrentImagePath gives
     * null until then.
     */
    public List<String> effectPaths = new ArrayList<>();

    public ButtonEffectItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPreviewIcon() {
        return previewIcon;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getCurrentImagePath() {
        return effectPaths.isEmpty() ? null : effectPaths.get(0);
    }

    public void loadImagesFromFile() {
        // The folder is looked up by the id as a string, so id 7 looks up "7".
        setEffectPathListByFile(ButtonEffectManager.getInstance().getEffectFile(String.valueOf(id)));
    }

    public void setEffectPathListByFile(File dir) {
        // The list is cleared first, so a reload never doubles the frames, and a missing folder
        // leaves it empty.
        effectPaths.clear();
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Files sort by path name, so "f10.png" comes before "f2.png"; the frame order follows the
        // file names.
        Arrays.sort(files);
        for (File f : files) {
            // Subfolders are skipped, so only plain files become frames.
            if (f.isFile()) {
                effectPaths.add(f.getAbsolutePath());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in createFromParcel exactly.
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(previewIcon);
        dest.writeString(downloadUrl);
        dest.writeStringList(effectPaths);
    }

    public static final Creator<ButtonEffectItem> CREATOR = new Creator<ButtonEffectItem>() {
        @Override
        public ButtonEffectItem createFromParcel(Parcel in) {
            ButtonEffectItem item = new ButtonEffectItem();
            item.id = in.readInt();
            item.type = in.readInt();
            item.previewIcon = in.readString();
            item.downloadUrl = in.readString();
            in.readStringList(item.effectPaths);
            return item;
        }

        @Override
        public ButtonEffectItem[] newArray(int size) {
            return new ButtonEffectItem[size];
        }
    };
}
