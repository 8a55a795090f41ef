package com.bralerix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.bralerix.ui.MenuActivity;
import com.bralerix.ui.fragment.HomeFragment;
import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        for (String page : new String[]{"app.theme2.ThemeCategoryFragment", "theme3d.ThemeCategory3dFragment", "app.themelist.ThemeListFragment",
                "app.categorylist.CategoryListFragment", HomeFragment.MORE_APPS,
                "app.ui.wallpaper.WallpaperPreviewFragment", "app.theme.preview.KeyboardPreviewFragment", "dorsaVan.preview.DorsaVanPreviewFragment"}) {
            try {
                Class.forName(page);
                present++;
            } catch (ClassNotFoundException e) {
            }
        }
        assertEquals(present, fragment.viewPager.getAdapter().getCount());
        home.findViewById(R.id.homeMenu).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
