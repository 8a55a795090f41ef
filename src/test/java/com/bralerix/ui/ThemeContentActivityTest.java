/*
 * Follows the theme detail screen as a user reaches it, by tapping the first theme on designer
 * "ben"'s page. It checks what the screen shows and where its buttons lead: share, close, the
 * designer page, reward-gated download for VIP themes, the enable-keyboard dialog, apply, and
 * deleting from My downloads. Helpers build that detail intent, retry assertions on asynchronous
 * state, tap only visible views, and run a download to the APPLY state. Static state in
 * AppFilter.Blocklist and FullScreenAd is changed by tests and reset after each one.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads2.AdManager;
import app.content.viewmodel.ThemeUnlockState;
import app.wallpaper.WallpaperDetailTest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import app.startup.AppContext;
import com.bralerix.service.PackThemeDownloadService;
import core.AppFilter;
import bindings.EnableKeyboardBinding;
import app.ui.binding.ActivityThemeContentBinding;
import themelist.SingleThemeViewHolder;
import themestore.ThemeStoreServer;
import ui.dialog.EnableKeyboardDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeContentActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test loads from the theme store, so the server and AppContext come up before each
        // one.
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // These static fields outlive a test. Clearing the current theme, the installed themes and
        // the ad reward keeps one test's apply, download or reward from leaking into the next.
        AppFilter.Blocklist.instance.currentTheme = null;
        AppFilter.Blocklist.instance.installedThemes.clear();
        FullScreenAd.testReward = null;
    }

    /**
     * Retries an assertion until it passes. Each round drains the main looper and runs check. A
     * failure sleeps 20 ms and tries again, and the failure in round i == 200, the 201st, is
     * rethrown, so the wait is about 4 s at most.
     */
    static void await(Runnable check) throws InterruptedException {
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                check.run();
                return;
            } catch (RuntimeException | AssertionError e) {
                if (i == 200) {
                    throw e;
                }
                Thread.sleep(20);
            }
        }
    }

    /** A tap on the first theme of a designer's list, as the app opens the detail screen: its intent. */
    static Intent detailIntentFromDesignerList() throws Exception {
        Designer designer = new Designer();
        designer.key = "ben";
        designer.name = "Ben";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignerActivity.class).putExtra("key_designer", (Parcelable) designer);
        DesignerActivity page = Robolectric.buildActivity(DesignerActivity.class, intent).setup().get();
        await(() -> assertEquals(2, page.adapter.themes.size()));
        RecyclerView list = page.findViewById(R.id.designerThemesRV);
        list.measure(0, 0);
        // Laying the list out at 1080×1920 makes it bind a holder for position 0. Without the
        // layout, findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 1920);
        ((SingleThemeViewHolder) list.findViewHolderForAdapterPosition(0)).themeView.performClick();
        // The detail intent is taken exactly as the page started it, so it carries the extras the
        // app adds; one test later strips key_designer from it.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ThemeContentActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    static ThemeContentActivity openFromDesignerList() throws Exception {
        return Robolectric.buildActivity(ThemeContentActivity.class, detailIntentFromDesignerList()).setup().get();
    }

    /** A user's tap: the view shows and the binding gave it the screen's click listener. */
    public static void tap(ThemeContentActivity detail, int id) {
        // Idles first so pending binding and visibility updates apply. performClick returns true
        // only when a click listener is set.
        shadowOf(Looper.getMainLooper()).idle();
        View view = detail.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.performClick());
    }

    @Test
    public void detailShowsTheThemeFromTheServer() throws Exception {
        ThemeContentActivity detail = openFromDesignerList();
        ActivityThemeContentBinding binding = (ActivityThemeContentBinding) detail.getBinding();
        // The designer line is filled only once the detail loads, so it is awaited.
        await(() -> assertEquals("Designed by Ben", binding.designerText.getText().toString()));
        assertTrue(binding.themeSize.getText().toString().endsWith("MB"));
        assertEquals(detail.getString(R.string.theme_download), ((android.widget.TextView) detail.findViewById(R.id.tv_theme_download)).getText().toString());
    }

    @Test
    public void shareOffersTheThemeTextAndCloseLeaves() throws Exception {
        ThemeContentActivity detail = openFromDesignerList();
        tap(detail, R.id.iv_theme_share);
        // Sharing starts a chooser, and the real share intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(detail.getString(R.string.theme_share_content)));
        tap(detail, R.id.iv_theme_content_close);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theAuthorOpensTheDesignerPageOrGoesBackToIt() throws Exception {
        Intent intent = detailIntentFromDesignerList();
        ThemeContentActivity fromPage = Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
        // Waits for the FREE unlock state so the detail has loaded before the tap.
        await(() -> assertEquals(ThemeUnlockState.FREE, fromPage.getThemeViewModel().detailState.getValue()));
        // When opened from the designer page, tapping the author name just finishes the detail,
        // going back to that page.
        tap(fromPage, R.id.tv_author_name);
        assertTrue(fromPage.isFinishing());
        // Without key_designer, the same intent stands for an opening from elsewhere. The avatar
        // then starts DesignerActivity for designer "ben".
        intent.removeExtra("key_designer");
        ThemeContentActivity elsewhere = Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
        await(() -> assertEquals(ThemeUnlockState.FREE, elsewhere.getThemeViewModel().detailState.getValue()));
        tap(elsewhere, R.id.iv_author_avatar);
        Intent page = shadowOf(elsewhere).getNextStartedActivity();
        assertEquals(DesignerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("ben", ((Designer) page.getParcelableExtra("key_designer")).key);
    }

    @Test
    public void aVipThemeDownloadsOnlyAfterAnEarnedReward() throws Exception {
        WallpaperDetailTest.rewardedAdOnTheNetwork();
        // key_for_vip gates the download behind a rewarded ad: the state becomes REWARD_UNLOCK and
        // the download button is gone.
        Intent intent = detailIntentFromDesignerList().putExtra("key_for_vip", true);
        ThemeContentActivity detail = Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
        await(() -> assertEquals(ThemeUnlockState.REWARD_UNLOCK, detail.getThemeViewModel().detailState.getValue()));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_theme_download).getVisibility());
        tap(detail, R.id.view_ad_unlock); // no ad loaded yet: it loads one
        tap(detail, R.id.view_ad_unlock); // the ad shows but grants no reward
        // An ad shown without a reward must not start the download service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Setting a reward item and reloading the general_rewarded cache lets the next shown ad
        // earn the reward, so this tap starts PackThemeDownloadService.
        FullScreenAd.testReward = new RewardItem("coins", 1);
        AdManager.getAdCache("general_rewarded").load(detail);
        tap(detail, R.id.view_ad_unlock);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PackThemeDownloadService.class.getName(), download.getComponent().getClassName());
    }

    @Test
    public void applyWithTheKeyboardNotEnabledOpensTheEnableDialog() throws Exception {
        ThemeContentActivity detail = downloadFromDetail();
        tap(detail, R.id.tv_theme_apply);
        shadowOf(Looper.getMainLooper()).idle();
        // No default input method was set in this test, so applying opens the dialog tagged
        // keyboard_setup. The dialog's button leads to the system input method settings.
        EnableKeyboardDialog dialog = (EnableKeyboardDialog) detail.getSupportFragmentManager().findFragmentByTag("keyboard_setup");
        ((EnableKeyboardBinding) dialog.binding).tvEnableKeyboard.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());
    }

    /** Downloads the detail screen's theme: the started service runs and its broadcasts reach the screen. */
    public static ThemeContentActivity downloadFromDetail() throws Exception {
        ThemeContentActivity detail = openFromDesignerList();
        await(() -> assertEquals(ThemeUnlockState.FREE, detail.getThemeViewModel().detailState.getValue()));
        tap(detail, R.id.tv_theme_download);
        // Robolectric only records the service start. The service is then built and started with
        // that intent, using flags 0 and start id 1, and the detail is awaited until it reaches
        // APPLY.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class, download).create().startCommand(0, 1);
        await(() -> assertEquals(ThemeUnlockState.APPLY, detail.getThemeViewModel().detailState.getValue()));
        return detail;
    }

    @Test
    public void downloadThenApplyMakesItTheCurrentThemeAndOpensKeyboardTry() throws Exception {
        ThemeContentActivity detail = downloadFromDetail();
        // With the app's LatinIME set as the default keyboard, apply sets the current theme and
        // opens the try screen instead of the enable dialog.
        Settings.Secure.putString(detail.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, detail.getPackageName() + "/.LatinIME");
        tap(detail, R.id.tv_theme_apply);
        assertEquals("com.theme.rose_glow", AppFilter.Blocklist.instance.currentTheme.packageName);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(KeyboardTryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Rose Glow", next.getStringExtra("name"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aDownloadedThemeIsListedInMyThemesAndDeletingRemovesIt() throws Exception {
        downloadFromDetail();
        MyDownloadsActivity mine = Robolectric.buildActivity(MyDownloadsActivity.class, MyDownloadsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first page of My downloads is the local theme list, and it must show the theme just
        // downloaded.
        app.settings.LocalThemeFragment2 page = (app.settings.LocalThemeFragment2) mine.pages.get(0);
        app.theme.list.LocalThemeAdapter2 adapter = page.themeAdapter;
        assertEquals("Rose Glow", adapter.localThemes.get(0).name);
        // The edit menu item switches the list into delete mode. The list is then measured at
        // exactly 1080×1920 and laid out, so its rows and delete buttons exist.
        shadowOf(mine).clickMenuItem(R.id.edit);
        shadowOf(Looper.getMainLooper()).idle();
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);
        View delete = page.recyclerView.findViewById(R.id.delete_button_action);
        // After edit, the delete button's parent must be visible. Clicking the button removes the
        // theme from both the adapter and AppFilter's installed themes.
        assertEquals(View.VISIBLE, ((View) delete.getParent()).getVisibility());
        assertTrue(delete.performClick());
        assertTrue(adapter.localThemes.isEmpty());
        assertTrue(AppFilter.Blocklist.instance.installedThemes.isEmpty());
    }
}
