/*
 * Robolectric tests of the fonts that ZalleRioManager applies to typed characters. They cover
 * typing through an applied font, adding a server font from its detail page, deleting fonts on the
 * manage tab, and opening the store from that tab with added fonts marked. Each test registers a
 * ZalleRioProvider before using the manager. Setting ZalleRioManager.instance to null makes
 * getInstance build a fresh manager, so checks after that point see only what was stored. The type
 * helper shows the current font's mapping for a whole word.
 */
package zallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.lanberen.ZalleRioManager;
import app.startup.ZalleRioProvider;
import com.bralerix.modularization.ZalleRio;
import app.startup.AppContext;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.MyDownloadsActivity;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.zallerio.model.ZalleRioResouce;
import java.util.List;
import app.settings.StickerStoreFragment;
import app.zallerio.ZalleRioListFragment;
import app.zallerio.ZalleRioManageFragment;
import com.bralerix.ikeyboarduirestruct.NavigationActivityNew;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class CoolFontTest {

    /**
     * Builds the output one character at a time through styleCharacter. Characters the font does
     * not map come back unchanged, as the comma, space and digit show.
     */
    private static String type(String word) {
        StringBuilder sb = new StringBuilder();
        for (char c : word.toCharArray()) {
            sb.append(ZalleRioManager.getInstance().styleCharacter(c, true));
        }
        return sb.toString();
    }

    @Test
    public void applyingAFontChangesTypedTextAndAddedFontsPersist() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(context);
        ZalleRio.setGetInstanceCallback(new ZalleRioProvider());
        ZalleRioManager manager = ZalleRioManager.getInstance();
        // With no font applied, the text passes through unchanged.
        assertEquals("Hello, 2", type("Hello, 2"));

        ZalleRioResouce circled = manager.getFontByKey("\u24d7\u24d4\u24db\u24db\u24de");
        assertTrue(manager.applyFont(context, circled));
        assertEquals("\u24d7\u24d4\u24db\u24db\u24de", type("hello"));
        // Upper-case input gives the same result as lower-case, and the punctuation and digit are
        // kept.
        assertEquals("\u24d7\u24d4\u24db\u24db\u24de, 2", type("HELLO, 2"));
        // Applying the font that is already applied returns false.
        assertFalse(manager.applyFont(context, circled));

        ZalleRioResouce upsideDown = manager.getFontByKey("\u0265\u01dd\u05df\u05dfo");
        manager.addRecentFont(upsideDown);
        manager.addRecentFont(circled);
        // After adding upsideDown, then circled, then upsideDown again, the fresh manager lists
        // two fonts with circled first, so the repeat added no duplicate.
        manager.addRecentFont(upsideDown);
        ZalleRioManager.instance = null;
        List<ZalleRioResouce> added = ZalleRioManager.getInstance().getAddedFonts();
        assertEquals(2, added.size());
        assertEquals(circled, added.get(0));
        // The second entry is upsideDown, whose lower-case array has 26 entries.
        assertEquals(26, added.get(1).getLowCaseArray().length);
        assertEquals(circled, ZalleRioManager.getInstance().getAppliedFont());

        assertTrue(ZalleRioManager.getInstance().applyFont(context, ZalleRioManager.getInstance().getFontByKey("")));
        assertEquals("hello", type("hello"));
    }

    @Test
    public void aServerFontAddedFromItsPageBecomesLocalAndTypes() throws Exception {
        ThemeStoreServer.start();
        Context context = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(context);
        ZalleRio.setGetInstanceCallback(new ZalleRioProvider());
        // execute blocks until the server responds, so no looper polling is needed before reading
        // the list.
        List<ZalleRioResouce> fonts = RequestManager.getInstance().getApi().fetchCoolFonts("1").execute().body().data.list;
        assertEquals("\u24e1\u24de\u24e4\u24dd\u24d3", fonts.get(0).getPreview());

        // The font travels as a Serializable extra under key_resource, the same key the store page
        // reads back further down.
        Intent intent = new Intent(context, ZalleRioContentActivity.class).putExtra("key_resource", fonts.get(0));
        ZalleRioContentActivity page = Robolectric.buildActivity(ZalleRioContentActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.binding.applyText.getVisibility());
        // Tapping apply adds the font and reveals a second button. Tapping that one applies the
        // font and finishes the page, as the typed result confirms.
        page.binding.applyText.performClick();
        assertTrue(ZalleRioManager.getInstance().getAddedFonts().contains(fonts.get(0)));
        assertEquals(View.VISIBLE, page.binding.fontApplyText.getVisibility());
        page.binding.fontApplyText.performClick();
        assertTrue(page.isFinishing());
        assertEquals("\u24d7\u24d4\u24db\u24db\u24de", type("hello"));
    }

    @Test
    public void deletingAFontInEditModeRemovesItFromTheManageList() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(context);
        ZalleRio.setGetInstanceCallback(new ZalleRioProvider());
        ZalleRioManager manager = ZalleRioManager.getInstance();
        ZalleRioResouce circled = manager.getFontByKey("\u24d7\u24d4\u24db\u24db\u24de");
        ZalleRioResouce upsideDown = manager.getFontByKey("\u0265\u01dd\u05df\u05dfo");
        manager.addRecentFont(upsideDown);
        manager.addRecentFont(circled);
        manager.applyFont(context, circled);

        MyDownloadsActivity downloads = Robolectric.buildActivity(MyDownloadsActivity.class, MyDownloadsActivity.createIntent(context)).setup().get();
        // Tab index 3 holds the font manage page. Idling lets it attach before currentPage is
        // read.
        downloads.tabLayout.getTabAt(3).select();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ZalleRioManageFragment page = (ZalleRioManageFragment) downloads.currentPage;
        assertEquals(3, page.adapter.getItemCount());
        downloads.onOptionsItemSelected(new RoboMenuItem(R.id.edit));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the circled row, as the title check confirms.
        View circledRow = page.recyclerView.getChildAt(1);
        assertEquals(circled.getPreview(), ((TextView) circledRow.findViewById(R.id.title)).getText().toString());
        // Deleting the applied font removes it from the adapter and the applied setting, so typed
        // text falls back to plain letters.
        circledRow.findViewById(R.id.iv_del).performClick();
        assertEquals(2, page.adapter.getItemCount());
        assertFalse(page.adapter.resources.contains(circled));
        assertEquals("hello", type("hello"));

        ZalleRioManager.instance = null;
        // The fresh manager lists one font, so the delete was stored and not only shown.
        assertEquals(1, ZalleRioManager.getInstance().getAddedFonts().size());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Idling rebinds the list before the next tap. Removing the last font leaves no items and
        // shows the empty view.
        page.recyclerView.getChildAt(1).findViewById(R.id.iv_del).performClick();
        assertEquals(0, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
    }

    @Test
    public void findMoreOpensTheStoreWithTheServersFontsFirstAndAddedOnesMarked() throws Exception {
        ThemeStoreServer.start();
        Context context = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(context);
        ZalleRio.setGetInstanceCallback(new ZalleRioProvider());
        ZalleRioResouce circled = ZalleRioManager.getInstance().getFontByKey("\u24d7\u24d4\u24db\u24db\u24de");
        ZalleRioManager.getInstance().addRecentFont(circled);

        MyDownloadsActivity downloads = Robolectric.buildActivity(MyDownloadsActivity.class, MyDownloadsActivity.createIntent(context)).setup().get();
        downloads.tabLayout.getTabAt(3).select();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((ZalleRioManageFragment) downloads.currentPage).findMoreView.performClick();
        Intent next = Shadows.shadowOf(downloads).getNextStartedActivity();
        assertTrue(downloads.isFinishing());

        NavigationActivityNew store = Robolectric.buildActivity(NavigationActivityNew.class, next).setup().get();
        StickerStoreFragment tabs = (StickerStoreFragment) store.getSupportFragmentManager().findFragmentById(R.id.navigation_container);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The store opens with its pager on the font tab at zalleRioIndex.
        assertEquals(tabs.zalleRioIndex, tabs.viewPager.getCurrentItem());
        ZalleRioListFragment fonts = tabs.zalleRioCategoryFragment;
        // Polls up to 200 times, 20 ms apart (about four seconds), until the font list fragment's
        // adapter has items.
        for (int i = 0; i < 200 && fonts.adapter.items.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        List<ZalleRioResouce> items = fonts.adapter.items;
        assertEquals("\u24e1\u24de\u24e4\u24dd\u24d3", items.get(0).getPreview());
        // The server's first font is not added, while the locally added circled font appears in
        // the same list marked as added.
        assertFalse(items.get(0).isAdded());
        assertTrue(items.get(items.indexOf(circled)).isAdded());

        // Tapping a font that is not added opens its detail page with that resource. Tapping the
        // added circled font starts nothing.
        fonts.recyclerView.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = Shadows.shadowOf(store).getNextStartedActivity();
        assertEquals(ZalleRioContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(items.get(0), page.getSerializableExtra("key_resource"));
        // Scrolling and idling attach the circled row, so findViewHolderForAdapterPosition does
        // not return null for it.
        fonts.recyclerView.recyclerView.scrollToPosition(items.indexOf(circled));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        fonts.recyclerView.recyclerView.findViewHolderForAdapterPosition(items.indexOf(circled)).itemView.performClick();
        assertEquals(null, Shadows.shadowOf(store).getNextStartedActivity());
    }
}
