/*
 * Robolectric test of a theme read from a folder's config.json, where styles and per-key settings
 * come from the file and colours it lacks fall back to a built-in theme. The config names a
 * built-in background and turns off the space sound. It sets alpha 100 for the space key (code
 * 32), excludes key code -5 and names a parallax layer whose image does not exist.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;

import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.startup.AppContext;
import core.AppFilter;
import keys.KeyItem;

@RunWith(RobolectricTestRunner.class)
public class ThemeResourceProviderTest {

    @Test
    public void theFolderConfigStylesKeysAndUnlistedValuesComeFromTheBuiltInTheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        File dir = new File(app.getFilesDir(), "theme1");
        dir.mkdirs();
        Files.write(new File(dir, "config.json").toPath(), ("{\"styles\":{\"defaultBackground\":{\"background\":\"keyboard_preview_wind\"},"
                + "\"spaceSound\":{\"sound\":\"none\"}},\"keys\":[{\"code\":32,\"label\":\" \",\"alpha\":100}],\"excluded\":[-5],"
                + "\"parallax\":{\"id\":\"p\",\"layers\":[{\"image\":\"missing\"}]}}").getBytes());
        ThemeResourceProvider theme = new ThemeResourceProvider(dir.getPath(), app.getPackageName());
        // Resources are set by hand so the drawable names in the config resolve against the app's
        // resources.
        theme.resources = app.getResources();

        Drawable fallback = new ColorDrawable();
        KeyItem letter = new KeyItem('a', "a");
        assertNotSame(fallback, theme.getBackgroundDrawable(letter, fallback));
        // Key -5 is excluded, so the caller's fallback comes back unchanged.
        assertSame(fallback, theme.getBackgroundDrawable(new KeyItem(-5, null), fallback));
        // The space style's sound is none, which gives -1.
        assertEquals(-1, theme.getSoundId(new KeyItem(' ', " "), new SoundPool.Builder().build()));
        assertEquals(100, theme.getAlpha(new KeyItem(' ', " ")));
        // A key with no alpha entry gets fully opaque 255.
        assertEquals(255, theme.getAlpha(letter));
        assertTrue(theme.hasParallax());
        // Parallax is declared, but its layer image is missing, so no image is returned.
        assertNull(theme.getParallaxImage());

        // keyHintLabelColor comes from the built-in wind theme, while colorSuggested comes back as
        // the caller's default 7.
        int inner = AppFilter.Blocklist.instance.getTheme(R.style.KeyboardTheme_WIND).getColor("keyHintLabelColor", 0);
        assertEquals(inner, theme.getColor("keyHintLabelColor", 7));
        assertEquals(7, theme.getColor("colorSuggested", 7));
    }
}
