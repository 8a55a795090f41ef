/*
 * Drives the theme category list under Robolectric against the local theme store server, with the
 * category chosen through cached remote config. Each test writes a tag into the config cache and
 * attaches a fresh category fragment. It then polls the main looper while the fragment loads
 * pages. The first test scrolls to the end repeatedly until paging stops. The second hides an
 * installed theme, and the third expects the empty message for an unknown tag.
 */
package app.theme2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bralerix.ui.store.foryou.model.ForyouThumb;
import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.startup.AppContext;
import config.ConfigManager;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class ForYouListTest {

    @Before
    public void setUp() throws Exception {
        // The server and the app context must be ready before the fragment is created, because the
        // fragment loads from the server as soon as it is attached.
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private ThemeCategoryFragment open(String tag) {
        // Writing the tag into the config cache before the fragment exists lets the fragment read
        // the category under the key theme_cate4u_review.
        ConfigManager.getInstance().cache.writeContent("{\"theme_cate4u_review\":\"" + tag + "\"}");
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ThemeCategoryFragment fragment = new ThemeCategoryFragment();
        // commitNow attaches the fragment synchronously, so its views and adapter exist when this
        // method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Polls up to 200 rounds of 20 ms (about 4 s) until the fragment's page counter reaches the
     * given page. A final idle runs anything posted by the last load. It never fails on timeout;
     * the caller's assertions do.
     */
    static void await(ThemeCategoryFragment fragment, int page) throws InterruptedException {
        for (int i = 0; i < 200 && fragment.page < page; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the whole grid, as at the end of a scroll, and tells the pager about it. */
    private static void scrollToEnd(ThemeCategoryFragment fragment) {
        // A measure spec of 0 means unspecified with size 0. The explicit 480 by 4000 layout is
        // tall enough to lay out every card.
        fragment.recyclerView2.measure(0, 0);
        fragment.recyclerView2.layout(0, 0, 480, 4000);
        // A downward scroll of 10 px sent straight to the fragment's listener stands in for a user
        // scroll and lets it decide whether to fetch the next page.
        fragment.scrollListener.onScrolled(fragment.recyclerView2, 0, 10);
    }

    private static String name(ThemeCategoryFragment fragment, int i) {
        return ((ForyouThumb) fragment.adapter.items.get(i)).name;
    }

    @Test
    public void listsTheTaggedThemesAndPagesOn() throws Exception {
        ThemeCategoryFragment fragment = open("all");
        // Waiting for page 2 means the first response has been applied.
        await(fragment, 2);
        assertEquals("Red Heartbeat", name(fragment, 0));
        // The loop keeps scrolling while the fragment is still on its first page or the adapter
        // reports more items. It stops after 300 rounds at most.
        for (int i = 0; i < 300 && (fragment.page == 1 || fragment.adapter.hasMore); i++) {
            scrollToEnd(fragment);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Paging ends with 7 items, on page 4, with hasMore cleared.
        assertEquals(7, fragment.adapter.items.size());
        assertEquals("Neon Green", name(fragment, 4));
        assertEquals("Star Sky", name(fragment, 6));
        assertEquals(4, fragment.page);
        assertFalse(fragment.adapter.hasMore);
        // A fresh layout binds the cards so the second child can be read back from the view.
        scrollToEnd(fragment);
        View card = fragment.recyclerView2.getChildAt(1);
        assertEquals("Pink Love", ((TextView) card.findViewById(R.id.nameTV)).getText().toString());
    }

    @Test
    public void installedThemeIsHidden() throws Exception {
        // Installing a package with this name makes the "love" list leave that theme out, so Rose
        // Glow moves up to the second of two items.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.theme.pink_love";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ThemeCategoryFragment fragment = open("love");
        await(fragment, 2);
        assertEquals(2, fragment.adapter.items.size());
        assertEquals("Rose Glow", name(fragment, 1));
    }

    @Test
    public void unknownTagShowsTheEmptyMessage() throws Exception {
        ThemeCategoryFragment fragment = open("nothing");
        // The unknown tag yields no data, so the loop waits for the empty title to gain text
        // rather than for a page.
        for (int i = 0; i < 200 && fragment.emptyTitle.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("No themes here yet", fragment.emptyTitle.getText().toString());
        assertTrue(fragment.adapter.items.isEmpty());
    }
}
