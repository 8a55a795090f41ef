/*
 * Saves a sound folder on disk and opens the downloads activity on its sound tab. Tapping the
 * Default row should store that sound, hand it to the sync manager and open the try-out screen. In
 * edit mode, deleting the saved sound should remove its row, its downloaded name and, a little
 * later, its folder.
 */
package sound.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.startup.AppContext;
import app.startup.ServiceInitializer;
import com.bralerix.sound.ui.KeyboardSoundTryActivity;
import com.bralerix.ui.MyDownloadsActivity;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import settings.DictStore;
import sounds.SoundManager;
import sync.CloudSyncManager;

@RunWith(RobolectricTestRunner.class)
public class MySoundsTest {

    /**
     * Returns the first attached row whose sound name equals name, or null when none matches. The
     * list is laid out again on each call, so it reflects the latest adapter changes.
     */
    private View row(LocalSoundFragment2 page, String name) {
        RecyclerView list = page.recyclerView;
        list.measure(0, 0);
        // The fixed 480 by 4000 pixel layout makes the RecyclerView attach rows, so getChildCount
        // is not zero; rows that fall outside that height are not attached and so are not found.
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            long at = page.itemManager.getExpandablePosition(list.getChildAdapterPosition(list.getChildAt(i)));
            // The packed position holds the child index in its upper 32 bits. The cast back to int
            // keeps the sign, so group header rows fail the child >= 0 check and are skipped.
            int child = (int) (at >>> 32);
            if (child >= 0) {
                // Group 0 takes names from onlineSounds; every other group takes them from
                // localSounds.
                boolean online = page.adapter.getGroupIndex((int) at) == 0;
                Sound sound = (online ? page.adapter.onlineSounds : page.adapter.localSounds).get(child);
                if (name.equals(sound.name)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Test
    public void applyingASoundOpensTheTryScreenAndDeletingADownloadedOneRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        ServiceInitializer.initialize(app);
        // Naming a component in this app's package as the default input method lets the apply tap
        // go straight to the try-out screen instead of input method settings.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
        SoundManager manager = SoundManager.getInstance();
        Sound bubble = new Sound();
        bubble.name = "Bubble";
        bubble.type = 5;
        File dir = new File(manager.getSoundDir(bubble));
        // mkdirs gives false if the folder already exists, so a leftover folder from an earlier
        // run fails the test here rather than later.
        assertTrue(dir.mkdirs() && new File(dir, "config.json").createNewFile());
        manager.saveSound(bubble);
        SoundManager.setCurrentSound(bubble);

        MyDownloadsActivity downloads = Robolectric.buildActivity(MyDownloadsActivity.class,
                MyDownloadsActivity.newIntent(app, "sound")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LocalSoundFragment2 page = (LocalSoundFragment2) downloads.currentPage;
        row(page, "Default").performClick();
        assertEquals("Default", DictStore.getSoundName("Sound Off"));
        assertEquals("Default", ((soundeffect.NamedSound) CloudSyncManager.getInstance().sound).name);
        Intent next = shadowOf(downloads).getNextStartedActivity();
        assertEquals(KeyboardSoundTryActivity.class.getName(), next.getComponent().getClassName());

        // The edit menu item switches the page into delete mode, which is why the Bubble row's
        // delete button is visible below.
        downloads.onOptionsItemSelected(new RoboMenuItem(R.id.edit));
        View delete = row(page, "Bubble").findViewById(R.id.delete_button_action);
        assertEquals(1, page.adapter.onlineSounds.size());
        assertEquals(2, page.adapter.localSounds.size());
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Runs the list update posted by the delete before the row is looked up again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, row(page, "Bubble"));
        assertTrue(manager.getDownloadedNames().isEmpty());
        // The folder is removed in the background, so the check polls up to 100 times, 20 ms apart
        // (about two seconds), idling the main looper each time.
        for (int i = 0; i < 100 && dir.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dir.exists());
    }
}
