package customtheme;

import android.graphics.drawable.Drawable;

import com.bralerix.model.CustomTheme2;
import com.ikeyboard.theme.red.heartbeat.live.R;

import app.theme.AppInfoProvider;
import app.theme.InnerTheme;
import core.AppFilter;

/** A theme saved by the creator, as the theme manager lists and applies it (type 3). */
public final class CustomTheme extends AppInfoProvider {
    /**
     * The no-argument constructor leaves info null, so getColor, getDrawable and
     * getPreviewDrawable may only be called on themes built from a CustomTheme2.
     */
    public final String key;
    public final String themePath;
    public final CustomTheme2 info;

    /** The "create a theme" entry heading the custom list; it has no saved theme. */
    public CustomTheme() {
        info = null;
        key = null;
        themePath = null;
    }

    public CustomTheme(CustomTheme2 info) {
        this.info = info;
        key = info.key;
        // The theme's files live in the directory that CustomTheme2.getDir derives from its key.
        themePath = CustomTheme2.getDir(context, key).getPath();
        // The key doubles as the name shown in the list.
        name = key;
        packageName = context.getPackageName();
        type = 3;
    }

    @Override
    public int getColor(String key, int defaultColor) {
        // A null key throws here, because a switch on a String dereferences it.
        switch (key) {
            case "keyTextColor":
                return info.textColor;
            case "colorSuggested":
                return info.hintLabelColor;
            default:
                return defaultColor;
        }
    }

    @Override
    public Drawable getDrawable(String key) {
        switch (key) {
            case "keyboardBackground":
                return info.createKeyboardBackground(context);
            case "keyBackground":
                return info.createKeyBackground(context);
            case "functionKeyBackground":
                return info.createFunctionKeyBackground(context);
            case "spaceKeyBackground":
                return info.createSpaceKeyBackground(context);
            // Null tells the caller that this theme supplies no drawable for that key.
            default:
                return null;
        }
    }

    /** The built-in theme the keyboard's own views fall back on. */
    @Override
    public InnerTheme getInnerTheme() {
        return AppFilter.Blocklist.instance.getTheme(R.style.KeyboardTheme_WIND);
    }

    @Override
    public Drawable getPreviewDrawable() {
        return info.createKeyboardBackground(context);
    }
}
