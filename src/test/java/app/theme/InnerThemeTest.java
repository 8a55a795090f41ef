/*
 * Covers the built-in keyboard themes. AppFilter lists six InnerTheme entries, and applying one
 * makes it current and the source of colours and drawables, with fallbacks for missing names. An
 * InnerTheme loads its key drawables from a style, reset drops the loaded values, and a style
 * outside the built-ins is refused with IllegalArgumentException.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.startup.AppContext;
import core.AppFilter;

@RunWith(RobolectricTestRunner.class)
public class InnerThemeTest {

    @Test
    public void applyingABuiltInThemeMakesItCurrentWithItsColours() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        AppFilter manager = new AppFilter();
        List<InnerTheme> themes = manager.getInnerThemes();
        // Six built-in themes; the one at index 1 is displayed as Wind.
        assertEquals(6, themes.size());
        InnerTheme wind = themes.get(1);
        assertEquals("Wind", wind.getDisplayName());
        manager.applyTheme(wind);
        // Only the applied theme counts as current.
        assertTrue(manager.isCurrentTheme(wind));
        assertFalse(manager.isCurrentTheme(themes.get(2)));
        assertEquals(0xFFE1F5FE, wind.getColorStateList("keyTextColor").getDefaultColor());
        assertEquals(0xFFE1F5FE, wind.getColorStateList("moreKeysKeyboardKeyTextColor").getDefaultColor());
        // The manager's getColor reads from the theme that was just applied.
        assertEquals(0xFFFFB300, manager.getColor("colorSuggested", 0));
        assertEquals(0xFF0277BD, ((ColorDrawable) manager.getDrawable("keyboardBackground")).getColor());
        // A missing drawable comes back as null, and a missing colour returns the default passed
        // in, 7 here.
        assertNull(manager.getDrawable("suggestionMenuButton"));
        assertEquals(7, manager.getColor("unknown", 7));
        // The first built-in theme reports two rows.
        assertEquals(2, themes.get(0).getRowCount());
    }

    @Test
    public void keyIconsComeFromTheStyleAndResetDropsTheValues() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        InnerTheme led = new InnerTheme(com.ikeyboard.theme.red.heartbeat.live.R.style.KeyboardTheme_LED);
        // loadAttributes must run before getKeyDrawable; in this style, indexes 0 and 7 have
        // drawables and index 2 has none.
        led.loadAttributes();
        assertNotNull(led.getKeyDrawable(0));
        assertNull(led.getKeyDrawable(2));
        assertNotNull(led.getKeyDrawable(7));
        led.reset();
        // After reset the colour is gone, so getColor returns the default, 5.
        assertEquals(5, led.getColor("keyHintLetterColor", 5));
    }

    @Test(expected = IllegalArgumentException.class)
    public void onlyTheBuiltInStylesMakeATheme() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // KeyboardView is a style but not one of the built-in themes, so the constructor throws.
        new InnerTheme(com.ikeyboard.theme.red.heartbeat.live.R.style.KeyboardView);
    }
}
