/*
 * Holds a creator theme's settings and turns them into keyboard drawables. load reads theme.json
 * with Gson and marks the theme saved; if the file is missing or fails to read, it returns a fresh
 * theme with a time-based key. save writes the same JSON back under getDir(key). Parcelling also
 * uses Gson, writing the whole object as one JSON string that CREATOR reads back.
 */
package com.bralerix.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.bralerix.tortaren.model.ButtonEffectItem;
import com.bralerix.tortaren.model.ButtonInfo;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;

/** A theme made in the creator; a saved one lives as theme.json in custom_theme/KEY. */
public class CustomTheme2 implements Parcelable {
    public static final String DEFAULT_BACKGROUND = "file:///android_asset/images/theme/custom_background_1.webp";

    public String key;
    /** Format version of the saved theme; the local list marks versions above 1. */
    public int version;
    public String originalImagePath = DEFAULT_BACKGROUND;
    public String downloadUrl;
    public String backgroundPath;
    public boolean isSaved;
    public int blur;
    public int brightness;
    public int backgroundColor = -1;
    public int popupBackgroundColor = -11184811;
    public int keyBackgroundColor = Color.WHITE;
    public int textColor = Color.WHITE;
    public int hintLabelColor = 0x99FFFFFF;
    public int keyBorderOpacity = 48;
    public int dividerColor = 1207959552;
    public int gestureLineColor = -16729920;
    public int keyBorderStyle = 2;
    public ButtonInfo buttonInfo;
    public ButtonEffectItem buttonEffect;
    public Sound sound;

    public static File getDir(Context context, String key) {
        return new File(context.getFilesDir(), "custom_theme/" + key);
    }

    /** The saved theme of that key (or folder), or a new one when there is none. */
    public static CustomTheme2 load(Context context, String key) {
        // An absolute key is taken as the folder itself, otherwise as a name under custom_theme. A
        // null key skips loading.
        File file = key == null ? null : new File(new File(key).isAbsolute() ? new File(key) : getDir(context, key), "theme.json");
        if (file != null && file.exists()) {
            try (Reader reader = new FileReader(file)) {
                CustomTheme2 theme = new Gson().fromJson(reader, CustomTheme2.class);
                theme.isSaved = true;
                return theme;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CustomTheme2 theme = new CustomTheme2();
        // A new theme keeps every field default and gets a key of custom_ plus the current
        // milliseconds, which save uses as its folder name.
        theme.key = "custom_" + System.currentTimeMillis();
        return theme;
    }

    public void save(Context context) {
        File dir = getDir(context, key);
        // The result of mkdirs is not checked. If the folder can't be made, the writer throws, and
        // the exception is only printed.
        dir.mkdirs();
        try (Writer writer = new FileWriter(new File(dir, "theme.json"))) {
            new Gson().toJson(this, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getKeyBorderStyle() {
        return keyBorderStyle;
    }

    public void setKeyBorderStyle(int keyBorderStyle) {
        this.keyBorderStyle = keyBorderStyle;
    }

    public ButtonInfo getButtonInfo() {
        // Without button settings this returns ButtonInfo's default rather than null; the field
        // itself stays null.
        return buttonInfo == null ? ButtonInfo.getDefault() : buttonInfo;
    }

    public void setButtonInfo(ButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public ButtonEffectItem getButtonEffect() {
        return buttonEffect;
    }

    public void setButtonEffect(ButtonEffectItem buttonEffect) {
        this.buttonEffect = buttonEffect;
    }

    public Sound getSound() {
        return sound;
    }

    public void setSound(Sound sound) {
        this.sound = sound;
    }

    public boolean hasBorder() {
        return keyBorderStyle != 0;
    }

    public Drawable createKeyboardBackground(Context context) {
        // A readable background file comes first, whatever colour is set.
        if (backgroundPath != null && new File(backgroundPath).exists()) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(backgroundPath));
        }
        // Unsaved, a gallery or built-in image is only its address; a picked colour (not -1) wins.
        if (originalImagePath != null && backgroundColor == -1) {
            // An asset address is opened through AssetManager with the prefix stripped, so
            // DEFAULT_BACKGROUND becomes images/theme/custom_background_1.webp. Any other address
            // goes through the ContentResolver as a Uri.
            try (InputStream in = originalImagePath.startsWith("file:///android_asset/")
                    ? context.getAssets().open(originalImagePath.replace("file:///android_asset/", ""))
                    : context.getContentResolver().openInputStream(Uri.parse(originalImagePath))) {
                return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached with a picked colour, with no image address, or when opening the image threw.
        return new ColorDrawable(backgroundColor);
    }

    public Drawable createKeyBackground(Context context) {
        return keyDrawable(context, keyBackgroundColor, keyBorderOpacity);
    }

    public Drawable createFunctionKeyBackground(Context context) {
        // Function keys get double the border opacity, capped at 255: the default 48 becomes 96,
        // and 200 would become 255.
        return keyDrawable(context, keyBackgroundColor, Math.min(255, keyBorderOpacity * 2));
    }

    public Drawable createSpaceKeyBackground(Context context) {
        return keyDrawable(context, keyBackgroundColor, keyBorderOpacity);
    }

    /**
     * Only the colour's RGB is kept and its alpha is replaced by the given opacity. Style 0 gives
     * square corners; any other style gives 6dp corners.
     */
    private Drawable keyDrawable(Context context, int color, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        drawable.setCornerRadius(keyBorderStyle == 0 ? 0 : 6 * context.getResources().getDisplayMetrics().density);
        return drawable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes in as one JSON string, so createFromParcel has to parse it back
        // with Gson.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CustomTheme2> CREATOR = new Creator<CustomTheme2>() {
        @Override
        public CustomTheme2 createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), CustomTheme2.class);
        }

        @Override
        public CustomTheme2[] newArray(int size) {
            return new CustomTheme2[size];
        }
    };
}
