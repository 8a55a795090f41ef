package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import keyboard.preview.IconAttributeMap;

/** The keyboard theme this app ships: its drawables and font, looked up by name in its own resources. */
public final class KeyboardTheme {
    public final Context context;
    /**
     * keyboard_theme.json is read once, here, when the theme is built.
     */
    public final KeyboardAssets assets;

    public KeyboardTheme(Context context) {
        this.context = context;
        this.assets = new KeyboardAssets(context);
    }

    /** The drawable of a theme attribute (e.g. "suggestionMenuButton") or, unmapped, of that resource name; null if none. */
    public Drawable getDrawable(String attr) {
        String name = IconAttributeMap.getIconName(attr);
        return loadDrawable(name == null ? attr : name);
    }

    public Drawable loadDrawable(String name) {
        // getIdentifier returns 0 when this package has no drawable of that name, and that case
        // maps to null.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public Typeface getTypeface() {
        // The font resource must be named keyboard_font. Without it this returns null and the
        // paint keeps its default typeface.
        int id = context.getResources().getIdentifier("keyboard_font", "font", context.getPackageName());
        return id == 0 ? null : ResourcesCompat.getFont(context, id);
    }

    public boolean hasParallaxBackground() {
        return assets.parallaxConfig != null;
    }
}
