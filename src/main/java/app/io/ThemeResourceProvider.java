/*
 * Serves a keyboard theme's colors, strings, drawables, bitmaps, sounds, video URIs and per-key
 * metrics. It finds resources by name in the theme package's Resources and falls back to the
 * inherited innerTheme, or to a caller default, when a name is not overridden or not found. Each
 * lookup passes a "package:type/name" string to getIdentifier, so both resources and packageName
 * must be set before any real result appears. Per-key behaviour comes from the ThemeConfig built
 * in the constructor, which also holds the icon and sound-id caches that getBackgroundDrawable and
 * getSoundId share. The suggestion-bar drawables and the key-preview drawable are built once and
 * then reused.
 */
package app.io;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.parallax.image.feature.parallax.model.Layer;
import com.kika.parallax.image.feature.parallax.model.Mask;
import com.kika.parallax.image.feature.parallax.model.ParallaxImage;
import com.kika.parallax.image.feature.parallax.model.Power;
import com.kika.parallax.image.feature.parallax.model.Resolution;

import config.ThemeConfig;
import config.ThemeSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import keys.KeyItem;

import app.theme.InnerTheme;

import app.subtype.SubtypeDefaults;

import app.util.ThreePartJoin;
import app.util.TwoPartJoin;

import core.AppFilter;
import app.theme.AppInfoProvider;

import app.files.FileUtils;

public final class ThemeResourceProvider extends AppInfoProvider {
    public static final String[] keyIconNames = {"undefined", "sym_keyboard_shift", "sym_keyboard_delete", "sym_keyboard_settings", "sym_keyboard_space", "sym_keyboard_return", "sym_keyboard_search_keyboard", "sym_keyboard_tab", "sym_keyboard_mic", "sym_keyboard_label_mic", "sym_keyboard_space", "sym_keyboard_shift_locked", "sym_keyboard_voice_off", "sym_keyboard_feedback_tab", "sym_keyboard_language_switch", "sym_keyboard_zwnj", "sym_keyboard_zwj", "sym_keyboard_smiley", "sym_keyboard_arrow_key_up", "sym_keyboard_arrow_key_down", "sym_keyboard_arrow_key_left", "sym_keyboard_arrow_key_right", "sym_keyboard_voice_key", "sym_keyboard_shift_key_shifted_locked", "sym_keyboard_number_grid"};
    public static final String[] commonIconNames = {"sym_keyboard_delete_normal", "keyboard_background", "sym_keyboard_return_normal"};
    public String themePath;
    public Resources resources;
    /**
     * Built on the first keyPreviewBG request in getDrawable and returned as is afterwards, even
     * when some of its edge states could not be loaded.
     */
    public StateListDrawable keyPreviewDrawable;
    /**
     * Indexed by key code in getKeyDrawable; a code outside its size, or a null entry, falls back
     * to innerTheme.
     */
    public final ArrayList extraDrawables = new ArrayList<>();
    /**
     * Holds only the five suggestion-bar drawables filled by getDrawable; an empty map means they
     * have not been loaded yet.
     */
    public HashMap<String, Drawable> drawableCache;
    public ThemeConfig themeConfig;

    /**
     * Only the theme path, package name and config are set here; resources stays null, so until it
     * is assigned every name lookup returns null or its default.
     */
    public ThemeResourceProvider(String folder, String packageName) {
        this.themePath = folder;
        this.packageName = packageName;
        this.drawableCache = new HashMap<>();
        this.themeConfig = new ThemeConfig(ads.AdLogSwitch.readThemeConfig(this.themePath));
    }

    @Override
    public final int getRowCount() {
        int value = 0;
        if (this.resources != null && !TextUtils.isEmpty(this.packageName)) {
            try {
                int resId = this.resources.getIdentifier(this.packageName + ":integer/isFlatLayout", null, null);
                // getIdentifier returns 0 for an unknown name, which keeps value at 0.
                if (resId != 0) {
                    value = this.resources.getInteger(resId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An isFlatLayout value of 1 gives two rows; anything else, including a missing resource
        // or a thrown lookup, gives one. Example: isFlatLayout = 1 returns 2, isFlatLayout = 0
        // returns 1.
        return value == 1 ? 2 : 1;
    }

    /**
     * A theme needs both a non-empty path and a non-empty package name to count as valid.
     */
    public final boolean isValid() {
        String packageName = this.packageName;
        String themePath = this.themePath;
        // Before API 28 the theme file itself must also still exist
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? !TextUtils.isEmpty(themePath) && !TextUtils.isEmpty(packageName) && FileUtils.exists(new File(themePath))
                : !TextUtils.isEmpty(themePath) && !TextUtils.isEmpty(packageName);
    }

    @Override
    public final int getColor(String name, int defaultColor) {
        // Names that ThemeSettings does not report as overridden come straight from innerTheme,
        // ignoring defaultColor.
        if (!ThemeSettings.isOverridden(name)) {
            return this.innerTheme.getColor(name, 0);
        }
        int color = getColorResource(name, defaultColor);
        // Among overridden names, gestureTrailColor still comes from innerTheme and
        // emojiBaseContainerColor gets a computed default; every other name returns the theme
        // package color or defaultColor.
        if (!name.equals("emojiBaseContainerColor")) {
            if (!name.equals("gestureTrailColor")) {
                return color;
            }
            return this.innerTheme.getColor(name, 0);
        }
        // Without its own color the emoji container follows the emoji tab label color
        ColorStateList labelColors = loadColorStateList("emojiTabLabelColor");
        // The theme package's list is tried first and innerTheme's second; the caller's
        // defaultColor is not used on this path.
        return getColorResource(name, (labelColors == null ? this.innerTheme.getColorStateList("emojiTabLabelColor") : labelColors).getDefaultColor());
    }

    /**
     * Maps resName to its override name and returns that color from the theme package; a null
     * override name, missing resources, an unknown color or any exception all return defaultColor.
     */
    public final int getColorResource(String resName, int defaultColor) {
        String name = ThemeSettings.getOverride(resName);
        if (this.resources != null && name != null && !TextUtils.isEmpty(this.packageName)) {
            try {
                int resId = this.resources.getIdentifier(this.packageName + ":color/" + name, null, null);
                return resId != 0 ? this.resources.getColor(resId) : defaultColor;
            } catch (Exception e) {
                e.printStackTrace();
                return defaultColor;
            }
        }
        return defaultColor;
    }

    @Override
    public final Drawable getDrawableByName(String name) {
        return loadDrawable(name);
    }

    /**
     * Same lookup as getColorResource but returns the whole ColorStateList, with null instead of a
     * default in every failure case.
     */
    public final ColorStateList loadColorStateList(String resName) {
        String name = ThemeSettings.getOverride(resName);
        if (this.resources != null && name != null && !TextUtils.isEmpty(this.packageName)) {
            try {
                int resId = this.resources.getIdentifier(this.packageName + ":color/" + name, null, null);
                if (resId != 0) {
                    return this.resources.getColorStateList(resId);
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Looks up the string by its raw name, without the override mapping that the color and
     * drawable lookups use; returns null when it is missing or the lookup throws.
     */
    public final String getString(String enName) {
        if (this.resources != null && !TextUtils.isEmpty(this.packageName)) {
            try {
                int resId = this.resources.getIdentifier(this.packageName + ":string/" + enName, null, null);
                if (resId != 0) {
                    return this.resources.getString(resId);
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public final String getAppName() {
        return getString("app_name");
    }

    @Override
    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public final Drawable getPreviewDrawable() {
        return loadDrawable("keyboard_preview");
    }

    @Override
    public final int getIntValue(String name) {
        // Integer values share the color path, so a name that is not overridden comes from
        // innerTheme and a missing override resource gives 0.
        return getColor(name, 0);
    }

    @Override
    public final ColorStateList getColorStateList(String name) {
        // Overridden names come only from the theme package, with no innerTheme fallback when the
        // list is missing.
        if (!ThemeSettings.isOverridden(name)) {
            return this.innerTheme.getColorStateList(name);
        }
        return loadColorStateList(name);
    }

    @Override
    public final Drawable getDrawable(String name) {
        if (!ThemeSettings.isOverridden(name)) {
            return this.innerTheme.getDrawable(name);
        }
        Drawable background;
        // Three groups: the suggestion-bar buttons share one cached set, keyPreviewBG is assembled
        // as a state list, and every other name is loaded by its override name.
        switch (name) {
            case "suggestionMainMenuBack":
            case "suggestionMenuButton":
            case "suggestionMenuTheme":
            case "suggestionStickerButton":
            case "suggestionVoiceButton":
                // The four suggestion drawables are loaded and cached all or nothing. If any one
                // is missing, nothing is stored and null is returned, so the next request tries
                // again. suggestionMainMenuBack is stored as the same drawable as
                // suggestionMenuButton.
                if (this.drawableCache.size() <= 0) {
                    Drawable drawable = loadDrawable(ThemeSettings.getOverride("suggestionMenuButton"));
                    Drawable drawable2 = loadDrawable(ThemeSettings.getOverride("suggestionMenuTheme"));
                    Drawable drawable3 = loadDrawable(ThemeSettings.getOverride("suggestionVoiceButton"));
                    Drawable drawable4 = loadDrawable(ThemeSettings.getOverride("suggestionStickerButton"));
                    boolean success = true;
                    if (drawable == null || drawable2 == null || drawable3 == null || drawable4 == null) {
                        success = false;
                    } else {
                        this.drawableCache.put("suggestionMenuButton", drawable);
                        this.drawableCache.put("suggestionMenuTheme", drawable2);
                        this.drawableCache.put("suggestionVoiceButton", drawable3);
                        this.drawableCache.put("suggestionStickerButton", drawable4);
                        this.drawableCache.put("suggestionMainMenuBack", drawable);
                    }
                    if (success) {
                        return this.drawableCache.get(name);
                    }
                    return null;
                }
                // Once filled, the cache answers every suggestion name without reloading.
                return this.drawableCache.get(name);
            case "suggestionMenuHide":
                // No innerTheme fallback here: a missing suggestionMenuHide resource yields null.
                background = loadDrawable(ThemeSettings.getOverride(name));
                break;
            case "keyPreviewBG":
                // Without resources the state list is not created, so a later call with resources
                // set can still build it.
                if (this.resources == null) {
                    return null;
                }
                if (this.keyPreviewDrawable == null) {
                    this.keyPreviewDrawable = new StateListDrawable();

                    Drawable leftDrawable = loadDrawable("keyboard_key_feedback_left_background");
                    Drawable rightDrawable = loadDrawable("keyboard_key_feedback_right_background");
                    Drawable leftMoreDrawable = loadDrawable("keyboard_key_feedback_left_more_background");
                    Drawable rightMoreDrawable = loadDrawable("keyboard_key_feedback_right_more_background");
                    // StateListDrawable uses the first state set that matches, so the combined
                    // edge-and-more-keys sets go before the single-edge sets, and the empty set
                    // goes last as the catch-all. An edge pair is added only when both its normal
                    // and more-keys drawables exist.
                    if (leftDrawable != null && leftMoreDrawable != null) {
                        this.keyPreviewDrawable.addState(new int[]{R.attr.state_left_edge, R.attr.state_has_morekeys}, loadDrawable("keyboard_key_feedback_left_more_background"));
                        this.keyPreviewDrawable.addState(new int[]{R.attr.state_left_edge}, loadDrawable("keyboard_key_feedback_left_background"));
                    }
                    if (rightDrawable != null && rightMoreDrawable != null) {
                        this.keyPreviewDrawable.addState(new int[]{R.attr.state_right_edge, R.attr.state_has_morekeys}, loadDrawable("keyboard_key_feedback_right_more_background"));
                        this.keyPreviewDrawable.addState(new int[]{R.attr.state_right_edge}, loadDrawable("keyboard_key_feedback_right_background"));
                    }
                    this.keyPreviewDrawable.addState(new int[]{R.attr.state_has_morekeys}, loadDrawable("keyboard_key_feedback_more_background"));
                    this.keyPreviewDrawable.addState(new int[0], loadDrawable("keyboard_key_feedback_background"));
                }
                return this.keyPreviewDrawable;
            default:
                Drawable drawable5 = loadDrawable(ThemeSettings.getOverride(name));
                background = drawable5;
                // A missing override resource falls back to innerTheme, unlike suggestionMenuHide.
                if (drawable5 == null) {
                    background = this.innerTheme.getDrawable(name);
                    break;
                }
                break;
        }
        return background;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final InnerTheme getInnerTheme() {
        return AppFilter.Blocklist.instance.getTheme(R.style.KeyboardTheme_WIND);
    }

    @Override
    public final Drawable getKeyDrawable(int code) {
        Drawable drawable;
        // Code 6 tries the theme package's sym_keyboard_search drawable; other codes index
        // extraDrawables when in range. Any null result, e.g. code 6 without that drawable, goes
        // to innerTheme.
        if (code == 6) {
            drawable = loadDrawable("sym_keyboard_search");
        } else if (code >= 0 && code < this.extraDrawables.size()) {
            drawable = (Drawable) this.extraDrawables.get(code);
        } else {
            drawable = null;
        }
        return drawable == null ? this.innerTheme.getKeyDrawable(code) : drawable;
    }

    @Override
    public final void release() {
        this.innerTheme.release();
    }

    @Override
    public final int getAlpha(KeyItem key) {
        // Metrics come from themeConfig.metrics keyed by the KeyItem. A key without an entry gets
        // a fixed default in each getter: 255 alpha, 1.0 radius, 0 offsets, 0 scaleX, 1 scaleY and
        // 0.5 for both shadows.
        if (this.themeConfig.metrics != null) {
            ThemeConfig.KeyMetrics m = (ThemeConfig.KeyMetrics) this.themeConfig.metrics.get(key);
            if (m != null) {
                return m.alpha;
            }
        }
        return 255;
    }

    @Override
    public final Set<KeyItem> getKeySet() {
        // Returns null, not an empty set, when the config has no key names.
        if (this.themeConfig.keyNames != null) {
            return this.themeConfig.keyNames.keySet();
        }
        return null;
    }

    @Override
    public final Uri getUriForKey(String name) {
        // The name argument is only passed on to innerTheme; once keyboardBackgroundVideo is
        // overridden, the result depends only on that override.
        if (!ThemeSettings.isOverridden("keyboardBackgroundVideo")) {
            return this.innerTheme.getUriForKey(name);
        }
        int resourceId = 0;
        String override = ThemeSettings.getOverride("keyboardBackgroundVideo");
        Resources resources = this.resources;
        if (resources != null) {
            resourceId = resources.getIdentifier(this.packageName + ":raw/" + override, null, null);
        }
        if (resourceId > 0) {
            StringBuilder builder = new StringBuilder("android.resource://");
            builder.append(this.packageName);
            builder.append("/");
            builder.append(resourceId);
            return Uri.parse(builder.toString());
        }
        return null;
    }

    @Override
    public final float getRadius(KeyItem key) {
        if (this.themeConfig.metrics != null) {
            ThemeConfig.KeyMetrics m = (ThemeConfig.KeyMetrics) this.themeConfig.metrics.get(key);
            if (m != null) {
                return m.radius;
            }
        }
        return 1.0f;
    }

    @Override
    public final float getOffsetX(KeyItem key) {
        if (this.themeConfig.metrics != null) {
            ThemeConfig.KeyMetrics m = (ThemeConfig.KeyMetrics) this.themeConfig.metrics.get(key);
            if (m != null) {
                return m.offsetX;
            }
        }
        return 0.0f;
    }

    @Override
    public final float getOffsetY(KeyItem key) {
        if (this.themeConfig.metrics != null) {
            ThemeConfig.KeyMetrics m = (ThemeConfig.KeyMetrics) this.themeConfig.metrics.get(key);
            if (m != null) {
                return m.offsetY;
            }
        }
        return 0.0f;
    }

    @Override
    public final float getScaleX(KeyItem key) {
        if (this.themeConfig.metrics != null) {
            ThemeConfig.KeyMetrics m = (ThemeConfig.KeyMetrics) this.themeConfig.metrics.get(key);
            if (m != null) {
                return m.scaleX;
            }
        }
        return 0.0f;
    }

    @Override
    public final float getScaleY(KeyItem key) {
        if (this.themeConfig.metrics != null) {
            ThemeConfig.KeyMetrics m = (ThemeConfig.KeyMetrics) this.themeConfig.metrics.get(key);
            if (m != null) {
                return m.scaleY;
            }
        }
        return 1.0f;
    }

    @Override
    public final float getShadowX(KeyItem key) {
        if (this.themeConfig.metrics != null) {
            ThemeConfig.KeyMetrics m = (ThemeConfig.KeyMetrics) this.themeConfig.metrics.get(key);
            if (m != null) {
                return m.shadowX;
            }
        }
        return 0.5f;
    }

    @Override
    public final float getShadowY(KeyItem key) {
        if (this.themeConfig.metrics != null) {
            ThemeConfig.KeyMetrics m = (ThemeConfig.KeyMetrics) this.themeConfig.metrics.get(key);
            if (m != null) {
                return m.shadowY;
            }
        }
        return 0.5f;
    }

    @Override
    public final boolean isShadowEnabled() {
        return this.themeConfig.shadowEnabled;
    }

    @Override
    public final Drawable getDrawableFor(String meaning) {
        return this.themeConfig.resolveIcon(meaning, this);
    }

    @Override
    public final Drawable getBackgroundDrawable(KeyItem key, Drawable fallback) {
        // Excluded keys and keys with no config section get the caller's fallback untouched.
        if (this.themeConfig.isExcluded(key)) {
            return fallback;
        }
        Map<String, ThemeConfig.ThemeEntry> section = this.themeConfig.entriesFor(key);
        if (section == null) {
            return fallback;
        }
        String keyName = this.themeConfig.keyName(key);
        ThemeConfig.ThemeEntry entry = this.themeConfig.findEntry(section, keyName, "Background");
        // A missing entry and do_not_follow_default both give the fallback, while none returns
        // null instead of the fallback.
        if (entry != null && entry.background != null && !"do_not_follow_default".equals(entry.background)) {
            if ("none".equals(entry.background)) {
                return null;
            }
            String state = entry.background;
            // Pressed keys use a pressed variant: a trailing _normal is cut at its last
            // occurrence, e.g. bg_normal leaves bg, and ThreePartJoin then joins the base with "_"
            // and "pressed".
            if (key.pressed) {
                String base = state.endsWith("_normal") ? state.substring(0, state.lastIndexOf("_normal")) : state;
                state = ThreePartJoin.join(base, "_", "pressed");
            }
            // iconCache is keyed by the final resource name, so normal and pressed drawables are
            // cached apart. A name that fails to load is not cached: it is retried on each call
            // and the fallback is returned.
            if (this.themeConfig.iconCache.containsKey(state)) {
                return (Drawable) this.themeConfig.iconCache.get(state);
            }
            Drawable loaded = loadDrawable(state);
            if (loaded != null) {
                this.themeConfig.iconCache.put(state, loaded);
                return loaded;
            }
        }
        return fallback;
    }

    @Override
    public final Drawable getLabelDrawable(KeyItem key) {
        if (this.themeConfig.isExcluded(key)) {
            return null;
        }
        // Keys whose code isSpecialCode accepts never get a label drawable, and neither do
        // excluded keys.
        if (!AppInfoProvider.isSpecialCode(key.code)) {
            String icon;
            // Letter images are used only when letterIcons is on and the label is exactly one
            // character.
            if (this.themeConfig.letterIcons && !TextUtils.isEmpty(key.label) && key.label.length() == 1) {
                Locale locale;
                // Letter images only apply to the languages the theme lists
                if (!this.themeConfig.languages.isEmpty() && (locale = SubtypeDefaults.instance.getCurrentLocale()) != null && !this.themeConfig.languages.contains(locale.getLanguage())) {
                    return null;
                }
                // The label is lowercased; character code 241 maps to the name n_with_tilde and
                // any other character is used as is, so a label A gives a.
                String ch = (key.label.toLowerCase().charAt(0) == 241 ? "n_with_tilde" : key.label.toLowerCase());
                icon = TwoPartJoin.join("letter_img_", ch);
            } else {
                icon = null;
            }
            // With no letter image the label comes from the config entry. Code -3 keys other than
            // ?123 and ABC are looked up under func, and a key named mark gets no label drawable.
            if (TextUtils.isEmpty(icon)) {
                Map<String, ThemeConfig.ThemeEntry> section = this.themeConfig.entriesFor(key);
                if (section != null) {
                    String keyName = key.code == -3 && !"?123".equals(key.label) && !"ABC".equals(key.label) ? "func" : this.themeConfig.keyName(key);
                    if ("mark".equals(keyName)) {
                        return null;
                    }
                    ThemeConfig.ThemeEntry entry = this.themeConfig.findEntry(section, keyName, "Label");
                    if (entry != null && entry.label != null && !"do_not_follow_default".equals(entry.label)) {
                        icon = entry.label;
                    }
                }
            }
            if (!TextUtils.isEmpty(icon)) {
                Drawable drawable = null;
                // A pressed key first tries the _pressed variant, e.g. icon star_normal tries
                // star_pressed, and falls back to the icon itself when that is missing.
                if (key.pressed) {
                    String str = icon.endsWith("_normal") ? icon.substring(0, icon.lastIndexOf("_normal")) : icon;
                    drawable = loadDrawable(str + "_pressed");
                }
                return drawable == null ? loadDrawable(icon) : drawable;
            }
            return null;
        }
        return null;
    }

    @Override
    public final boolean hasPopupTheme() {
        boolean has;
        // Missing extras mean neither a popup theme nor a more-keys theme.
        if (this.themeConfig.extras == null) {
            has = false;
        } else {
            has = this.themeConfig.extras.hasPopup;
        }
        return has;
    }

    @Override
    public final boolean hasMoreKeysTheme() {
        boolean has;
        if (this.themeConfig.extras == null) {
            has = false;
        } else {
            has = this.themeConfig.extras.hasMoreKeys;
        }
        return has;
    }

    /**
     * Returns -1 when the entry is none, and the SoundPool id when the sound loads. It returns 0
     * in every other case: an excluded key, a null pool, no section or entry, a missing resource
     * or a failed load.
     */
    @Override
    public final int getSoundId(KeyItem key, SoundPool pool) {
        Context ctx = this.context;
        if (this.themeConfig.isExcluded(key)) {
            return 0;
        }
        Map<String, ThemeConfig.ThemeEntry> section = this.themeConfig.entriesFor(key);
        if (pool != null && section != null) {
            String keyName = this.themeConfig.keyName(key);
            ThemeConfig.ThemeEntry entry = this.themeConfig.findEntry(section, keyName, "Sound");
            if (entry != null && entry.sound != null && !"do_not_follow_default".equals(entry.sound)) {
                if ("none".equals(entry.sound)) {
                    return -1;
                }
                // Ids are cached in soundIds by resource name, so a sound shared by many keys is
                // loaded into the pool once. SoundPool ids belong to the pool that loaded them, so
                // a different pool needs clearSoundCache first.
                if (this.themeConfig.soundIds.containsKey(entry.sound)) {
                    return (Integer) this.themeConfig.soundIds.get(entry.sound);
                }
                int resId = 0;
                String string = entry.sound;
                if (this.resources != null && string != null && !TextUtils.isEmpty(this.packageName)) {
                    try {
                        int resId2 = this.resources.getIdentifier(this.packageName + ":raw/" + string, null, null);
                        if (resId2 != 0) {
                            resId = resId2;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (resId > 0) {
                    try {
                        // Priority 1 is passed to SoundPool.load; an exception returns 0 without
                        // caching, so the next call retries.
                        int sound_id = pool.load(ctx, resId, 1);
                        this.themeConfig.soundIds.put(entry.sound, sound_id);
                        return sound_id;
                    } catch (Exception e) {
                        return 0;
                    }
                }
                return 0;
            }
            return 0;
        }
        return 0;
    }

    @Override
    public final boolean isKeyEnabled(KeyItem key) {
        // Exclusion takes precedence over the theme-wide keyEnabled flag.
        if (this.themeConfig.isExcluded(key)) {
            return false;
        }
        return this.themeConfig.keyEnabled;
    }

    @Override
    public final boolean hasTapEffect() {
        boolean tapEffect;
        // Each effect flag is false when the config has no features section.
        if (this.themeConfig.features == null) {
            tapEffect = false;
        } else {
            tapEffect = this.themeConfig.features.tapEffect;
        }
        return tapEffect;
    }

    @Override
    public final boolean hasPopupEffect() {
        boolean popupEffect;
        if (this.themeConfig.features == null) {
            popupEffect = false;
        } else {
            popupEffect = this.themeConfig.features.popupEffect;
        }
        return popupEffect;
    }

    @Override
    public final boolean hasGlowEffect() {
        boolean glowEffect;
        if (this.themeConfig.features == null) {
            glowEffect = false;
        } else {
            glowEffect = this.themeConfig.features.glowEffect;
        }
        return glowEffect;
    }

    @Override
    public final boolean hasSwipeEffect() {
        boolean swipeEffect;
        if (this.themeConfig.features == null) {
            swipeEffect = false;
        } else {
            swipeEffect = this.themeConfig.features.swipeEffect;
        }
        return swipeEffect;
    }

    @Override
    public final boolean hasKeyAnimation() {
        return this.themeConfig.hasKeyAnimation();
    }

    @Override
    public final boolean hasBackgroundAnimation() {
        return this.themeConfig.hasBackgroundAnimation();
    }

    @Override
    public final boolean hasParallax() {
        return this.themeConfig.hasParallax();
    }

    @Override
    public final boolean hasLiveWallpaper() {
        return this.themeConfig.hasLiveWallpaper();
    }

    @Override
    @Nullable
    public final ParallaxImage getParallaxImage() {
        List<ThemeConfig.LayerSpec> cachedLayers;
        // A parallax image needs a non-empty id and a layer list. Each layer needs its bitmap, and
        // a masked layer also needs its mask bitmap; if any is missing the whole image is null
        // rather than partial.
        if (!this.themeConfig.hasParallax()) {
            return null;
        }
        String id = this.themeConfig.parallax == null ? null : this.themeConfig.parallax.id;
        if (this.themeConfig.parallax == null) {
            cachedLayers = null;
        } else {
            cachedLayers = this.themeConfig.parallax.layers;
        }
        if (TextUtils.isEmpty(id) || cachedLayers == null) {
            return null;
        }
        ArrayList<Layer> layers = new ArrayList<>();
        for (ThemeConfig.LayerSpec cfgLayer : cachedLayers) {
            Bitmap bitmap = loadBitmap(cfgLayer.imageName);
            if (bitmap != null) {
                ThemeConfig.PowerSpec p = cfgLayer.power;
                // Power is built from the configured x and y values; a mask carries its own Power
                // built the same way.
                Power pw = new Power(p.x, p.y);
                ThemeConfig.MaskSpec cfgMask = cfgLayer.mask;
                if (cfgMask == null) {
                    layers.add(new Layer(cfgLayer.id, bitmap, pw, null));
                } else {
                    Bitmap maskBitmap = loadBitmap(cfgMask.imageName);
                    if (maskBitmap == null) {
                        return null;
                    }
                    ThemeConfig.PowerSpec mp = cfgMask.power;
                    layers.add(new Layer(cfgLayer.id, bitmap, pw, new Mask(maskBitmap, new Power(mp.x, mp.y))));
                }
            } else {
                return null;
            }
        }
        // The resolution is taken from the first layer.
        Bitmap firstBitmap = layers.get(0).getBitmap();
        Resolution resolution = new Resolution(firstBitmap.getWidth(), firstBitmap.getHeight());
        return new ParallaxImage(resolution, id, layers);
    }

    @Override
    public final void clearSoundCache() {
        // Drops every cached sound id; the next getSoundId loads each sound into the pool again.
        this.themeConfig.soundIds.clear();
    }

    @Override
    public final List<ThemeConfig.KeySpec> getKeyList() {
        // A fresh empty list when extras is missing, so callers can iterate without a null check.
        return this.themeConfig.extras == null ? new ArrayList() : this.themeConfig.extras.keys;
    }

    @Override
    public final int getVariant() {
        return 5;
    }

    /**
     * Decodes the named drawable resource of the theme package into a Bitmap. It returns null when
     * resources or resName is null, the package name is empty, the name is unknown, or decoding
     * fails.
     */
    @Nullable
    public final Bitmap loadBitmap(String resName) {
        Bitmap bitmap;
        if (this.resources == null || resName == null || TextUtils.isEmpty(this.packageName)) {
            return null;
        }
        int resId = 0;
        try {
            resId = this.resources.getIdentifier(this.packageName + ":drawable/" + resName, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resId != 0) {
            // Catching Throwable also covers errors such as OutOfMemoryError from decoding a large
            // image, which then gives null.
            try {
                bitmap = BitmapFactory.decodeResource(this.resources, resId);
            } catch (Throwable th) {
                bitmap = null;
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Drawable counterpart of loadBitmap and the loader behind most lookups in this class; resName
     * is used as given, so callers map override names themselves where needed.
     */
    @Nullable
    public final Drawable loadDrawable(String resName) {
        if (this.resources == null || resName == null || TextUtils.isEmpty(this.packageName)) {
            return null;
        }
        int resId = 0;
        try {
            resId = this.resources.getIdentifier(this.packageName + ":drawable/" + resName, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Drawable drawable = null;
        if (resId != 0) {
            try {
                // The theme-less Resources.getDrawable is used; any failure leaves the result
                // null.
                drawable = this.resources.getDrawable(resId);
            } catch (Throwable th) {
            }
        }
        return drawable;
    }
}
