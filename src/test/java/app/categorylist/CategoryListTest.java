/*
 * Robolectric test that the category list fragment fills from the local theme store server, and
 * that tapping a category row starts CategoryThemesActivity, which then lists that category's
 * themes. Data arrives asynchronously, so idleUntil alternates main-looper idling with short
 * sleeps until a condition holds.
 */
package app.categorylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bralerix.ui.CategoryThemesActivity;
import com.bralerix.ui.store.category.model.CategoryThumb;
import com.bralerix.ui.store.category.model.ColorGroupHorizontalContainer;
import com.bralerix.ui.store.foryou.model.ForyouThumb;
import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapters.ThemeAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.startup.AppContext;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    @Before
    public void setUp() throws Exception {
        // The store server and the app context must be ready before the fragment asks for data.
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls at most 200 times with 20 ms sleeps, about 4 seconds in all; it returns quietly on
     * timeout, so the assertions that follow report the failure.
     */
    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void categoryTapListsThatCategory() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CategoryListFragment fragment = new CategoryListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> !fragment.adapter.items.isEmpty());
        // Position 0 is the colour group row and position 1 the first category, five items in all.
        assertTrue(fragment.adapter.items.get(0) instanceof ColorGroupHorizontalContainer);
        assertEquals("love", ((CategoryThumb) fragment.adapter.items.get(1)).getName());
        assertEquals(5, fragment.adapter.items.size());

        RecyclerView list = fragment.contentList;
        // The list gets no layout pass of its own here, so measuring it and laying it out at 480
        // by 2000 creates its child views; child 2 is then the row at adapter position 2.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(2).performClick();
        // The click is expected to start the category screen, and the captured intent is replayed
        // to build that activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryThemesActivity.class.getName(), intent.getComponent().getClassName());

        CategoryThemesActivity themes = Robolectric.buildActivity(CategoryThemesActivity.class, intent).setup().get();
        ThemeAdapter adapter = (ThemeAdapter) ((RecyclerView) themes.findViewById(R.id.contentContainer)).getAdapter();
        // The themes adapter also fills asynchronously; the sample category holds two themes.
        idleUntil(() -> !adapter.items.isEmpty());
        assertEquals(2, adapter.items.size());
        assertEquals("Neon Blue", ((ForyouThumb) adapter.items.get(0)).name);
        assertEquals(View.VISIBLE, themes.findViewById(R.id.contentContainer).getVisibility());
    }
}
