/*
 * Opens the text-face tab of the sticker store in NavigationActivityNew, clicks its first row and
 * follows the EmoticonDetailActivity that starts. Adding a pack turns its button from Add to
 * Added, disables it, and stores the pack first in EmoticonStorage. A detail opened from that
 * stored pack shows Added straight away. Sharing shows a SetupDialog of targets, and tapping the
 * first sends an ACTION_SEND text to that package and closes the dialog.
 */
package emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.emoticon.ui.activity.EmoticonDetailActivity;
import com.bralerix.ikeyboarduirestruct.NavigationActivityNew;
import com.android.inputmethod.latin.setup.SetupDialog;
import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.emoticon.EmoticonStorage;
import app.settings.StickerStoreFragment;
import app.startup.AppContext;
import app.util2.ShareUtils;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class EmoticonDetailTest {

    /**
     * Kept in a field so later steps can use the store activity, such as building the second
     * detail intent from it.
     */
    private NavigationActivityNew store;

    private Intent openFirstPack() throws Exception {
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        store = Robolectric.buildActivity(NavigationActivityNew.class).setup().get();
        StickerStoreFragment tabs = (StickerStoreFragment) store.getSupportFragmentManager().findFragmentById(com.ikeyboard.theme.red.heartbeat.live.R.id.navigation_container);
        // Switches to the text-face tab and idles, so its fragment view exists before requireView.
        tabs.viewPager.setCurrentItem(tabs.textfaceIndex);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) tabs.fragments.get(tabs.textfaceIndex).requireView();
        list.measure(0, 0);
        // Measuring and laying out binds the rows, so position 0 has a view holder to click.
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        return shadowOf(store).getNextStartedActivity();
    }

    @Test
    public void aTextFacePackOpensItsDetailAndAddingPutsItInMine() throws Exception {
        Intent next = openFirstPack();
        assertEquals(EmoticonDetailActivity.class.getName(), next.getComponent().getClassName());

        EmoticonDetailActivity detail = Robolectric.buildActivity(EmoticonDetailActivity.class, next).setup().get();
        assertEquals("Add", detail.actionButton.getText().toString());
        detail.actionButton.performClick();
        assertEquals("Added", detail.actionButton.getText().toString());
        assertFalse(detail.actionButton.isEnabled());
        // The first entry in storage is the pack just added.
        assertEquals(detail.emoticon.title, EmoticonStorage.load().get(0).title);

        EmoticonDetailActivity again = Robolectric.buildActivity(EmoticonDetailActivity.class,
                new Intent(store, EmoticonDetailActivity.class).putExtra("emoticon", EmoticonStorage.load().get(0))).setup().get();
        // A detail built directly from the stored pack shows Added without a click, so its state
        // comes from storage.
        assertEquals("Added", again.actionButton.getText().toString());
    }

    @Test
    public void sharingOffersTheInstalledAppsAndSendsTheTextToTheOneTapped() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registers an installed package so it can appear among the share targets.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        EmoticonDetailActivity detail = Robolectric.buildActivity(EmoticonDetailActivity.class, openFirstPack()).setup().get();
        detail.shareButton.performClick();
        SetupDialog dialog = ShareUtils.dialogRef.get();
        RecyclerView targets = (RecyclerView) dialog.getView(R.id.rv_share);
        // Two targets are expected with this one package installed, and position 0 must be that
        // package.
        assertEquals(2, targets.getAdapter().getItemCount());
        targets.measure(0, 0);
        targets.layout(0, 0, 480, 200);
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(detail.getString(R.string.text_face_share_content)));
        // The dialog closes once a target is chosen.
        assertFalse(dialog.isShowing());
    }
}
