package core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.theme.AppInfoProvider;
import app.theme.InnerTheme;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.CustomTheme2;
import customtheme.CustomTheme;

/**
 * The keyboard theme manager: the filtered theme packages, the current theme and the local theme
 * lists (installed apps, downloads, custom themes), with the current theme's colours and drawables.
 */
public final class AppFilter {
    private Context context;
    private volatile Set<String> filtered = Collections.emptySet();
    public AppInfoProvider currentTheme;
    public final ArrayList<AppInfoProvider> installedThemes = new ArrayList<>();
    public final ArrayList<AppInfoProvider> downloadedThemes = new ArrayList<>();
    public final ArrayList<AppInfoProvider> customThemes = new ArrayList<>();
    private ArrayList<InnerTheme> innerThemes;

    public void init(Context context) {
        this.context = context;
    }

    public void load(Runnable onLoaded) {
        filtered = new HashSet<>(context.getSharedPreferences("app_filter", Context.MODE_PRIVATE)
                .getStringSet("packages", Collections.<String>emptySet()));
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    public boolean isFiltered(String packageName) {
        return filtered.contains(packageName);
    }

    /** The built-in themes, made on first use. */
    public List<InnerTheme> getInnerThemes() {
        if (innerThemes == null) {
            innerThemes = new ArrayList<>();
            for (int style : new int[]{R.style.KeyboardTheme_GRAPHITE, R.style.KeyboardTheme_WIND, R.style.KeyboardTheme_LED,
                    R.style.KeyboardTheme_LASER, R.style.KeyboardTheme_GALAXY, R.style.KeyboardTheme_TESTPOS}) {
                innerThemes.add(new InnerTheme(style));
            }
        }
        return innerThemes;
    }

    public void applyTheme(AppInfoProvider theme) {
        if (theme instanceof InnerTheme) {
            ((InnerTheme) theme).loadAttributes();
        }
        currentTheme = theme;
    }

    public boolean isCurrentTheme(AppInfoProvider theme) {
        AppInfoProvider current = currentTheme;
        return theme != null && current != null && (theme == current
                || theme.type == current.type && TextUtils.equals(theme.packageName, current.packageName)
                && TextUtils.equals(theme.getThemeName(), current.getThemeName()));
    }

    public boolean isThemeAvailable(String packageName) {
        for (AppInfoProvider theme : installedThemes) {
            if (TextUtils.equals(packageName, theme.packageName)) {
                return true;
            }
        }
        for (AppInfoProvider theme : downloadedThemes) {
            if (TextUtils.equals(packageName, theme.packageName)) {
                return true;
            }
        }
        return false;
    }

    public int getColor(String key, int defaultColor) {
        AppInfoProvider current = currentTheme;
        return current == null ? defaultColor : current.getColor(key, defaultColor);
    }

    public Drawable getDrawable(String key) {
        AppInfoProvider current = currentTheme;
        return current == null ? null : current.getDrawable(key);
    }

    public boolean addCustomTheme(AppInfoProvider theme) {
        if (customThemes.contains(theme)) {
            return false;
        }
        customThemes.add(0, theme);
        return true;
    }

    /** Saves a creator theme and lists it first, in place of an earlier save of the same key. */
    public CustomTheme addCustomTheme(CustomTheme2 info) {
        info.save(app.startup.AppContext.getInstance().getContext());
        for (AppInfoProvider theme : customThemes) {
            if (theme instanceof CustomTheme && ((CustomTheme) theme).key.equals(info.key)) {
                customThemes.remove(theme);
                break;
            }
        }
        CustomTheme theme = new CustomTheme(info);
        customThemes.add(0, theme);
        return theme;
    }

    public void removeCustomTheme(AppInfoProvider theme) {
        remove(customThemes, theme);
    }

    public void removeSyncTheme(AppInfoProvider theme) {
        remove(downloadedThemes, theme);
    }

    private void remove(ArrayList<AppInfoProvider> list, AppInfoProvider theme) {
        list.remove(theme);
        if (theme == currentTheme) {
            currentTheme = null;
        }
    }

    public static final class Blocklist {
        public static final AppFilter instance = new AppFilter();
    }
}
