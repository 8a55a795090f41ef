/*
 * Tests the sticker store against a local ThemeStoreServer that setUp starts. The online tab
 * fetches two groups, and a result from the detail screen marks a group as installed, broadcasts
 * sticker_added and adds one row to My Stickers. Replies arrive on other threads, so idleUntil
 * alternates looper time with real sleeps. The second test connects the store list, the detail
 * activity and the management fragment by hand, through Robolectric's started-for-result intent
 * and receiveResult.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.model.Sticker2;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.Sticker2StoreOptimizedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.startup.AppContext;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest {

    @Before
    public void setUp() throws Exception {
        // The server is up before AppContext is initialised and before any fragment asks for
        // groups.
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls up to 300 rounds of 20 ms looper time plus a 20 ms sleep, about 6 s at worst. It
     * returns quietly on timeout and leaves the following assertion to report the failure.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void onlineGroupsShowAndAnAddedGroupIsMarked() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        StickerAllFragment fragment = new StickerAllFragment();
        // commitNow attaches the fragment at once, so its adapter exists before polling starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> fragment.adapter.getDataItemCount() > 0);
        assertEquals("Hearts", fragment.adapter.groups.get(0).name);
        // getDataItemCount counts only the groups themselves.
        assertEquals(2, fragment.adapter.getDataItemCount());
        // A short first page leaves no loading row under the groups.
        assertEquals(2, fragment.adapter.getItemCount());

        // The detail screen saves the group and answers 32768; the list marks it and tells the others.
        List<Intent> added = new ArrayList<>();
        // Registered before the result is delivered, because the broadcast is seen only after
        // later idling.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                added.add(intent);
            }
        }, new IntentFilter("com.ikeyboard.theme.red.heartbeat.live.sticker_added"));
        Sticker2.StickerGroup group = fragment.adapter.groups.get(1);
        // installedKeys is updated during this call, while the broadcast has to be waited for
        // below.
        fragment.onActivityResult(12288, 32768, new Intent().putExtra("group", group));
        assertTrue(fragment.adapter.installedKeys.contains(group.key));
        idleUntil(() -> !added.isEmpty());
        assertEquals(group.key, ((Sticker2.StickerGroup) added.get(0).getParcelableExtra("group")).key);
    }

    @Test
    public void oneAddFromTheDetailPageMakesOneRowInMyStickers() throws Exception {
        Sticker2StoreOptimizedActivity store = Robolectric.setupActivity(Sticker2StoreOptimizedActivity.class);
        // In the store's fragment manager, index 0 is the all-groups list and index 1 is the
        // management list.
        StickerAllFragment all = (StickerAllFragment) store.getSupportFragmentManager().getFragments().get(0);
        StickerManagementFragment mine = (StickerManagementFragment) store.getSupportFragmentManager().getFragments().get(1);
        idleUntil(() -> all.adapter.getDataItemCount() > 0);
        // Measured and laid out by hand at 1080 by 1920, so the RecyclerView binds child views
        // that can be clicked.
        RecyclerView list = all.stickerList.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        // The row click starts the detail screen for a result, and that intent is reused to build
        // the activity.
        Intent open = shadowOf(store).getNextStartedActivityForResult().intent;
        Sticker2ContentActivity detail = Robolectric.buildActivity(Sticker2ContentActivity.class, open).setup().get();
        // Tapping the name text adds the group; viewModel.contains becomes true once the group is
        // saved.
        detail.binding.nameText.performClick();
        idleUntil(() -> detail.viewModel.contains);
        // receiveResult passes the detail screen's result code and intent back to the store
        // activity.
        shadowOf(store).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // One second of looper time lets the posted update reach the management list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One add gives exactly one row, the hearts group.
        assertEquals(1, mine.adapter.groups.size());
        assertEquals("hearts", mine.adapter.groups.get(0).key);
    }
}
