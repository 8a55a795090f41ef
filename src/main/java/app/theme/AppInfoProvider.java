package app.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.startup.AppContext;

/**
 * A keyboard theme as the theme manager keeps it: its name, the package it comes from, its kind
 * (1 built-in, 2 installed app, 3 custom, 5 downloaded) and its colours and drawables by name.
 */
public abstract class AppInfoProvider {
    public final Context context = AppContext.getInstance().getContext();
    public String name;
    public String packageName;
    public int type;
    /** Plays the theme's own key sound while it is previewed. */
    public android.media.MediaPlayer soundPlayer;

    public abstract int getColor(String key, int defaultColor);

    public abstract Drawable getDrawable(String key);

    public abstract Drawable getPreviewDrawable();

    /** The icon of the app the theme comes from; null when it has none. */
    public Drawable getIcon() {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the theme's package brings its own key sound (raw/keypress_sound). */
    public boolean hasSound() {
        try {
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
        soundPlayer.stop();
        soundPlayer.release();
        soundPlayer = null;
    }
}
