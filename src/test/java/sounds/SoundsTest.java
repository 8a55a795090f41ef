/*
 * Robolectric tests of sounds served by the server that ThemeStoreServer starts. The first test
 * loads the server list, marks a downloaded sound local and applies sounds on and off. The second
 * drives the detail page's VIP, download and apply actions and the try-out volume bar. The third
 * checks that sounds ask for input method settings until this app's keyboard is the default input
 * method. loadServerSounds sets up the app, keeps the sound service in a field for later queries
 * and polls until the list arrives.
 */
package sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import analytics3.SoundPermissionGate;
import app.startup.AppContext;
import app.startup.ServiceInitializer;
import callbacks.SoundLoadCallback;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.bralerix.sound.ui.KeyboardSoundTryActivity;
import com.bralerix.sound.ui.SoundContentActivity;
import com.kika.modulesystem.SystemContext;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest {

    /**
     * Set only by loadServerSounds; a test that skips that helper leaves it null.
     */
    private SoundService service;

    private List<Sound> loadServerSounds() throws Exception {
        ThemeStoreServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        ServiceInitializer.initialize(app);
        service = (SoundService) SystemContext.getInstance().getSystemService("kika_sound");
        List<Sound> loaded = new ArrayList<>();
        service.querySoundsFromServer(new SoundLoadCallback() {
            @Override
            public void onSuccess(Object o) {
                // The callback object is a Sound whose sound_list holds the fetched entries. They
                // are added in one call, so a non-empty list means loading has finished.
                loaded.addAll(((Sound) o).sound_list);
            }
        });
        // Polls up to 100 times, 20 ms apart. On timeout the empty list is returned, and the
        // callers' size checks fail.
        for (int i = 0; i < 100 && loaded.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loaded;
    }

    @Test
    public void serverSoundsComeWithVipMarkedAndADownloadedSoundBecomesLocal() throws Exception {
        List<Sound> loaded = loadServerSounds();
        // The first local entry is Sound Off; applying it at the end of this test turns sound off.
        assertEquals("Sound Off", service.querySoundsFromLocal().get(0).name);
        assertEquals(3, loaded.size());
        assertEquals("Piano", loaded.get(0).name);
        assertEquals(0, loaded.get(0).vip_status);
        assertEquals(1, loaded.get(1).vip_status);
        // The second server entry is the VIP one (vip_status 1, type 5), and the second test opens
        // it.
        assertEquals(5, loaded.get(1).type);

        SoundManager manager = SoundManager.getInstance();
        Sound piano = loaded.get(0);
        assertFalse(manager.isDownloaded(piano));
        // The folder plus an empty config.json are created before saveSound records the sound.
        // mkdirs gives false when the folder already exists.
        assertTrue(new File(manager.getSoundDir(piano)).mkdirs());
        assertTrue(new File(manager.getSoundDir(piano), "config.json").createNewFile());
        manager.saveSound(piano);
        assertEquals("Piano", manager.getDownloadedNames().get(0));
        assertTrue(manager.isDownloaded(piano));
        // The VIP entry counts as not bought, which is why its detail page shows VIP only.
        assertFalse(manager.isBought(loaded.get(1)));

        SoundManager.setCurrentSound(piano);
        assertEquals("Piano", DictStore.getSoundName("Sound Off"));
        assertTrue(DictStore.isSoundOn());
        SoundManager.setCurrentSound(service.querySoundsFromLocal().get(0));
        assertFalse(DictStore.isSoundOn());
    }

    @Test
    public void freeSoundIsDownloadedAndAppliedVipSoundStaysLocked() throws Exception {
        List<Sound> loaded = loadServerSounds();
        Application app = RuntimeEnvironment.getApplication();
        SoundContentActivity vip = Robolectric.buildActivity(SoundContentActivity.class,
                SoundContentActivity.newIntent(app, loaded.get(1))).setup().get();
        assertEquals("VIP only", vip.binding.actionText.getText().toString());
        vip.binding.actionText.performClick();
        // Tapping VIP only starts no download.
        assertFalse(vip.sound.isDownloading);

        SoundContentActivity detail = Robolectric.buildActivity(SoundContentActivity.class,
                SoundContentActivity.newIntent(app, loaded.get(2))).setup().get();
        assertEquals("Download", detail.binding.actionText.getText().toString());
        detail.binding.actionText.performClick();
        // Waits up to about two seconds for the download to end, idling the main looper so the
        // button text can change to Apply.
        for (int i = 0; i < 100 && detail.sound.isDownloading; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Apply", detail.binding.actionText.getText().toString());
        assertEquals("Bubble", SoundManager.getInstance().getDownloadedNames().get(0));

        // This first Apply tap comes before this app's keyboard is the default input method, so it
        // opens input method settings instead of applying. After the secure setting is written,
        // the same tap stores Bubble and opens the try-out screen.
        detail.binding.actionText.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
        detail.binding.actionText.performClick();
        assertEquals("Bubble", DictStore.getSoundName("Sound Off"));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(KeyboardSoundTryActivity.class.getName(), next.getComponent().getClassName());

        KeyboardSoundTryActivity tryOut = Robolectric.buildActivity(KeyboardSoundTryActivity.class, next).setup().get();
        // Seek bar progress 80 is expected to be stored as a key-press volume of 0.8, within
        // 0.001.
        tryOut.binding.seekBar.setProgress(80);
        DictStore settings = ServiceManager.getService(ServiceType.SERVICE_SETTING);
        assertEquals(0.8f, settings.getKeypressVolume(), 0.001f);
    }

    @Test
    public void soundsWaitForThisKeyboardToBeActive() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh app has not set its own keyboard as the default input method, so the gate
        // reports that permission is needed.
        assertTrue(SoundPermissionGate.needsPermission(app));
        SoundPermissionGate.getInstance().requestPermission(app);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
        assertFalse(SoundPermissionGate.needsPermission(app));
    }
}
