package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.network.WallpaperRepository;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperData;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.request.RequestManager;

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
        RequestManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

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
        assertEquals(4, first.getOffset());
        assertTrue(page(first.getOffset()).getSections().get(0).getWallpapers().isEmpty());
    }
}
