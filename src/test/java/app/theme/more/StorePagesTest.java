/*
 * Opens HomeActivity against a local ThemeStoreServer and visits store pages by selecting them in
 * the home ViewPager. The more-apps page loads two lists and opens an install sheet whose button
 * starts a VIEW intent for the store page. Pulling that sheet up opens similar themes, and theme
 * cards open ThemeContentActivity. The single list and 3D pages load their items, and with the
 * server stopped the 3D page shows an error whose retry button loads again. open looks up a page's
 * fragment among HomeFragment's child fragments, and await retries an assertion while idling the
 * looper, because loads finish on other threads.
 */
package app.theme.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.fragment.HomeFragment;
import com.bralerix.ui.ThemeContentActivity;
import com.bralerix.ui.home.HomeActivity;
import com.bralerix.ui.similar.SimilarAppsActivity;
import com.bralerix.ui.store.foryou.model.ForyouThumb;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.install.dialog.PromotionBottomSheetFragment;
import app.startup.AppContext;
import app.themelist.ThemeListFragment;
import app.ui.binding.PromotionDialogBinding;
import theme3d.ThemeCategory3dFragment;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class StorePagesTest {
    /**
     * Built fresh in setUp for each test, after the server and AppContext are ready.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private <T extends Fragment> T open(String page, Class<T> type) throws InterruptedException {
        HomeFragment pages = home.homeFragment;
        // The page key is turned into its pager index, and the looper is idled so the pager
        // creates that page's fragment before the search.
        pages.viewPager.setCurrentItem(pages.pages.indexOf(page));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : pages.getChildFragmentManager().getFragments()) {
            // The first child fragment of the requested type is returned; if none matches, the
            // page key becomes the error message.
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(page);
    }

    /**
     * Runs the check after each idle; on a runtime or assertion error it sleeps 20 ms and tries
     * again. When i reaches 200 it rethrows the last error, after about 4 s of sleeping.
     */
    private static void await(Runnable check) throws InterruptedException {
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

    @Test
    public void moreAppsListsTheServerThemesAndTheSheetOpensTheStorePage() throws Exception {
        final MoreAppsFragment more = open(HomeFragment.MORE_APPS, MoreAppsFragment.class);
        await(() -> assertEquals("Dark Night", more.customizeMoreAdapter.themes.get(0).getTheme().getName()));
        assertEquals(2, more.customizeMoreAdapter.themes.size());
        await(() -> assertEquals("Neon Blue", more.featuredMoreAdapter.themes.get(0).getTheme().getName()));

        // invoke calls the click handler directly with the second theme, which the sheet shows as
        // Star Sky.
        more.customizeItemClick.invoke(more.customizeMoreAdapter.themes.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by its install tag in the parent fragment manager.
        PromotionBottomSheetFragment sheet = (PromotionBottomSheetFragment) more.getParentFragmentManager().findFragmentByTag("install");
        PromotionDialogBinding binding = (PromotionDialogBinding) sheet.binding;
        assertEquals("Star Sky", binding.nameTV.getText().toString());
        // The CTA click starts a VIEW intent whose store link carries the theme's package id and
        // then more query parameters.
        binding.ctaIV.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.theme.star_sky&"));
    }

    @Test
    public void pullingTheSheetUpOpensTheSimilarThemes() throws Exception {
        final MoreAppsFragment more = open(HomeFragment.MORE_APPS, MoreAppsFragment.class);
        await(() -> assertEquals(2, more.customizeMoreAdapter.themes.size()));
        more.customizeItemClick.invoke(more.customizeMoreAdapter.themes.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        final PromotionBottomSheetFragment sheet = (PromotionBottomSheetFragment) more.getParentFragmentManager().findFragmentByTag("install");
        // Waits for the sheet to report itself expanded before the behaviour is forced to
        // STATE_EXPANDED.
        await(() -> assertTrue(sheet.expanded));
        BottomSheetBehavior.from(((PromotionDialogBinding) sheet.binding).bottomLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        // One second of looper time lets the state change start SimilarAppsActivity and remove the
        // sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent similar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SimilarAppsActivity.class.getName(), similar.getComponent().getClassName());
        assertFalse(sheet.isAdded());
        SimilarAppsActivity page = Robolectric.buildActivity(SimilarAppsActivity.class, similar).setup().get();
        // The similar-apps page shows as many rows as the sheet held items.
        assertEquals(sheet.items.size(), ((RecyclerView) page.findViewById(R.id.appsRV)).getAdapter().getItemCount());
    }

    @Test
    public void aThemeCardOpensThatThemesDetail() throws Exception {
        final ThemeListFragment list = open("app.themelist.ThemeListFragment", ThemeListFragment.class);
        await(() -> assertEquals(3, list.adapter.items.size()));
        // Measured and laid out by hand at 480 by 2000, so row 1 has a view holder that can be
        // clicked.
        list.contentList.measure(0, 0);
        list.contentList.layout(0, 0, 480, 2000);
        list.contentList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThemeContentActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the clicked card's theme under key_theme, matched here by
        // name.
        assertEquals(((ForyouThumb) list.adapter.items.get(1)).name, ((Theme) detail.getSerializableExtra("key_theme")).name);
    }

    @Test
    public void theSingleListAndThe3dPageShowTheirListKeys() throws Exception {
        final ThemeListFragment list = open("app.themelist.ThemeListFragment", ThemeListFragment.class);
        await(() -> assertEquals(3, list.adapter.items.size()));
        assertEquals("Red Heartbeat", ((ForyouThumb) list.adapter.items.get(0)).name);

        final ThemeCategory3dFragment threeD = open("theme3d.ThemeCategory3dFragment", ThemeCategory3dFragment.class);
        await(() -> assertEquals(2, threeD.adapter.items.size()));
        assertEquals("Neon Green", ((ForyouThumb) threeD.adapter.items.get(1)).name);
    }

    @Test
    public void aFailedLoadShowsTheMessageAndRetryLoadsAgain() throws Exception {
        // Stopping the server first makes the 3D page's load fail and put a message in titleView.
        ThemeStoreServer.stop();
        final ThemeCategory3dFragment threeD = open("theme3d.ThemeCategory3dFragment", ThemeCategory3dFragment.class);
        await(() -> assertTrue(((TextView) threeD.titleView).getText().length() > 0));
        // The server is restarted before retry is clicked, so the second load returns the two
        // items.
        ThemeStoreServer.start();
        threeD.buttonView.performClick();
        await(() -> assertEquals(2, threeD.adapter.items.size()));
    }
}
