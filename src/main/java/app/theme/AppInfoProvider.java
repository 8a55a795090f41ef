package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.net.Uri;
import android.util.SparseArray;

import androidx.collection.SimpleArrayMap;

import com.kika.parallax.image.feature.parallax.model.ParallaxImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.startup.AppContext;
import config.ThemeConfig;
import keys.KeyItem;

/**
 * A keyboard theme as the theme manager keeps it: its name, the package it comes from, its kind
 * (1 built-in, 2 installed app, 3 custom, 5 downloaded) and its colours and drawables by name.
 */
public abstract class AppInfoProvider {
    /**
     * Read when the theme is built, so AppContext.init must have run first.
     */
    public final Context context = AppContext.getInstance().getContext();
    public String name;
    public String packageName;
    /**
     * Set by subclasses through the int constructor, e.g. 2 and 7 for those shown.
     */
    public int type;
    /** Plays the theme's own key sound while it is previewed. */
    public android.media.MediaPlayer soundPlayer;
    /** Colours, resource ids and colour lists by name, as the theme has read them. */
    public final SimpleArrayMap<String, Object> themeValues = new SimpleArrayMap<>();
    /**
     * Drawables already built, by id; only release clears them.
     */
    public final SparseArray<Drawable> drawablesById = new SparseArray<>();
    /** The built-in theme this one falls back on for what it does not bring itself. */
    public final InnerTheme innerTheme = getInnerTheme();

    public AppInfoProvider() {
    }

    public AppInfoProvider(int type) {
        this.type = type;
    }

    public abstract int getColor(String key, int defaultColor);

    public abstract Drawable getDrawable(String key);

    public abstract Drawable getPreviewDrawable();

    /** The icon of the app the theme comes from; null when it has none. */
    public Drawable getIcon() {
        try {
            // Any failure, such as the package not being installed, gives null.
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the theme's package brings its own key sound (raw/keypress_sound). */
    public boolean hasSound() {
        try {
            // Looks the sound up in the theme package's own resources; a missing package gives
            // false.
            return context.createPackageContext(packageName, 0).getResources()
                    .getIdentifier("keypress_sound", "raw", packageName) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isRunning() {
        return soundPlayer != null && soundPlayer.isPlaying();
    }

    public void stop() {
        // soundPlayer must be set; it is released and cleared here, so the next preview needs a
        // new player.
        soundPlayer.stop();
        soundPlayer.release();
        soundPlayer = null;
    }

    /** Drops the values read so far; the next read loads them again. */
    public void reset() {
        // Drawables read by id are kept; release drops those too.
        themeValues.clear();
    }

    public Uri getUriForKey(String code) {
        return null;
    }

    public String getThemeName() {
        return name;
    }

    public String getDisplayName() {
        return getThemeName();
    }

    public Drawable getBackgroundDrawable(KeyItem key, Drawable defaultDrawable) {
        return defaultDrawable;
    }

    public Drawable getKeyDrawable(int key) {
        return null;
    }

    public Drawable getLabelDrawable(KeyItem key) {
        return null;
    }

    public int getIntValue(String key) {
        // Integer values share the colour lookup, with 0 as the default.
        return getColor(key, 0);
    }

    public ColorStateList getColorStateList(String key) {
        return null;
    }

    public int getVariant() {
        // The variant is the kind number itself, as held in type.
        return type;
    }

    public InnerTheme getInnerTheme() {
        return null;
    }

    public int getRowCount() {
        return 1;
    }

    /** Keys drawn with an icon of their own, not a label: function keys other than the symbol/letter switch (-3). */
    public static boolean isSpecialCode(int code) {
        // E.g. -1 and -5 are special; -3 and every code of 0 or above are not.
        return code < 0 && code != -3;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return getThemeName();
    }

    /** A drawable by its resource name in the theme's own package; null when it has none. */
    public Drawable getDrawableByName(String name) {
        return null;
    }

    /** Drops the values and drawables read so far. */
    public void release() {
        // Unlike reset, this also drops the drawables read by id.
        themeValues.clear();
        drawablesById.clear();
    }

    /*
     * Per-key styling, sounds and effects of themes that bring a config of their own; these
     * defaults are those of a theme without one.
     */
    public int getAlpha(KeyItem key) {
        // Fully opaque unless the theme's config says otherwise.
        return 255;
    }

    public Set<KeyItem> getKeySet() {
        return null;
    }

    public float getRadius(KeyItem key) {
        return 1.0f;
    }

    public float getOffsetX(KeyItem key) {
        return 0.0f;
    }

    public float getOffsetY(KeyItem key) {
        return 0.0f;
    }

    public float getScaleX(KeyItem key) {
        return 0.0f;
    }

    public float getScaleY(KeyItem key) {
        return 1.0f;
    }

    public float getShadowX(KeyItem key) {
        return 0.5f;
    }

    public float getShadowY(KeyItem key) {
        return 0.5f;
    }

    public boolean isShadowEnabled() {
        return false;
    }

    public Drawable getDrawableFor(String meaning) {
        return null;
    }

    public boolean hasPopupTheme() {
        return false;
    }

    public boolean hasMoreKeysTheme() {
        return false;
    }

    /** The key's sound loaded into the pool; -1 when the key is to be silent, 0 when none. */
    public int getSoundId(KeyItem key, SoundPool pool) {
        // 0 means the theme brings no sound of its own for the key.
        return 0;
    }

    public void clearSoundCache() {
    }

    public boolean isKeyEnabled(KeyItem key) {
        return false;
    }

    public boolean hasTapEffect() {
        return false;
    }

    public boolean hasPopupEffect() {
        return false;
    }

    public boolean hasGlowEffect() {
        return false;
    }

    public boolean hasSwipeEffect() {
        return false;
    }

    public boolean hasKeyAnimation() {
        return false;
    }

    public boolean hasBackgroundAnimation() {
        return false;
    }

    public boolean hasParallax() {
        return false;
    }

    public boolean hasLiveWallpaper() {
        return false;
    }

    public ParallaxImage getParallaxImage() {
        return null;
    }

    public List<ThemeConfig.KeySpec> getKeyList() {
        // A new empty list on each call, so callers may add to it.
        return new ArrayList<>();
    }
}
