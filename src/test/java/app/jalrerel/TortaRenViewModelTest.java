/*
 * Robolectric tests that building the save-page view model with a custom theme in the intent saves
 * that theme at once. The theme is marked saved and appears first in the shared custom theme list.
 * Its sound becomes the sync manager's current sound, and the apply state is APPLY. With no theme
 * extra, only the empty state is set, and the list keeps its size.
 */
package app.jalrerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bralerix.model.CustomTheme2;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.AppFilter;
import customtheme.CustomTheme;
import soundeffect.NamedSound;
import sync.CloudSyncManager;

@RunWith(RobolectricTestRunner.class)
public class TortaRenViewModelTest {
    @Test
    public void openingTheSavePageSavesTheThemeWithItsSound() {
        CustomTheme2 theme = CustomTheme2.load(RuntimeEnvironment.getApplication(), null);
        Sound sound = new Sound();
        sound.name = "Piano";
        // The test checks that the name comes back through a NamedSound once the theme is saved.
        sound.type = 5;
        theme.setSound(sound);
        // Border style 0 is expected to give a divider opacity of 0.
        theme.setKeyBorderStyle(0);
        TortaRenViewModel model = new TortaRenViewModel(new Intent().putExtra("key_theme", theme));
        assertEquals(ApplyOrPurchase.APPLY, model.applyState.getValue());
        assertEquals(theme.key, model.saveResult.key);
        assertEquals(theme.key, ((CustomTheme) AppFilter.Blocklist.instance.customThemes.get(0)).key);
        assertEquals("Piano", ((NamedSound) CloudSyncManager.getInstance().sound).name);
        assertEquals(0, model.dividerOpacity.getValue());
        assertTrue(model.theme.isSaved);
    }

    @Test
    public void withoutAThemeNothingIsSaved() {
        int before = AppFilter.Blocklist.instance.customThemes.size();
        TortaRenViewModel model = new TortaRenViewModel(new Intent());
        assertEquals(Boolean.TRUE, model.emptyState.getValue());
        assertEquals(null, model.applyState.getValue());
        assertEquals(before, AppFilter.Blocklist.instance.customThemes.size());
    }
}
