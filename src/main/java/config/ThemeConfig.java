/*
 * Parses the theme JSON once, in the constructor, into public tables: flags and animation names,
 * languages, excluded key codes, named style entries, icon names by meaning, per-key names and
 * metrics keyed by KeyItem, optional extra keys, effect switches and parallax layers. Lookups then
 * read only these tables: keyName classifies a key, findEntry picks a style by name plus kind with
 * a default fallback, and resolveIcon asks the theme for a drawable by name. A JSON error stops
 * parsing but keeps whatever was filled before it.
 */
package config;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.theme.AppInfoProvider;
import keys.KeyItem;

/**
 * A theme's own key styling, read from its config JSON: backgrounds, label images and sounds by
 * key type + kind ("default" as fallback type), per-key metrics, icons, effects and the parallax
 * layers. Loaded drawables and sound ids are cached here for the theme's life.
 */
public final class ThemeConfig {
    /**
     * Raw maps keyed by KeyItem: metrics holds KeyMetrics and keyNames holds String values, so
     * readers must cast.
     */
    public final HashMap metrics = new HashMap();
    public final HashMap keyNames = new HashMap();
    public final HashMap iconCache = new HashMap();
    public final HashMap soundIds = new HashMap();
    public final Set<String> languages = new HashSet<>();
    public final Map<String, ThemeEntry> entries = new HashMap<>();
    public final Map<String, String> icons = new HashMap<>();
    /**
     * Key codes the theme opts out of; isExcluded tests membership by code alone.
     */
    public final Set<Integer> excluded = new HashSet<>();
    public boolean shadowEnabled;
    public boolean letterIcons;
    public boolean keyEnabled;
    public String suffix = "";
    public String keyAnimation;
    public String backgroundAnimation;
    public String liveWallpaper;
    public Extras extras;
    public Features features;
    public Parallax parallax;

    /** An empty config when the text is missing or not valid JSON. */
    public ThemeConfig(String text) {
        // Missing text leaves every table empty and every optional section null.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // One try covers the whole parse: a malformed element, such as a key without "code",
        // aborts everything after it, while fields and tables already set keep their values.
        try {
            JSONObject json = new JSONObject(text);
            shadowEnabled = json.optBoolean("shadow");
            letterIcons = json.optBoolean("letter_images");
            keyEnabled = json.optBoolean("key_enabled");
            // A null fallback keeps absent names null; the has* checks treat null and empty alike.
            keyAnimation = json.optString("key_animation", null);
            backgroundAnimation = json.optString("background_animation", null);
            liveWallpaper = json.optString("live_wallpaper", null);
            JSONArray array = json.optJSONArray("languages");
            // The null check sits in the loop condition, so a missing array just skips the loop.
            for (int i = 0; array != null && i < array.length(); i++) {
                languages.add(array.getString(i));
            }
            array = json.optJSONArray("excluded");
            for (int i = 0; array != null && i < array.length(); i++) {
                // A non-numeric entry throws JSONException and ends the parse.
                excluded.add(array.getInt(i));
            }
            JSONObject styles = json.optJSONObject("styles");
            // The iterator is null when there is no styles object, which ends the loop at once.
            for (Iterator<String> it = styles == null ? null : styles.keys(); it != null && it.hasNext(); ) {
                String name = it.next();
                // Each style value must be an object, or the parse stops here.
                JSONObject style = styles.getJSONObject(name);
                ThemeEntry entry = new ThemeEntry();
                entry.background = style.optString("background", null);
                entry.label = style.optString("label", null);
                entry.sound = style.optString("sound", null);
                entries.put(name, entry);
            }
            JSONObject iconNames = json.optJSONObject("icons");
            for (Iterator<String> it = iconNames == null ? null : iconNames.keys(); it != null && it.hasNext(); ) {
                String meaning = it.next();
                icons.put(meaning, iconNames.getString(meaning));
            }
            array = json.optJSONArray("keys");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject k = array.getJSONObject(i);
                // Every key entry needs an integer code; label is optional and null when absent.
                KeyItem key = new KeyItem(k.getInt("code"), k.optString("label", null));
                // The fallback name comes from keyName before this entry is stored, giving the
                // key's type unless the map already holds a name for that key.
                keyNames.put(key, k.optString("name", keyName(key)));
                KeyMetrics m = new KeyMetrics();
                // Each metric falls back to its default when missing or not a number.
                m.alpha = k.optInt("alpha", 255);
                m.radius = (float) k.optDouble("radius", 1);
                m.offsetX = (float) k.optDouble("offset_x", 0);
                m.offsetY = (float) k.optDouble("offset_y", 0);
                m.scaleX = (float) k.optDouble("scale_x", 0);
                m.scaleY = (float) k.optDouble("scale_y", 1);
                m.shadowX = (float) k.optDouble("shadow_x", 0.5);
                m.shadowY = (float) k.optDouble("shadow_y", 0.5);
                metrics.put(key, m);
            }
            // Extras exists only if at least one of these three keys is present, so a present but
            // false "popup" still creates it; a null extras means the theme named none of them.
            if (json.has("popup") || json.has("more_keys") || json.has("extra_keys")) {
                extras = new Extras();
                extras.hasPopup = json.optBoolean("popup");
                extras.hasMoreKeys = json.optBoolean("more_keys");
                // extra_keys may be missing even when extras exists; its key list then stays
                // empty.
                array = json.optJSONArray("extra_keys");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject k = array.getJSONObject(i);
                    // Extra keys need a code like the main key list; only code and label are kept.
                    extras.keys.add(new KeySpec(k.getInt("code"), k.optString("label", null)));
                }
            }
            JSONObject effects = json.optJSONObject("effects");
            // features stays null without an effects object; inside it each missing switch reads
            // false.
            if (effects != null) {
                features = new Features();
                features.tapEffect = effects.optBoolean("tap");
                features.popupEffect = effects.optBoolean("popup");
                features.glowEffect = effects.optBoolean("glow");
                features.swipeEffect = effects.optBoolean("swipe");
            }
            JSONObject p = json.optJSONObject("parallax");
            if (p != null) {
                parallax = new Parallax();
                parallax.id = p.optString("id", null);
                // Unlike the other arrays, layers is required: without it parsing stops with
                // parallax already set but holding no layers, which hasParallax treats as no
                // parallax.
                array = p.getJSONArray("layers");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject l = array.getJSONObject(i);
                    LayerSpec layer = new LayerSpec();
                    // A layer without an id takes its position as id; for example, the third layer
                    // becomes "2".
                    layer.id = l.optString("id", String.valueOf(i));
                    // image is required for each layer and its mask; a missing one ends the parse.
                    layer.imageName = l.getString("image");
                    // power is always set, even when the array is missing.
                    layer.power = power(l.optJSONArray("power"));
                    JSONObject mask = l.optJSONObject("mask");
                    if (mask != null) {
                        layer.mask = new MaskSpec();
                        layer.mask.imageName = mask.getString("image");
                        layer.mask.power = power(mask.optJSONArray("power"));
                    }
                    // A layer is added only once it is fully built, so a layer that fails midway
                    // is never listed.
                    parallax.layers.add(layer);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an [x, y] array into a PowerSpec; a missing array or element, or a non-number, gives 0
     * on that axis, so [0.3] yields x 0.3 and y 0.
     */
    private static PowerSpec power(JSONArray xy) {
        PowerSpec power = new PowerSpec();
        if (xy != null) {
            power.x = (float) xy.optDouble(0, 0);
            power.y = (float) xy.optDouble(1, 0);
        }
        return power;
    }

    /**
     * Matches by code only, so every key with that code is excluded whatever its label.
     */
    public boolean isExcluded(KeyItem key) {
        return excluded.contains(key.code);
    }

    /**
     * Returns the same style table for every key, or null when the theme defines no styles, so
     * callers must null-check before findEntry.
     */
    public Map<String, ThemeEntry> entriesFor(KeyItem key) {
        return entries.isEmpty() ? null : entries;
    }

    /**
     * Tries the key name joined to the kind, then "default" joined to the same kind; name "space"
     * with kind "Bg" tries "spaceBg" then "defaultBg", and returns null when neither exists.
     */
    public ThemeEntry findEntry(Map<String, ThemeEntry> section, String keyName, String kind) {
        ThemeEntry entry = section.get(keyName + kind);
        return entry != null ? entry : section.get("default" + kind);
    }

    /** The key's name in the config, else its type: space, func, mark or letter. */
    public String keyName(KeyItem key) {
        String name = (String) keyNames.get(key);
        if (name != null) {
            return name;
        }
        // Checks run in order: a configured name wins, then code 32, then any negative code, then
        // the label.
        if (key.code == ' ') {
            return "space";
        }
        if (key.code < 0) {
            return "func";
        }
        String label = key.label;
        // Only a one-character label that is neither letter nor digit counts as a mark; a null
        // label, "ab" or "5" all give "letter".
        return label != null && label.length() == 1 && !Character.isLetterOrDigit(label.charAt(0)) ? "mark" : "letter";
    }

    /**
     * Maps the meaning to an icon name and asks the given theme for that drawable; an unmapped
     * meaning returns null without touching the theme.
     */
    public Drawable resolveIcon(String meaning, AppInfoProvider theme) {
        String name = icons.get(meaning);
        return name == null ? null : theme.getDrawableByName(name);
    }

    /**
     * Null and empty both count as no animation, here and in the two checks below.
     */
    public boolean hasKeyAnimation() {
        return !TextUtils.isEmpty(keyAnimation);
    }

    public boolean hasBackgroundAnimation() {
        return !TextUtils.isEmpty(backgroundAnimation);
    }

    /**
     * A parallax section with zero layers counts as none.
     */
    public boolean hasParallax() {
        return parallax != null && !parallax.layers.isEmpty();
    }

    public boolean hasLiveWallpaper() {
        return !TextUtils.isEmpty(liveWallpaper);
    }

    /**
     * Resource names for one style; any of them is null when the style leaves it out.
     */
    public static final class ThemeEntry {
        public String background;
        public String label;
        public String sound;
    }

    public static final class KeyMetrics {
        public int alpha;
        public float radius;
        public float offsetX;
        public float offsetY;
        public float scaleX;
        public float scaleY;
        public float shadowX;
        public float shadowY;
    }

    /** A key the theme adds to the layout. */
    public static final class KeySpec extends KeyItem {
        public KeySpec(int code, String label) {
            super(code, label);
        }
    }

    /**
     * Present only when the JSON named popup, more_keys or extra_keys.
     */
    public static final class Extras {
        public boolean hasPopup;
        public boolean hasMoreKeys;
        public final List<KeySpec> keys = new ArrayList<>();
    }

    public static final class Features {
        public boolean tapEffect;
        public boolean popupEffect;
        public boolean glowEffect;
        public boolean swipeEffect;
    }

    public static final class Parallax {
        public String id;
        public final List<LayerSpec> layers = new ArrayList<>();
    }

    /**
     * power is always set; mask is null unless the layer has a mask object.
     */
    public static final class LayerSpec {
        public String id;
        public String imageName;
        public PowerSpec power;
        public MaskSpec mask;
    }

    public static final class MaskSpec {
        public String imageName;
        public PowerSpec power;
    }

    /**
     * An axis is 0 when the JSON gave no number for it.
     */
    public static final class PowerSpec {
        public float x;
        public float y;
    }
}
