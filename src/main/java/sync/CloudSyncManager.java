package sync;

import android.content.Context;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.HapticFeedbackConstants;
import android.view.View;

import app.startup.AppContext;
import keys.KeyItem;
import player.SoundPlayer;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;
import soundeffect.NamedSound;
import sounds.Sound;
import sounds.SoundManager;

/** The keyboard's key feedback: the key sound in use, the vibration length and the long-press delay. */
public final class CloudSyncManager {
    private static final CloudSyncManager INSTANCE = new CloudSyncManager();
    public Sound sound;
    /**
     * -1 until refresh reads the saved length; any negative value means the system key tap.
     */
    public int vibrationDuration = -1;
    private Vibrator vibrator;

    public static CloudSyncManager getInstance() {
        return INSTANCE;
    }

    /** Reads the vibrator, the saved vibration length and the sound last applied again. */
    public void refresh() {
        Context context = AppContext.getInstance().getContext();
        // May be null; isAvailable then reports no vibration.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        sound = SoundManager.getAppliedSound();
        vibrationDuration = DictStore.getVibrationDuration(PreferenceManager.getDefaultSharedPreferences(context),
                context.getResources());
    }

    /** Whether the device can vibrate, so vibration settings make sense. */
    public boolean isAvailable() {
        // With no vibrator service, every call runs refresh again, which also rereads the sound
        // and length.
        if (vibrator == null) {
            refresh();
        }
        return vibrator != null && vibrator.hasVibrator();
    }

    /** null: no key sound. A sound is kept by its name, so the keyboard plays it again after a restart. */
    public void setSound(Sound sound) {
        this.sound = sound;
        // Other Sound types and null are held for this run only; nothing is saved for them.
        if (sound instanceof NamedSound) {
            DictStore.setSoundName(((NamedSound) sound).name);
        }
    }

    /**
     * A key press sounds, with "Sound on keypress" on, at the keypress volume, and vibrates, with "Vibrate on
     * keypress" on, for the set length (negative: the system's key tap on the view).
     */
    public void onKeyPress(KeyItem key, View view) {
        DictStore settings = (DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // Only a NamedSound is played; other Sound types stay silent.
        if (DictStore.isSoundOn() && sound instanceof NamedSound) {
            // Volume is set on every press, so a changed setting applies without setting the sound
            // again.
            sound.setVolume(settings.getKeypressVolume());
            SoundPlayer.getInstance().playKey((NamedSound) sound, key);
        }
        if (settings.isVibrateOn() && isAvailable()) {
            // 0 still goes to the vibrator; only negative lengths fall back to haptic feedback.
            if (vibrationDuration >= 0) {
                vibrator.vibrate(vibrationDuration);
            } else if (view != null) {
                // The flag makes the tap happen even with the system's touch feedback off; the
                // app's own setting was checked above.
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
        }
    }

    public void setVibrationDuration(int duration) {
        // Not saved; the next refresh replaces it with the stored length.
        vibrationDuration = duration;
    }

    /** The long-press delay in milliseconds takes effect at once. */
    public void applyDelay(int delay) {
        ((DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING)).timeout = delay;
    }
}
