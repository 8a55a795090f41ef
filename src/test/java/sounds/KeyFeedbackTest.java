/*
 * Two Robolectric tests of sound removal and key feedback. The first saves a sound folder and
 * removes it with a task on the IO work mode whose result reaches a callback on the UI mode. It
 * polls the main looper until that callback fires, then checks that a cancelled submission never
 * calls back. The second writes vibration and auto-correct preferences, then checks the feedback
 * manager, the long-press delay in the settings service, the stored sound and a vibrate switch
 * that toggles its preference.
 */
package sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.startup.AppContext;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import menu2.AutoCorrectChecker;
import menu2.VibrateChecker;
import menuitem.SwitchItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;
import sounddata.RemoveSoundTask;
import soundeffect.PackageSound;
import sync.CloudSyncManager;

@RunWith(RobolectricTestRunner.class)
public class KeyFeedbackTest {

    @Test
    public void aRemovedSoundLosesItsFilesInTheBackgroundAndTheUiHearsBack() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        SoundManager manager = SoundManager.getInstance();
        Sound drum = new Sound();
        drum.name = "Drum";
        assertTrue(new File(manager.getSoundDir(drum)).mkdirs());
        assertTrue(new File(manager.getSoundDir(drum), "config.json").createNewFile());
        manager.saveSound(drum);
        assertEquals("Drum", manager.getDownloadedNames().get(0));

        List<Object> done = new ArrayList<>();
        // RemoveSoundTask runs on the IO work mode, and its result is handed to done::add on the
        // UI mode. That add only runs when the main looper is idled in the loop below.
        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), new RemoveSoundTask(manager, "Drum"))
                .submit(WorkMode.UI(), done::add);
        // Polls up to 100 times, 10 ms apart, until the background result has reached the UI
        // callback.
        for (int i = 0; i < 100 && done.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, done.size());
        assertFalse(manager.isDownloaded(drum));
        assertFalse(RuntimeEnvironment.getApplication().getFileStreamPath("Drum").exists());

        // submit returns an id. Cancelling it before the looper is idled keeps the callback from
        // running, so done still holds only the first result.
        int id = WorkMan.getInstance().obtain(Void.class).submit(WorkMode.UI(), done::add);
        WorkMan.getInstance().cancel(id);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done.size());
    }

    @Test
    public void feedbackFollowsTheSettingsAndTheMenuSwitches() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(context);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_vibration_duration_settings", 40).putString("auto_correction_threshold", "0").commit();
        CloudSyncManager feedback = CloudSyncManager.getInstance();
        // refresh rereads the preferences written above, which is how vibrationDuration picks up
        // the value 40.
        feedback.refresh();
        assertEquals(40, feedback.vibrationDuration);
        feedback.applyDelay(250);
        DictStore settings = ServiceManager.getService(ServiceType.SERVICE_SETTING);
        assertEquals(250, settings.getLongPressTimeout());
        PackageSound sound = new PackageSound("com.sound.pack");
        sound.setVolume(0.5f);
        feedback.setSound(sound);
        assertSame(sound, feedback.sound);

        assertFalse(new AutoCorrectChecker().isChecked());
        SwitchItem vibrate = new SwitchItem(context);
        vibrate.prefKey = "vibrate_on";
        vibrate.checker = new VibrateChecker();
        List<SwitchItem> switched = new ArrayList<>();
        vibrate.listener = switched::add;
        // The switch reads as checked before any vibrate_on value is stored. toggle flips it,
        // writes false under its prefKey and passes the item itself to its listener.
        assertTrue(vibrate.checker.isChecked());
        vibrate.toggle();
        assertFalse(vibrate.checked);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("vibrate_on", true));
        assertSame(vibrate, switched.get(0));
    }
}
