/*
 * Robolectric tests for the theme detail view model. It reads a theme key from the intent, fetches
 * that theme from the local store server, and publishes author, preview, pack size and an unlock
 * state through LiveData. open builds the model through its factory and waits until either a
 * detail state appears or loading turns TRUE, which is how a failed lookup shows. Applied-state
 * checks use the shared AppFilter.Blocklist instance, whose current theme is reset after each
 * test.
 */
package app.content.viewmodel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bralerix.service.PackThemeDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.startup.AppContext;
import app.theme.AppInfoProvider;
import core.AppFilter;
import themestore.ThemeDownloadCallback;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeContentViewModelTest {

    @Before
    public void setUp() throws Exception {
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // currentTheme is a field of a shared singleton; leaving it set would make later tests see
        // the theme as applied.
        AppFilter.Blocklist.instance.currentTheme = null;
    }

    static ThemeContentViewModel open(Intent intent) throws InterruptedException {
        ThemeContentViewModel model = new ThemeContentViewModelFactory(intent).create(ThemeContentViewModel.class);
        // Stops at the first of three: a detail state, loading set to TRUE, or 200 rounds of
        // idling with 20 ms sleeps; the failure cases end with loading TRUE.
        for (int i = 0; i < 200 && model.detailState.getValue() == null && !Boolean.TRUE.equals(model.loading.getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return model;
    }

    static AppInfoProvider theme(String packageName) {
        // Colour and drawable lookups return defaults and nulls; the tests need only the package
        // name.
        AppInfoProvider theme = new AppInfoProvider() {
            public int getColor(String key, int defaultColor) { return defaultColor; }
            public Drawable getDrawable(String key) { return null; }
            public Drawable getPreviewDrawable() { return null; }
        };
        theme.packageName = packageName;
        return theme;
    }

    @Test
    public void detailShowsTheServersThemeAndDownloadsItsPack() throws Exception {
        // With key_source home and no vip flag, the state is FREE.
        ThemeContentViewModel model = open(new Intent().putExtra("key", "red_heart").putExtra("key_source", "home"));
        assertEquals("Ann", model.authorNameData.getValue());
        assertTrue(model.preview.getValue().endsWith("red_heart.png"));
        assertTrue(model.zipSizeData.getValue() > 0);
        assertEquals(ThemeUnlockState.FREE, model.detailState.getValue());
        // The download starts the pack service with the theme's package name and the zip url as
        // extras.
        model.downloadTheme();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PackThemeDownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.theme.red_heart", service.getStringExtra("package_name"));
        assertTrue(service.getStringExtra("url").endsWith("files/red_heart.zip"));
    }

    @Test
    public void vipThemeStaysLockedUntilUnlockedAndAppliedShowsApplied() throws Exception {
        // The vip flag gives REWARD_UNLOCK; once the current theme's package matches and
        // refreshState runs, the state becomes APPLIED.
        ThemeContentViewModel model = open(new Intent().putExtra("key", "red_heart").putExtra("key_for_vip", true));
        assertEquals(ThemeUnlockState.REWARD_UNLOCK, model.detailState.getValue());
        AppFilter.Blocklist.instance.currentTheme = theme("com.theme.red_heart");
        model.refreshState();
        assertEquals(ThemeUnlockState.APPLIED, model.detailState.getValue());
    }

    @Test
    public void unknownOrMissingKeyReportsFailureAndDownloadsNothing() throws Exception {
        ThemeContentViewModel model = open(new Intent().putExtra("key", "no_such_theme"));
        // An unknown key leaves loading TRUE with no detail state, downloadTheme then starts no
        // service, and an intent with no key at all ends the same way.
        assertEquals(Boolean.TRUE, model.loading.getValue());
        model.downloadTheme();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(Boolean.TRUE, open(new Intent()).loading.getValue());
    }

    @Test
    public void applyingSetsTheCurrentThemeAndADownloadTellsTheListeners() throws Exception {
        AppInfoProvider theme = theme("com.theme.red_heart");
        // The coroutine body is invoked directly with a Unit result, so no dispatcher is involved;
        // it sets the shared current theme.
        new ApplyKeyboardThemeCoroutine(theme, null).invokeSuspend(kotlin.Unit.INSTANCE);
        assertSame(theme, AppFilter.Blocklist.instance.currentTheme);
        int[] calls = {0};
        ThemeDownloadCallback.Listener listener = () -> calls[0]++;
        // Adding the same listener twice still gives one call on the first update, so duplicates
        // are not kept; after the removal the second update calls nothing, for a total of 1.
        AppFilter.Blocklist.instance.addListener(listener);
        AppFilter.Blocklist.instance.addListener(listener);
        AppFilter.Blocklist.instance.downloadCallback.onUpdate(null);
        AppFilter.Blocklist.instance.removeListener(listener);
        AppFilter.Blocklist.instance.downloadCallback.onUpdate(null);
        assertEquals(1, calls[0]);
    }
}
