/*
 * Saves a DIY theme from the creator and checks where and when it gets applied. Both tests open
 * the creator, click save, build DiyThemeSaveActivity from the intent that click started, and
 * treat AppFilter's first custom theme as the saved one. Without this app as the default input
 * method, applying from My Themes opens input method settings, applying from the save page keeps
 * that page open, and the theme is not made current in either case. Once Settings.Secure
 * DEFAULT_INPUT_METHOD names a component of this package, the same click makes the theme current
 * and opens a try-out with type "diy".
 */
package com.bralerix.tortaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.MyDownloadsActivity;
import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.LocalThemeFragment;
import core.AppFilter;
import customtheme.CustomTheme;

@RunWith(RobolectricTestRunner.class)
public class DiySaveApplyTest {
    @Test
    public void aSavedThemeIsListedInMyThemesAndAppliesThereOnceTheKeyboardIsOn() {
        Context context = RuntimeEnvironment.getApplication();
        TortaRenActivity creator = TortaRenActivityTest.openCreator();
        creator.findViewById(R.id.tv_diy_save).performClick();
        // The save page is built from the intent that the save click recorded.
        DiyThemeSaveActivity save = Robolectric.buildActivity(DiyThemeSaveActivity.class, shadowOf(creator).getNextStartedActivity()).setup().get();
        AppFilter filter = AppFilter.Blocklist.instance;
        // The first entry in customThemes is taken as the theme just saved.
        CustomTheme saved = (CustomTheme) filter.customThemes.get(0);
        save.findViewById(R.id.iv_diy_theme_save_close).performClick();
        // The close button finishes the save page.
        assertTrue(save.isFinishing());

        // Opened on the "diy" tab; page 1 is the fragment that lists local themes.
        MyDownloadsActivity my = Robolectric.buildActivity(MyDownloadsActivity.class, MyDownloadsActivity.newIntent(context, "diy")).setup().get();
        // Idling lets the page finish loading its list before layout.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((LocalThemeFragment) my.pages.get(1)).recyclerView;
        TortaRenActivityTest.layout(list);
        // The group header, the create entry, then the saved theme.
        assertEquals(3, list.getChildCount());
        // Clicking the saved theme while the keyboard is off sends the user to input method
        // settings.
        list.getChildAt(2).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(my).getNextStartedActivity().getAction());
        assertFalse(filter.isCurrentTheme(saved));

        // Naming a component of this package as the default input method is what the apply path
        // checks before applying.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, context.getPackageName() + "/.LatinIME");
        list.getChildAt(2).performClick();
        assertTrue(filter.isCurrentTheme(saved));
        Intent tryOut = shadowOf(my).getNextStartedActivity();
        assertEquals(KeyboardTryActivity.class.getName(), tryOut.getComponent().getClassName());
        assertEquals("diy", tryOut.getStringExtra("type"));
    }

    @Test
    public void theSavePageAppliesTheThemeOnlyWithTheKeyboardOn() {
        Context context = RuntimeEnvironment.getApplication();
        TortaRenActivity creator = TortaRenActivityTest.openCreator();
        creator.findViewById(R.id.tv_diy_save).performClick();
        DiyThemeSaveActivity save = Robolectric.buildActivity(DiyThemeSaveActivity.class, shadowOf(creator).getNextStartedActivity()).setup().get();
        AppFilter filter = AppFilter.Blocklist.instance;
        save.findViewById(R.id.tv_diy_theme_save_apply).performClick();
        // With the keyboard off, the click neither applies the theme nor closes the page.
        assertFalse(filter.isCurrentTheme((CustomTheme) filter.customThemes.get(0)));
        assertFalse(save.isFinishing());

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, context.getPackageName() + "/.LatinIME");
        save.findViewById(R.id.tv_diy_theme_save_apply).performClick();
        assertTrue(filter.isCurrentTheme((CustomTheme) filter.customThemes.get(0)));
        assertEquals("diy", shadowOf(save).getNextStartedActivity().getStringExtra("type"));
        // After applying, the save page finishes and the try-out it started carries type "diy".
        assertTrue(save.isFinishing());
    }
}
