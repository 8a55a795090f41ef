package emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.emoticon.ui.activity.EmoticonDetailActivity;
import com.bralerix.ikeyboarduirestruct.NavigationActivityNew;
import com.bralerix.request.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.emoticon.EmoticonStorage;
import app.settings.StickerStoreFragment;
import app.startup.AppContext;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class EmoticonDetailTest {

    @Test
    public void aTextFacePackOpensItsDetailAndAddingPutsItInMine() throws Exception {
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        RequestManager.getInstance().init(RuntimeEnvironment.getApplication());
        NavigationActivityNew store = Robolectric.buildActivity(NavigationActivityNew.class).setup().get();
        StickerStoreFragment tabs = (StickerStoreFragment) store.getSupportFragmentManager().findFragmentById(com.ikeyboard.theme.red.heartbeat.live.R.id.navigation_container);
        tabs.viewPager.setCurrentItem(tabs.textfaceIndex);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) tabs.fragments.get(tabs.textfaceIndex).requireView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(EmoticonDetailActivity.class.getName(), next.getComponent().getClassName());

        EmoticonDetailActivity detail = Robolectric.buildActivity(EmoticonDetailActivity.class, next).setup().get();
        assertEquals("Add", detail.actionButton.getText().toString());
        detail.actionButton.performClick();
        assertEquals("Added", detail.actionButton.getText().toString());
        assertFalse(detail.actionButton.isEnabled());
        assertEquals(detail.emoticon.title, EmoticonStorage.load().get(0).title);

        EmoticonDetailActivity again = Robolectric.buildActivity(EmoticonDetailActivity.class,
                new Intent(store, EmoticonDetailActivity.class).putExtra("emoticon", EmoticonStorage.load().get(0))).setup().get();
        assertEquals("Added", again.actionButton.getText().toString());
    }
}
