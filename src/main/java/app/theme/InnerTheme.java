/*
 * Provides a keyboard theme built from one of six built-in style resources. loadAttributes reads
 * colors, resource ids and state lists from that style and its sub-styles into the inherited
 * themeValues map, and icon ids into iconResourceIds; it does this once until reset is called. The
 * getters read those values and load drawables lazily into caches. An optional labelResolver can
 * replace key backgrounds and labels with drawables found by resource name; when nothing loads,
 * the theme's own result is returned. The getters that read themeValues expect loadAttributes to
 * have run first.
 */
package app.theme;

import logging.AppLogger;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import keys.KeyItem;
import utils.BitmapSaver;
import app.subtype.SubtypeDefaults;
import core.AppFilter;
import app.theme.AppInfoProvider;
import config.ThemeConfig;

public final class InnerTheme extends AppInfoProvider {
    public int themeStyle;
    public final String name;
    /**
     * Wraps the inherited context with the theme style, so obtainStyledAttributes and getResources
     * resolve against this theme.
     */
    public ContextThemeWrapper themeContext;
    /**
     * Maps icon ids from ThemeKeys.iconAttributes to drawable resource ids; a resource id of 0
     * means the style gives no icon.
     */
    public SparseIntArray iconResourceIds;
    /**
     * Cache for key drawables built in code, the voice and arrow keys, keyed by key name.
     */
    public HashMap<String, Object> drawableCache;
    /**
     * Cache for getDrawable, keyed by themeValues name. A resource id of 0 is never cached, so
     * lookups for such a key repeat each time.
     */
    public ArrayMap<String, Drawable> drawablesByName;
    public boolean loaded;
    /**
     * Optional. When it is null, getBackgroundDrawable returns its default and getLabelDrawable
     * returns null.
     */
    public ThemeConfig labelResolver;

    /**
     * Any style id other than the six below throws IllegalArgumentException before the context and
     * caches are created.
     */
    public InnerTheme(int themeStyle) {
        super(1);
        this.themeStyle = themeStyle;
        switch (themeStyle) {
            case R.style.KeyboardTheme_GRAPHITE:
                name = "Default";
                break;
            case R.style.KeyboardTheme_WIND:
                name = "Wind";
                break;
            case R.style.KeyboardTheme_LED:
                name = "Led";
                break;
            case R.style.KeyboardTheme_LASER:
                name = "Laser";
                break;
            case R.style.KeyboardTheme_GALAXY:
                name = "Galaxy";
                break;
            case R.style.KeyboardTheme_TESTPOS:
                name = "TestPos";
                break;
            default:
                throw new IllegalArgumentException("wrong inner theme style res id");
        }
        themeContext = new ContextThemeWrapper(context, this.themeStyle);
        drawableCache = new HashMap<>();
        drawablesByName = new ArrayMap<>();
        iconResourceIds = new SparseIntArray();
    }

    @Override
    public final void reset() {
        // Only themeValues and the loaded flag are cleared. The drawable caches and
        // iconResourceIds keep their entries, and the next loadAttributes overwrites the icon ids.
        themeValues.clear();
        loaded = false;
    }

    public final void loadAttributes() {
        // The flag makes repeat calls do nothing until reset clears it.
        if (!loaded) {
            TypedArray themeAttrsValues = themeContext.obtainStyledAttributes(themeStyle, R.styleable.KeyboardIcons);
            SparseIntArray iconResourceIds = this.iconResourceIds;
            for (int i = 0; i < ThemeKeys.iconAttributes.size(); ++i) {
                // keyAt gives the styleable index to read, and get gives the icon id stored under
                // it, so each attribute becomes one entry mapping an icon id to a resource id.
                int attrIndex = ThemeKeys.iconAttributes.keyAt(i);
                try {
                    // getResourceId returns 0 when the style does not set the attribute.
                    int resourceId = themeAttrsValues.getResourceId(attrIndex, 0);
                    iconResourceIds.put(ThemeKeys.iconAttributes.get(attrIndex), resourceId);
                } catch (Resources.NotFoundException e) {
                    Log.w("InnerAttrValueLoader", AppLogger.newBuilder("Drawable resource for icon #").append(themeAttrsValues.getResources().getResourceEntryName(attrIndex)).append(" not found").toString());
                }
            }
            themeValues.put("iconAlphabet", themeAttrsValues.getResourceId(7, 0));
            themeAttrsValues.recycle();

            // Read against the wrapper's theme and kept open to the end, because each sub-style id
            // below comes from it; it is recycled last.
            TypedArray keyboardThemeValues = themeContext.obtainStyledAttributes(R.styleable.KeyboardTheme);
            // Each sub-style id falls back to the app's default style for that view when the theme
            // names none.
            int keyboardStyleResId = keyboardThemeValues.getResourceId(2, R.style.KeyboardView);

            Context context = themeContext;
            int[] styleableKeyboardView = R.styleable.KeyboardView;
            TypedArray keyboardAttrValues = context.obtainStyledAttributes(keyboardStyleResId, styleableKeyboardView);
            // Ids and colors are stored as boxed Integer and state lists as ColorStateList, which
            // are the types getColor and getColorStateList cast to.
            SimpleArrayMap themeValues = this.themeValues;
            themeValues.put("keyboardBackground", keyboardAttrValues.getResourceId(11, 0));
            themeValues.put("keyBackground", keyboardAttrValues.getResourceId(2, 0));
            themeValues.put("flatKeyboardDivider", keyboardAttrValues.getColor(1, 0));
            themeValues.put("flatDeleteKeyBackground", keyboardAttrValues.getResourceId(0, 0));
            keyboardAttrValues.recycle();

            int[] styleableKey = R.styleable.KeyboardKey;
            // The same KeyboardView style is read again with the key styleable, for text colors
            // and the typeface.
            keyboardAttrValues = context.obtainStyledAttributes(keyboardStyleResId, styleableKey);
            themeValues = this.themeValues;
            themeValues.put("keyTypeface", keyboardAttrValues.getInt(32, 0));
            themeValues.put("keyTextColor", keyboardAttrValues.getColorStateList(29));
            themeValues.put("keyTextInactivatedColor", keyboardAttrValues.getColor(30, 0));
            themeValues.put("keyHintLetterColor", keyboardAttrValues.getColor(9, 0));
            themeValues.put("keyHintLabelColor", keyboardAttrValues.getColor(6, 0));
            themeValues.put("keyShiftedLetterHintInactivatedColor", keyboardAttrValues.getColor(26, 0));
            themeValues.put("keyShiftedLetterHintActivatedColor", keyboardAttrValues.getColor(25, 0));
            themeValues.put("keyPreviewTextColor", keyboardAttrValues.getColor(22, 0));
            themeValues.put("keyTextShadowColor", keyboardAttrValues.getColor(31, 0));
            keyboardAttrValues.recycle();

            keyboardStyleResId = keyboardThemeValues.getResourceId(3, R.style.MainKeyboardView);
            keyboardAttrValues = themeContext.obtainStyledAttributes(keyboardStyleResId, R.styleable.MainKeyboardView);
            themeValues = this.themeValues;
            themeValues.put("gestureTrailColor", keyboardAttrValues.getColor(23, 0));
            themeValues.put("spacebarTextColor", keyboardAttrValues.getColor(56, 0));
            themeValues.put("keyPreviewBG", keyboardAttrValues.getResourceId(37, 0));
            keyboardAttrValues.recycle();

            keyboardStyleResId = keyboardThemeValues.getResourceId(6, R.style.MoreKeysKeyboardView);
            // The more-keys style reuses the KeyboardView and key styleables; only its key
            // background, typeface and key text color are stored.
            keyboardAttrValues = themeContext.obtainStyledAttributes(keyboardStyleResId, styleableKeyboardView);
            themeValues = this.themeValues;
            themeValues.put("keyBackground_InMoreKeysKeyboardView", keyboardAttrValues.getResourceId(2, 0));
            keyboardAttrValues.recycle();

            keyboardAttrValues = themeContext.obtainStyledAttributes(keyboardStyleResId, styleableKey);
            themeValues = this.themeValues;
            // Same key as the main keyboard's typeface, so this value replaces the one stored
            // earlier.
            themeValues.put("keyTypeface", keyboardAttrValues.getInt(32, 0));
            // Stored, but getColorStateList redirects this key to keyTextColor.
            themeValues.put("moreKeysKeyboardKeyTextColor", keyboardAttrValues.getColorStateList(29));
            keyboardAttrValues.recycle();

            keyboardStyleResId = keyboardThemeValues.getResourceId(4, R.style.MoreKeysKeyboardContainer);
            keyboardAttrValues = themeContext.obtainStyledAttributes(keyboardStyleResId, R.styleable.MoreKeysKeyboardContainer);
            themeValues = this.themeValues;
            themeValues.put("android_background", keyboardAttrValues.getResourceId(0, 0));
            keyboardAttrValues.recycle();

            keyboardStyleResId = keyboardThemeValues.getResourceId(7, R.style.SuggestionStripView);
            keyboardAttrValues = themeContext.obtainStyledAttributes(keyboardStyleResId, R.styleable.SuggestionStripView);
            themeValues = this.themeValues;
            themeValues.put("colorTypedWord", keyboardAttrValues.getColor(4, 0));
            themeValues.put("colorAutoCorrect", keyboardAttrValues.getColor(2, 0));
            themeValues.put("colorSuggested", keyboardAttrValues.getColor(3, 0));
            themeValues.put("suggestionMenuHide", keyboardAttrValues.getResourceId(10, 0));
            themeValues.put("suggestionMenuButton", keyboardAttrValues.getResourceId(9, 0));
            themeValues.put("suggestionMenuKeyBackground", keyboardAttrValues.getResourceId(11, 0));
            themeValues.put("topBarReplaceTexting", keyboardAttrValues.getResourceId(19, 0));
            themeValues.put("suggestionStripBackground", keyboardAttrValues.getResourceId(17, 0));
            keyboardAttrValues.recycle();

            keyboardStyleResId = keyboardThemeValues.getResourceId(0, R.style.EmojiPalettesView);
            keyboardAttrValues = themeContext.obtainStyledAttributes(keyboardStyleResId, R.styleable.EmojiPalettesView);
            themeValues = this.themeValues;
            themeValues.put("emojiTabLabelColor", keyboardAttrValues.getColorStateList(9));
            // These two colors fall back to fixed values when unset, unlike most entries, which
            // default to 0.
            themeValues.put("emojiBaseContainerColor", keyboardAttrValues.getColor(0, -1710105));
            themeValues.put("emojiFunctionalColor", keyboardAttrValues.getColor(6, -1));
            themeValues.put("emojiCategoryIconStyle", keyboardAttrValues.getInt(4, 0));
            themeValues.put("emojiBottomgBgColor", keyboardAttrValues.getColor(3, 0));
            themeValues.put("emojiBottomIconNormalColor", keyboardAttrValues.getColor(2, 0));
            themeValues.put("emojiBottomBtnPressedBgColor", keyboardAttrValues.getColor(1, 0));
            themeValues.put("emojiBottomIconNormalColor", keyboardAttrValues.getColor(2, 0));
            themeValues.put("emojiDeleteKeyIcon", keyboardAttrValues.getResourceId(5, 0));
            keyboardAttrValues.recycle();
            keyboardThemeValues.recycle();
            // Set only after the reads above finish; an exception thrown above leaves it false, so
            // the next call reads again.
            loaded = true;
        }
    }

    @Override
    public final Uri getUriForKey(String code) {
        // The built-in theme has no key URIs, so this always returns null.
        return null;
    }

    @Override
    public final String getThemeName() {
        return name;
    }

    @Override
    public final Drawable getPreviewDrawable() {
        int keyboardPreviewResId;
        // Matches the same six styles as the constructor. themeStyle is public and can be changed
        // later, so the default branch throws for any other value.
        switch (themeStyle) {
            case R.style.KeyboardTheme_GRAPHITE:
                keyboardPreviewResId = R.drawable.keyboard_preview_graphite;
                break;
            case R.style.KeyboardTheme_WIND:
                keyboardPreviewResId = R.drawable.keyboard_preview_wind;
                break;
            case R.style.KeyboardTheme_LED:
                keyboardPreviewResId = R.drawable.keyboard_preview_led;
                break;
            case R.style.KeyboardTheme_LASER:
                keyboardPreviewResId = R.drawable.keyboard_preview_laser;
                break;
            case R.style.KeyboardTheme_GALAXY:
                keyboardPreviewResId = R.drawable.keyboard_preview_galaxy;
                break;
            case R.style.KeyboardTheme_TESTPOS:
                keyboardPreviewResId = R.drawable.keyboard_preview_testpos;
                break;
            default:
                throw new IllegalArgumentException("wrong inner theme style res id");
        }
        return themeContext.getResources().getDrawable(keyboardPreviewResId);
    }

    /**
     * Returns null for a null name or on any failure.
     */
    public final Drawable loadDrawableByName(String resourceName) {
        if (resourceName == null) {
            return null;
        }
        Drawable drawable = null;
        try {
            // Looks the name up as a drawable in a fixed package. A name that is not found gives
            // id 0, and getDrawable throws for it, so the catch turns that into null.
            int resId = context.getResources().getIdentifier(resourceName, "drawable", "com.neon.led.theme.keyboard");
            drawable = context.getDrawable(resId);
        } catch (Throwable th) {

        }
        return drawable;
    }

    /**
     * Returns defaultDrawable unless the resolver has a Background entry for the key. A background
     * of "none" returns null, and a null value or "do_not_follow_default" keeps the default. Any
     * other name loads that drawable with the resolver's suffix added: with background "key_bg"
     * and suffix "_s", an unpressed key loads "key_bg_s".
     */
    @Override
    public final Drawable getBackgroundDrawable(KeyItem key, Drawable defaultDrawable) {
        ThemeConfig labelResolver = this.labelResolver;
        if (labelResolver != null) {
            Map<String, ThemeConfig.ThemeEntry> attributes = labelResolver.entriesFor(key);
            if (attributes != null) {
                ThemeConfig.ThemeEntry attribute = labelResolver.findEntry(attributes, labelResolver.keyName(key), "Background");
                if (attribute != null) {
                    String background = attribute.background;
                    if (background != null && !"do_not_follow_default".equals(background)) {
                        if ("none".equals(attribute.background)) {
                            defaultDrawable = null;
                        } else {
                            StringBuilder builder;
                            if (key.pressed) {
                                // Pressed keys use the background name without its "_normal" ending.
                                String baseName;
                                // For example, "key_normal" becomes "key", then "key_pressed" plus
                                // the suffix when pressed.
                                if (attribute.background.endsWith("_normal")) {
                                    String normalName = attribute.background;
                                    baseName = normalName.substring(0, normalName.lastIndexOf("_normal"));
                                } else {
                                    baseName = attribute.background;
                                }
                                builder = AppLogger.newBuilder(baseName).append("_").append("pressed");
                            } else {
                                builder = new StringBuilder();
                                builder.append(attribute.background);
                            }
                            String resourceName = builder.append(labelResolver.suffix).toString();
                            // Hits come from the resolver's iconCache. A name that fails to load
                            // is not cached and the default is returned, so the same name is tried
                            // again on the next call.
                            if (labelResolver.iconCache.containsKey(resourceName)) {
                                defaultDrawable = (Drawable) labelResolver.iconCache.get(resourceName);
                            } else {
                                Drawable loadedDrawable = loadDrawableByName(resourceName);
                                if (loadedDrawable != null) {
                                    labelResolver.iconCache.put(resourceName, loadedDrawable);
                                    defaultDrawable = loadedDrawable;
                                }
                            }
                        }
                    }
                }
            }
        }
        return defaultDrawable;
    }

    /**
     * The int is an index into ThemeKeys.keys, which holds two slots per key with the name first;
     * index 3 reads the name at slot 6. Names already in drawableCache return at once.
     */
    @Override
    public final Drawable getKeyDrawable(int str) {
        String str2 = (String) ThemeKeys.keys[str * 2];
        Drawable drawable = (Drawable) this.drawableCache.get(str2);
        if (drawable != null) {
            return drawable;
        }
        if (TextUtils.equals(str2, "voice_key")) {
            // Needs loadAttributes to have stored keyTextColor, or the state list is null. The mic
            // icon is tinted with the enabled-state color and cached by name.
            int defaultColor = getColorStateList("keyTextColor").getColorForState(KeyItem.STATE_ENABLED, -1);
            drawable = new BitmapDrawable(this.context.getResources(), BitmapSaver.tintBitmap(this.context.getResources(), R.drawable.ic_keyboard_mic, defaultColor));
            this.drawableCache.put(str2, drawable);
        } else {
            boolean equals = TextUtils.equals(str2, "arrow_key_up");
            // The four arrow keys go to the tinted branch below; every other key uses the theme's
            // icons.
            if (!(equals || TextUtils.equals(str2, "arrow_key_down") || TextUtils.equals(str2, "arrow_key_left"))) {
                if (!TextUtils.equals(str2, "arrow_key_right")) {
                    // drawablesById is checked first, then the icon id read by loadAttributes. A
                    // key whose id is 0 returns null and is not cached.
                    Drawable drawable2 = (Drawable) this.drawablesById.get(str);
                    if (drawable2 != null) {
                        return drawable2;
                    }
                    int resId = this.iconResourceIds.get(str);
                    if (resId != 0) {
                        drawable = this.themeContext.getResources().getDrawable(resId);
                        this.drawablesById.put(str, drawable);
                    }
                    return drawable;
                }
            }
            // The arrow tint comes from the color store reached through
            // AppFilter.Blocklist.instance rather than from this theme's values, and is 0 when
            // unset.
            int defaultColor2 = AppFilter.Blocklist.instance.getColor("colorSuggested", 0);
            // Holds a drawable resource id and starts as the up arrow, which is the result when
            // the name is "arrow_key_up".
            int tintColor = R.drawable.ic_selector_top;
            if (TextUtils.equals(str2, "arrow_key_left")) {
                tintColor = R.drawable.ic_selector_left;
            } else if (TextUtils.equals(str2, "arrow_key_right")) {
                tintColor = R.drawable.ic_selector_right;
            } else if (TextUtils.equals(str2, "arrow_key_down")) {
                tintColor = R.drawable.ic_selector_down;
            }
            drawable = BitmapSaver.tintDrawable(ContextCompat.getDrawable(this.context, tintColor), defaultColor2);
            this.drawableCache.put(str2, drawable);
        }
        return drawable;
    }

    /**
     * For a single-character label, a letter image is tried first; otherwise the resolver's Label
     * entry for the key gives the name. A pressed key tries the pressed variant first and falls
     * back to the normal name; both names get the resolver's suffix.
     */
    @Override
    public final Drawable getLabelDrawable(KeyItem key2) {
        ThemeConfig labelResolver = this.labelResolver;
        Drawable drawable = null;
        if (labelResolver != null) {
            String label = key2.label;
            String resourceName;
            if (!TextUtils.isEmpty(label) && label.length() == 1) {
                // Letter images are limited to the resolver's languages when it lists any.
                if (!labelResolver.languages.isEmpty()) {
                    Locale locale = SubtypeDefaults.instance.getCurrentLocale();
                    // A null locale does not block the letter image. A locale whose language is
                    // not listed returns null without trying the Label entry.
                    if (locale != null && !labelResolver.languages.contains(locale.getLanguage())) {
                        return drawable;
                    }
                }
                // For example, label "Q" gives "letter_img_q", and "Ñ" lowercases to 'ñ', which
                // becomes "letter_img_n_with_tilde".
                resourceName = app.util.TwoPartJoin.join("letter_img_",
                        label.toLowerCase().charAt(0) == '\u00f1' ? "n_with_tilde" : label.toLowerCase());
            } else {
                resourceName = null;
            }
            // Only labels that are empty or longer than one character reach the Label entry
            // lookup.
            if (TextUtils.isEmpty(resourceName)) {
                Map<String, ThemeConfig.ThemeEntry> attributes = labelResolver.entriesFor(key2);
                if (attributes != null) {
                    String keyType;
                    // Function keys other than the symbol/alphabet switches share the "func" style.
                    if (key2.code == -3 && !"?123".equals(key2.label) && !"ABC".equals(key2.label)) {
                        keyType = "func";
                    } else {
                        keyType = labelResolver.keyName(key2);
                    }
                    if ("mark".equals(keyType)) {
                        return drawable;
                    }
                    ThemeConfig.ThemeEntry attribute = labelResolver.findEntry(attributes, keyType, "Label");
                    if (attribute != null) {
                        String attributeLabel = attribute.label;
                        if (attributeLabel != null && !"do_not_follow_default".equals(attributeLabel)) {
                            resourceName = attribute.label;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(resourceName)) {
                if (key2.pressed) {
                    // For example, "key_lbl_normal" with suffix "_s" tries "key_lbl_pressed_s",
                    // and if that does not load, tries "key_lbl_normal_s" below.
                    drawable = loadDrawableByName(AppLogger.newBuilder(resourceName.endsWith("_normal") ? resourceName.substring(0, resourceName.lastIndexOf("_normal")) : resourceName).append("_")
                            .append("pressed").append(labelResolver.suffix).toString());
                    if (drawable != null) {
                        return drawable;
                    }
                }
                drawable = loadDrawableByName(AppLogger.newBuilder(resourceName).append(labelResolver.suffix).toString());
            }
        }
        return drawable;
    }

    /**
     * Reads a boxed Integer from themeValues, so the key must hold a color or id, not a state
     * list. A missing key returns defaultValue.
     */
    @Override
    public final int getColor(String key, int defaultValue) {
        Object valueObj;
        int value;
        ColorStateList colorStateList;
        if (themeValues.containsKey(key)) {
            // When the emoji tab label state list exists, its default color stands in for
            // emojiBaseContainerColor; the stored value is used only when that list is null.
            if (!key.equals("emojiBaseContainerColor") || (colorStateList = getColorStateList("emojiTabLabelColor")) == null) {
                valueObj = themeValues.get(key);
            } else {
                value = colorStateList.getDefaultColor();
                return value;
            }

            value = (Integer) valueObj;
            return value;
        } else {
            return defaultValue;
        }
    }

    @Override
    public final int getIntValue(String key) {
        // Shares getColor's lookup, so ints such as emojiCategoryIconStyle and resource ids read
        // as 0 when missing.
        return getColor(key, 0);
    }

    /**
     * Resolves the resource id stored in themeValues once and caches the drawable by key. A
     * missing key or an id of 0 gives null.
     */
    @Override
    public final Drawable getDrawable(String key) {
        Drawable drawable;
        Object valueObj;
        int value;
        if ((drawable = drawablesByName.get(key)) == null) {
            valueObj = themeValues.get(key);
            if (valueObj != null) {
                value = (Integer) valueObj;
                if (value != 0) {
                    drawable = themeContext.getResources().getDrawable(value);
                    drawablesByName.put(key, drawable);
                }
            }
        }
        switch (key) {
            // These two always return null, even though their ids are loaded and their drawables
            // cached above.
            case "suggestionMenuHide":
            case "suggestionMenuButton":
                return null;
            case "android_background":
                // A nine-patch background is handed out as a new drawable from its constant state,
                // so bounds or state set by one caller do not change the cached instance. Other
                // drawables fall through to the default case and are shared.
                if (drawable instanceof NinePatchDrawable) {
                    return drawable.getConstantState().newDrawable();
                }
            default:
                return drawable;
        }
    }

    @Override
    public final ColorStateList getColorStateList(String key) {
        // The more-keys key text color resolves to keyTextColor. Other keys return whatever is
        // stored, or null when missing; a key holding a value that is not a ColorStateList fails
        // the cast.
        return (ColorStateList) (!key.equals("moreKeysKeyboardKeyTextColor") ? themeValues.get(key) : themeValues.get("keyTextColor"));
    }

    @Override
    public final int getVariant() {
        return 1;
    }

    @Override
    public final InnerTheme getInnerTheme() {
        return this;
    }

    @Override
    public final String getDisplayName() {
        return name;
    }

    @Override
    public final int getRowCount() {
        // Gives 2 for Graphite and Galaxy, 1 for the other four, and throws for any other style
        // id.
        switch (themeStyle) {
            case R.style.KeyboardTheme_GRAPHITE:
            case R.style.KeyboardTheme_GALAXY:
                return 2;
            case R.style.KeyboardTheme_WIND:
            case R.style.KeyboardTheme_LED:
            case R.style.KeyboardTheme_LASER:
            case R.style.KeyboardTheme_TESTPOS:
                return 1;
            default:
                throw new IllegalArgumentException("wrong inner theme style res id");
        }
    }
}
