/*
 * Stores three sticker groups, opens the downloads screen on its sticker tab and moves the first
 * group to the end in the adapter of the user's own groups. It then checks that exactly one
 * sticker_position_updated local broadcast fires and that sticker2_groups.json holds the new
 * order. Loading and saving finish off the main thread, so the test polls by idling the looper and
 * also sleeping in real time.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.model.Sticker2;
import com.bralerix.ui.MyDownloadsActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics3.StickerManager;
import app.startup.AppContext;

@RunWith(RobolectricTestRunner.class)
public class StickerReorderTest {

    /**
     * Builds a minimal group whose key is also its name; every other field keeps its default.
     */
    private static Sticker2.StickerGroup group(String key) {
        Sticker2.StickerGroup group = new Sticker2.StickerGroup();
        group.key = key;
        group.name = key;
        return group;
    }

    @Test
    public void draggingAGroupInMyStickersPersistsTheOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        StickerManager.getStorage().persist(app, Arrays.asList(group("hearts"), group("cats"), group("emoji_classic")));
        List<Intent> updates = new ArrayList<>();
        // Registered before the activity starts, so no position update can be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.add(intent);
            }
        }, new IntentFilter("sticker_position_updated"));

        MyDownloadsActivity downloads = Robolectric.buildActivity(MyDownloadsActivity.class,
                MyDownloadsActivity.newIntent(app, "sticker")).setup().get();
        // Page index 2 of the downloads screen is the management fragment that lists the stored
        // groups.
        StickerManagementFragment mine = (StickerManagementFragment) downloads.pages.get(2);
        // Polls up to 200 rounds of idle plus a 20 ms sleep, about 4 s of real time, until the
        // adapter holds the groups loaded in the background.
        for (int i = 0; i < 200 && (mine.adapter == null || mine.adapter.getDataItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, mine.adapter.getDataItemCount());

        // Moving position 0 to position 2 turns hearts, cats, emoji_classic into cats,
        // emoji_classic, hearts.
        mine.adapter.canMoveItem(0, 2);
        File file = new File(app.getFilesDir(), "sticker2_groups.json");
        // Each round advances the looper 50 ms and sleeps 10 ms, stopping once a broadcast has
        // arrived.
        for (int i = 0; i < 200 && updates.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // A single move must produce exactly one broadcast.
        assertEquals(1, updates.size());
        List<Sticker2.StickerGroup> saved = Sticker2.StickerGroup.listFromJson(
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(Arrays.asList("cats", "emoji_classic", "hearts"),
                Arrays.asList(saved.get(0).key, saved.get(1).key, saved.get(2).key));
    }
}
