/*
 * Saves a new CustomTheme2 through the shared AppFilter.Blocklist instance, then loads it back by
 * key and by theme path. It checks that the theme is listed once, has type 3, and keeps its text
 * colour and button. An unknown key yields a fresh unsaved theme with the default background.
 */
package customtheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.model.ButtonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.AppFilter;

@RunWith(RobolectricTestRunner.class)
public class CustomThemeSaveTest {
    @Test
    public void savingListsTheThemeOnceAndItLoadsBackForEditing() {
        Context context = RuntimeEnvironment.getApplication();
        // A null key loads a new, unsaved theme.
        CustomTheme2 theme = CustomTheme2.load(context, null);
        assertFalse(theme.isSaved);
        theme.textColor = 0xFF0072FF;
        theme.setButtonInfo(ButtonInfo.getNormal());
        AppFilter filter = AppFilter.Blocklist.instance;
        CustomTheme saved = filter.addCustomTheme(theme);
        // Adding the same theme a second time must not create a second list entry, as the size
        // check below shows.
        filter.addCustomTheme(theme);
        assertEquals(1, filter.customThemes.size());
        assertEquals(3, saved.type);
        assertEquals(0xFF0072FF, saved.getColor("keyTextColor", 0));
        // Both identifiers, the key and the theme path, must load back the same saved colour and
        // button.
        for (String key : new String[]{saved.key, saved.themePath}) {
            CustomTheme2 loaded = CustomTheme2.load(context, key);
            assertTrue(loaded.isSaved);
            assertEquals(0xFF0072FF, loaded.textColor);
            assertEquals(ButtonInfo.getNormal().id, loaded.getButtonInfo().id);
        }
    }

    @Test
    public void anUnknownKeyStartsANewTheme() {
        Context context = RuntimeEnvironment.getApplication();
        CustomTheme2 theme = CustomTheme2.load(context, "home");
        assertFalse(theme.isSaved);
        // The unknown key is not reused as the new theme's key.
        assertNotEquals("home", theme.key);
        assertEquals(CustomTheme2.DEFAULT_BACKGROUND, theme.originalImagePath);
    }
}
