/*
 * Builds HomeActivity against the test store server and checks how its pages are set up. The view
 * pager holds one page for each candidate page class present on the classpath. The for-you page
 * ends with an entry that opens TortaRenActivity. The "to_more_apps" extra selects the more-apps
 * page, and the menu button opens MenuActivity.
 */
package com.bralerix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bralerix.tortaren.TortaRenActivity;

import com.bralerix.ui.MenuActivity;
import com.bralerix.ui.fragment.HomeFragment;
import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.startup.AppContext;
import app.theme2.ThemeCategoryFragment;
import config.ConfigManager;

import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeHostsTheStorePagesThatExist() throws Exception {
        ThemeStoreServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment fragment = home.homeFragment;
        assertNotNull(fragment.viewPager);
        int present = 0;
        // The candidate list mixes literal class names with HomeFragment.MORE_APPS. Each name that
        // loads through Class.forName counts once, so the expected page count follows whichever
        // classes the build includes.
        for (String page : new String[]{"app.theme2.ThemeCategoryFragment", "theme3d.ThemeCategory3dFragment", "app.themelist.ThemeListFragment",
                "app.categorylist.CategoryListFragment", HomeFragment.MORE_APPS,
                "app.ui.wallpaper.WallpaperPreviewFragment", "app.theme.preview.KeyboardPreviewFragment", "dorsaVan.preview.DorsaVanPreviewFragment"}) {
            try {
                Class.forName(page);
                present++;
            } catch (ClassNotFoundException e) {
            }
        }
        // The count must match exactly. A page shown for an absent class, or a present class left
        // out, both fail here.
        assertEquals(present, fragment.viewPager.getAdapter().getCount());
        home.findViewById(R.id.homeMenu).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theForYouPageHoldsTheThemeCreatorsEntry() throws Exception {
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // Seeds the cached remote config with theme_cate4u_review set to "all" before home is
        // built.
        ConfigManager.getInstance().cache.writeContent("{\"theme_cate4u_review\":\"all\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ThemeCategoryFragment page = null;
        for (Fragment fragment : home.homeFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ThemeCategoryFragment) {
                page = (ThemeCategoryFragment) fragment;
            }
        }
        // Waits at most 200 rounds for the page's adapter to fill. If no ThemeCategoryFragment was
        // found, page is still null and this line throws.
        for (int i = 0; i < 200 && page.adapter.items.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        page.recyclerView2.measure(0, 0);
        // A tall 4000 px layout lets the RecyclerView bind rows down to the last one.
        page.recyclerView2.layout(0, 0, 480, 4000);
        // Position items.size() is one past the last theme item, which is the extra entry after
        // the themes. Clicking it must start TortaRenActivity with theme_key "home".
        page.recyclerView2.findViewHolderForAdapterPosition(page.adapter.items.size()).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TortaRenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", next.getStringExtra("theme_key"));
    }

    @Test
    public void theMoreAppsFlagOpensThatPage() throws Exception {
        ThemeStoreServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("to_more_apps", true);
        HomeFragment fragment = Robolectric.buildActivity(HomeActivity.class, intent).setup().get().homeFragment;
        // Idling runs any pending main-thread work before the current item is compared with the
        // index of MORE_APPS in the page list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fragment.pages.indexOf(HomeFragment.MORE_APPS), fragment.viewPager.getCurrentItem());
    }
}
