/*
 * Exercises AppFilter's theme bookkeeping with anonymous AppInfoProvider instances built by a
 * helper. A downloaded theme, once applied, supplies colours until it is removed. Custom themes
 * are added only once, with the newest first.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.startup.AppContext;
import app.theme.AppInfoProvider;

@RunWith(RobolectricTestRunner.class)
public class AppFilterTest {
    private final AppFilter manager = new AppFilter();

    @Before
    public void setUp() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * The helper's theme answers only the colorSuggested key with its colour and returns the
     * default for every other key. It returns a ColorDrawable of that colour for any drawable key.
     * Its packageName and type give it the identity isCurrentTheme compares.
     */
    private static AppInfoProvider theme(String packageName, int type, final int color) {
        AppInfoProvider theme = new AppInfoProvider() {
            public int getColor(String key, int defaultColor) {
                return "colorSuggested".equals(key) ? color : defaultColor;
            }

            public Drawable getDrawable(String key) {
                return new ColorDrawable(color);
            }

            public Drawable getPreviewDrawable() {
                return null;
            }
        };
        theme.packageName = packageName;
        theme.type = type;
        return theme;
    }

    @Test
    public void theCurrentThemeGivesTheColoursUntilItIsRemoved() {
        // With no theme applied, the default passed in comes back unchanged, here 7.
        assertEquals(7, manager.getColor("colorSuggested", 7));
        AppInfoProvider downloaded = theme("com.theme.red_heart", 5, 0xFFD81B60);
        manager.downloadedThemes.add(downloaded);
        manager.applyTheme(downloaded);
        assertEquals(0xFFD81B60, manager.getColor("colorSuggested", 7));
        // The helper theme does not answer keyTextColor, so the default 7 comes back through it.
        assertEquals(7, manager.getColor("keyTextColor", 7));
        assertTrue(manager.isCurrentTheme(theme("com.theme.red_heart", 5, 0)));
        // The same package with type 3 instead of 5 is not current, so the check uses the type as
        // well as the package name.
        assertFalse(manager.isCurrentTheme(theme("com.theme.red_heart", 3, 0)));
        assertTrue(manager.isThemeAvailable("com.theme.red_heart"));

        manager.removeSyncTheme(downloaded);
        assertNull(manager.currentTheme);
        assertFalse(manager.isThemeAvailable("com.theme.red_heart"));
        // After removal no theme is current, so the drawable lookup yields null.
        assertNull(manager.getDrawable("keyboardBackground"));
    }

    @Test
    public void aCustomThemeIsKeptOnceNewestFirst() {
        AppInfoProvider first = theme(null, 3, 1);
        AppInfoProvider second = theme(null, 3, 2);
        assertTrue(manager.addCustomTheme(first));
        assertTrue(manager.addCustomTheme(second));
        // Adding first again returns false and the list keeps two entries, with second, the later
        // add, at index 0.
        assertFalse(manager.addCustomTheme(first));
        assertEquals(second, manager.customThemes.get(0));
        manager.removeCustomTheme(second);
        assertEquals(1, manager.customThemes.size());
    }
}
