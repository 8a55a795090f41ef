/*
 * Fetches page 1 of sticker groups from the theme store through the sticker API. It checks that
 * adding the first group from its detail screen stores that group. It also checks that adding
 * groups through StickerManager keeps one copy of each.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics3.StickerManager;
import app.startup.AppContext;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class StickerDetailTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ThemeStoreServer.start();
        AppContext.getInstance().init(app);
    }

    @Test
    public void addingAServerGroupPutsItInMyStickers() throws Exception {
        // execute() runs the call synchronously on the test thread, so the body is ready without
        // any waiting.
        ResultData<Sticker2.Stickers> page = RequestManager.getInstance().getStickerApi()
                .fetchStickers(1, 20, "en").execute().body();
        assertEquals(2, page.data.stickers.size());
        Sticker2.StickerGroup group = page.data.stickers.get(0);
        Sticker2ContentActivity activity = Robolectric.buildActivity(Sticker2ContentActivity.class,
                Sticker2ContentActivity.Companion.createIntent(app, group, false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hearts", activity.binding.applyText.getText().toString());
        assertEquals(1, activity.stickerAdapter.getItemCount());

        // A tap on nameText starts adding the group. The add completes asynchronously, so the loop
        // waits up to 10 s for viewModel.contains to turn true.
        activity.binding.nameText.performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!activity.viewModel.contains && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle flushes UI updates posted after the flag flips, such as the status text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.sticker2_added), activity.binding.statusTextView.getText().toString());
        // After the add, the status text, the activity's result code and the stored groups all
        // change. The first stored group must be "hearts".
        assertEquals(32768, shadowOf(activity).getResultCode());
        assertEquals("hearts", StickerManager.getStorage().readGroups(app).get(0).key);
    }

    @Test
    public void secondServerGroupNeedsUnlockAndAddingAgainKeepsOneCopy() throws Exception {
        Sticker2.Stickers page = RequestManager.getInstance().getStickerApi()
                .fetchStickers(1, 20, "en").execute().body().data;
        assertTrue(page.stickers.get(1).needLock());
        // Adds cats, then hearts, then cats again. The repeat must not create a second entry, so
        // two groups remain and cats is still first.
        StickerManager.getInstance().addStickerGroup(app, page.stickers.get(1));
        StickerManager.getInstance().addStickerGroup(app, page.stickers.get(0));
        StickerManager.getInstance().addStickerGroup(app, page.stickers.get(1));
        assertEquals("cats", StickerManager.getStorage().readGroups(app).get(0).key);
        assertEquals(2, StickerManager.getStorage().readGroups(app).size());
    }
}
