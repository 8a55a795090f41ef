/*
 * Keeps the app-wide theme state in one shared instance, reached through Blocklist.instance: the
 * applied theme, the pack and custom theme lists, a set of filtered package names from shared
 * preferences, and listeners for theme changes. init must run before load, which reads the context
 * init stores; init also falls back to the built-in WIND theme. refresh rebuilds the lists from
 * the files folder. applyTheme and the removals change the current theme, and colour and drawable
 * lookups forward to whichever theme is current.
 */
package core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.DataSetObservable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.files.FileUtils;
import app.io.ThemeResourceProvider;
import app.startup.AppContext;
import app.theme.AppInfoProvider;
import app.theme.InnerTheme;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.CustomTheme2;
import ads.AdLogSwitch;
import customtheme.CustomTheme;
import themestore.ThemeDownloadCallback;

/**
 * The keyboard theme manager: the filtered theme packages, the current theme and the local theme
 * lists (installed apps, downloads, custom themes), with the current theme's colours and drawables.
 */
public final class AppFilter {
    private Context context;
    /**
     * Volatile, so a set swapped in by load is seen by other threads; load replaces the whole set
     * rather than editing it.
     */
    private volatile Set<String> filtered = Collections.emptySet();
    /**
     * Null after the current theme is removed, until another is applied.
     */
    public AppInfoProvider currentTheme;
    /**
     * refresh fills this list with the unpacked packs from pack_themes, each as type 5.
     */
    public final ArrayList<AppInfoProvider> installedThemes = new ArrayList<>();
    public final ArrayList<AppInfoProvider> downloadedThemes = new ArrayList<>();
    /**
     * refresh rebuilds this list newest first, and addCustomTheme(AppInfoProvider) inserts at the
     * front.
     */
    public final ArrayList<AppInfoProvider> customThemes = new ArrayList<>();
    /** Told when a theme is applied or the local theme lists change. */
    public final DataSetObservable observer = new DataSetObservable();

    public void notifyChanged() {
        observer.notifyChanged();
    }
    private ArrayList<InnerTheme> innerThemes;

    public final ThemeDownloadCallback downloadCallback = new ThemeDownloadCallback();

    public void addListener(ThemeDownloadCallback.Listener listener) {
        // The contains check stops one listener from being registered twice, so a single
        // removeListener fully unregisters it.
        if (!downloadCallback.listeners.contains(listener)) {
            downloadCallback.listeners.add(listener);
        }
    }

    public void removeListener(ThemeDownloadCallback.Listener listener) {
        downloadCallback.listeners.remove(listener);
    }

    /** Until a theme is applied the keyboard shows the built-in default one. */
    public void init(Context context) {
        this.context = context;
        // An already applied theme survives a repeat init; only a null current theme gets the
        // default.
        if (currentTheme == null) {
            currentTheme = getTheme(R.style.KeyboardTheme_WIND);
        }
    }

    public void load(Runnable onLoaded) {
        // Copies the "packages" set from the "app_filter" preferences, because the set the
        // preferences return must not be modified; a missing entry gives an empty set. This throws
        // if init has not stored a context yet.
        filtered = new HashSet<>(context.getSharedPreferences("app_filter", Context.MODE_PRIVATE)
                .getStringSet("packages", Collections.<String>emptySet()));
        if (onLoaded != null) {
            // onLoaded runs on the calling thread right after the new set is in place.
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
            // Six built-in styles in this order; WIND is the one init and CustomTheme fall back
            // on.
            for (int style : new int[]{R.style.KeyboardTheme_GRAPHITE, R.style.KeyboardTheme_WIND, R.style.KeyboardTheme_LED,
                    R.style.KeyboardTheme_LASER, R.style.KeyboardTheme_GALAXY, R.style.KeyboardTheme_TESTPOS}) {
                innerThemes.add(new InnerTheme(style));
            }
        }
        return innerThemes;
    }

    /** The built-in theme of that style, its values loaded; null for another style. */
    public InnerTheme getTheme(int style) {
        for (InnerTheme theme : getInnerThemes()) {
            // Returns the cached list entry, calling loadAttributes on it at every lookup.
            if (theme.themeStyle == style) {
                theme.loadAttributes();
                return theme;
            }
        }
        return null;
    }

    public void applyTheme(AppInfoProvider theme) {
        // Built-in themes load their attribute values before becoming current; other theme types
        // are applied as given.
        if (theme instanceof InnerTheme) {
            ((InnerTheme) theme).loadAttributes();
        }
        currentTheme = theme;
        // Observers are told after currentTheme changes, so they read the new theme.
        notifyChanged();
    }

    public boolean isCurrentTheme(AppInfoProvider theme) {
        AppInfoProvider current = currentTheme;
        // Counts as current when it is the same object, or has the same type, package name and
        // theme name. TextUtils.equals treats two nulls as equal, so two type-3 custom themes
        // share the app package and are told apart by theme name alone. A null on either side is
        // never current.
        return theme != null && current != null && (theme == current
                || theme.type == current.type && TextUtils.equals(theme.packageName, current.packageName)
                && TextUtils.equals(theme.getThemeName(), current.getThemeName()));
    }

    /**
     * Searches the installed list, then the downloaded list, by package name only.
     */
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
        // Reading currentTheme once into a local keeps a concurrent removal from nulling it
        // between the check and the call.
        AppInfoProvider current = currentTheme;
        return current == null ? defaultColor : current.getColor(key, defaultColor);
    }

    public Drawable getDrawable(String key) {
        AppInfoProvider current = currentTheme;
        return current == null ? null : current.getDrawable(key);
    }

    public boolean addCustomTheme(AppInfoProvider theme) {
        // contains uses equals; a theme already listed is not added again, and false is returned.
        if (customThemes.contains(theme)) {
            return false;
        }
        // Index 0 keeps the newest first, matching the order refresh builds.
        customThemes.add(0, theme);
        return true;
    }

    /** Saves a creator theme and lists it again with the other saved ones. */
    public CustomTheme addCustomTheme(CustomTheme2 info) {
        // Saves first so that refresh finds the new folder; the returned entry is then found by
        // key in the rebuilt list.
        info.save(AppContext.getInstance().getContext());
        refresh();
        for (AppInfoProvider theme : customThemes) {
            if (((CustomTheme) theme).key.equals(info.key)) {
                return (CustomTheme) theme;
            }
        }
        // Null when no rebuilt entry has the saved key.
        return null;
    }

    /** Lists the unpacked downloaded packs and the saved creator themes, the last saved first. */
    public void refresh() {
        Context app = AppContext.getInstance().getContext();
        // Both lists are cleared and rebuilt, so entries added earlier through
        // addCustomTheme(AppInfoProvider) are dropped.
        installedThemes.clear();
        // listFiles returns null when the folder is missing, which is read as no packs.
        File[] packs = new File(app.getFilesDir(), "pack_themes").listFiles(File::isDirectory);
        for (File dir : packs == null ? new File[0] : packs) {
            ThemeResourceProvider theme = new ThemeResourceProvider(dir.getPath(), dir.getName());
            theme.type = 5;
            // Null when the pack's zip cannot be loaded as resources.
            theme.resources = packResources(app, dir);
            try {
                // A config that fails to parse, or reads as null, falls back to the folder name; a
                // parsed config without "name" gives an empty string, not the folder name.
                theme.name = new JSONObject(AdLogSwitch.readThemeConfig(dir.getPath())).optString("name");
            } catch (JSONException | NullPointerException e) {
                theme.name = dir.getName();
            }
            installedThemes.add(theme);
        }
        // Only folders holding a theme.json count as saved custom themes.
        File[] dirs = new File(app.getFilesDir(), "custom_theme").listFiles(dir -> new File(dir, "theme.json").exists());
        customThemes.clear();
        // Without a custom_theme folder, customThemes is left empty.
        if (dirs == null) {
            return;
        }
        // Sorts by theme.json modification time, newest first: b is compared before a, so a file
        // changed at 200 sorts ahead of one changed at 100.
        Arrays.sort(dirs, (a, b) -> Long.compare(new File(b, "theme.json").lastModified(), new File(a, "theme.json").lastModified()));
        for (File dir : dirs) {
            customThemes.add(new CustomTheme(CustomTheme2.load(app, dir.getName())));
        }
    }

    /** The resources a downloaded pack brings (the pack beside its unpacked folder is a resource APK); null when it has none. */
    private static Resources packResources(Context app, File dir) {
        // Points a bare ApplicationInfo at the zip so the package manager loads its resources as
        // if it were an installed package; any failure gives null.
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = dir.getName();
        // Both source paths point at the zip beside the folder, for example pack_themes/blue.zip
        // for the folder pack_themes/blue.
        info.sourceDir = info.publicSourceDir = dir.getPath() + ".zip";
        try {
            return app.getPackageManager().getResourcesForApplication(info);
        } catch (Exception e) {
            return null;
        }
    }

    /** Lists the saved themes again and tells the listeners; onLoaded, when given, runs after. */
    public void loadThemes(Runnable onLoaded) {
        // Passes null to the download callback's onUpdate, then runs onLoaded on the calling
        // thread.
        downloadCallback.onUpdate(null);
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    public void removeCustomTheme(AppInfoProvider theme) {
        remove(customThemes, theme);
    }

    /** Drops a downloaded pack from the list and from storage. */
    public void removeSyncTheme(AppInfoProvider theme) {
        // The theme leaves both lists, and current-theme status if it held it, before its files
        // are deleted.
        remove(downloadedThemes, theme);
        remove(installedThemes, theme);
        if (theme instanceof ThemeResourceProvider) {
            // Deletes the unpacked folder, then the zip beside it; only pack themes have files
            // removed.
            FileUtils.deleteRecursively(new File(((ThemeResourceProvider) theme).themePath));
            new File(((ThemeResourceProvider) theme).themePath + ".zip").delete();
        }
    }

    /**
     * list.remove matches by equals, but currentTheme is cleared only when it is this very object.
     */
    private void remove(ArrayList<AppInfoProvider> list, AppInfoProvider theme) {
        list.remove(theme);
        if (theme == currentTheme) {
            currentTheme = null;
        }
    }

    /**
     * The holder class creates the one shared instance the first time it is touched.
     */
    public static final class Blocklist {
        public static final AppFilter instance = new AppFilter();
    }
}
