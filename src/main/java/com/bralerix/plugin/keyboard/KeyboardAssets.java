/*
 * Parses one JSON asset into gravity and parallax settings, all inside the constructor. A failure
 * to open or parse leaves both configs null. Each section is read only when present, so callers
 * must null-check gravityConfig and parallaxConfig separately.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import parallax.ParallaxConfig;

/** The theme's gravity keys and parallax layer, read from assets/keyboard_theme.json; none without it. */
public final class KeyboardAssets {
    public final HashMap<String, Drawable> drawableCache = new HashMap<>();
    public GravityConfig gravityConfig;
    public ParallaxConfig parallaxConfig;

    public KeyboardAssets(Context context) {
        JSONObject json;
        try (InputStream in = context.getAssets().open("keyboard_theme.json")) {
            // The \A delimiter makes Scanner return the whole stream as one token, the file's full
            // text; an empty file throws here and is caught below.
            json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            // Missing or malformed file: nothing has been assigned yet, so both configs stay null.
            return;
        }
        JSONObject gravity = json.optJSONObject("gravity");
        if (gravity != null) {
            gravityConfig = new GravityConfig();
            gravityConfig.coverStrip = gravity.optBoolean("coverStrip");
            gravityConfig.aboveKeyboard = gravity.optBoolean("aboveKeyboard");
            JSONArray keys = gravity.optJSONArray("keys");
            // A missing keys array leaves the list empty rather than failing.
            for (int i = 0; keys != null && i < keys.length(); i++) {
                JSONObject key = keys.optJSONObject(i);
                GravityKey gravityKey = new GravityKey();
                // Absent fields default to an empty image name, a false circle flag and a density
                // of 1.0.
                gravityKey.imageName = key.optString("image");
                gravityKey.circle = key.optBoolean("circle");
                gravityKey.density = (float) key.optDouble("density", 1.0);
                gravityConfig.keys.add(gravityKey);
            }
        }
        JSONObject parallax = json.optJSONObject("parallax");
        if (parallax != null) {
            // Shift defaults to 0.05 when absent, and a missing image becomes an empty name.
            parallaxConfig = new ParallaxConfig(parallax.optString("image"), (float) parallax.optDouble("shift", 0.05));
        }
    }

    public static final class GravityConfig {
        public final ArrayList<GravityKey> keys = new ArrayList<>();
        public boolean coverStrip;
        public boolean aboveKeyboard;
    }

    public static final class GravityKey {
        public String imageName;
        public boolean circle;
        public float density;
    }
}
