/*
 * Checks the wallpaper feed and unlock history against the local theme store server. Java reaches
 * the Kotlin suspend functions through runBlocking with an explicit continuation. Pages are read
 * by offset, and each response carries the offset of the next page. Unlocking marks a wallpaper
 * unlocked at once; the saved history is read back newest first, and its state can be copied onto
 * a freshly fetched wallpaper.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.network.WallpaperRepository;
import app.wallpaper.unlock.WallpaperUnlockManager;
import com.bralerix.data.model.wallpaper.StateKt;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperData;
import com.bralerix.data.model.wallpaper.WallpaperKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFeedTest {

    @Before
    public void setUp() throws Exception {
        ThemeStoreServer.start();
    }

    /**
     * runBlocking returns Object, so the result is cast to the type fetchWallpapers produces.
     */
    private static WallpaperData page(int offset) throws Exception {
        return (WallpaperData) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> WallpaperRepository.INSTANCE.fetchWallpapers("wallpapers", offset, cont));
    }

    @Test
    public void feedPagesTheServersWallpapersByOffset() throws Exception {
        WallpaperData first = page(0);
        List<Wallpaper> list = first.getSections().get(0).getWallpapers();
        assertEquals("wallpapers", first.getTitle());
        assertEquals(4, list.size());
        assertEquals("w1", list.get(0).getKey());
        assertFalse(WallpaperKt.isLocked(list.get(0)));
        assertTrue(WallpaperKt.isLocked(list.get(1)));
        // The returned offset is the start of the next page: 4 items from offset 0 give offset 4,
        // and the page read there is empty.
        assertEquals(4, first.getOffset());
        assertTrue(page(first.getOffset()).getSections().get(0).getWallpapers().isEmpty());
    }

    private static List<Wallpaper> history() throws Exception {
        return (List<Wallpaper>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> WallpaperUnlockManager.INSTANCE.getWallpapers(cont));
    }

    /**
     * Polls up to 100 rounds of 20 ms until the history has the given size, then returns a fresh
     * read whether or not the size was reached.
     */
    private static List<Wallpaper> awaitHistory(int size) throws Exception {
        for (int i = 0; i < 100 && history().size() != size; i++) {
            Thread.sleep(20);
        }
        return history();
    }

    @Test
    public void unlockedWallpapersAreKeptNewestFirstInHistoryJson() throws Exception {
        List<Wallpaper> list = page(0).getSections().get(0).getWallpapers();
        assertTrue(history().isEmpty());
        // unlock changes the passed object right away; the history is waited for separately.
        WallpaperUnlockManager.INSTANCE.unlock(list.get(1));
        assertFalse(WallpaperKt.isLocked(list.get(1)));
        awaitHistory(1);
        WallpaperUnlockManager.INSTANCE.unlock(list.get(3));
        List<Wallpaper> saved = awaitHistory(2);
        // w4, unlocked second, comes before w2.
        assertEquals("w4", saved.get(0).getKey());
        assertEquals("w2", saved.get(1).getKey());

        // A new fetch knows nothing of the unlock, so the same wallpaper arrives locked.
        Wallpaper fresh = page(0).getSections().get(0).getWallpapers().get(3);
        assertTrue(WallpaperKt.isLocked(fresh));
        // Copying the saved state onto the fresh object is enough to make it read unlocked.
        StateKt.set(fresh.getState(), saved.get(0).getState());
        assertFalse(WallpaperKt.isLocked(fresh));
    }
}
