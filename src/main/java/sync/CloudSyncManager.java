package sync;

import android.content.Context;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import app.startup.AppContext;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;
import sounds.Sound;

/** The keyboard's key feedback: the key sound in use, the vibration length and the long-press delay. */
public final class CloudSyncManager {
    private static final CloudSyncManager INSTANCE = new CloudSyncManager();
    public Sound sound;
    public int vibrationDuration = -1;
    private Vibrator vibrator;

    public static CloudSyncManager getInstance() {
        return INSTANCE;
    }

    /** Reads the vibrator and the saved vibration length again. */
    public void refresh() {
        Context context = AppContext.getInstance().getContext();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrationDuration = DictStore.getVibrationDuration(PreferenceManager.getDefaultSharedPreferences(context),
                context.getResources());
    }

    /** Whether the device can vibrate, so vibration settings make sense. */
    public boolean isAvailable() {
        if (vibrator == null) {
            refresh();
        }
        return vibrator != null && vibrator.hasVibrator();
    }

    /** null: no key sound. */
    public void setSound(Sound sound) {
        this.sound = sound;
    }

    public void setVibrationDuration(int duration) {
        vibrationDuration = duration;
    }

    /** The long-press delay in milliseconds takes effect at once. */
    public void applyDelay(int delay) {
        ((DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING)).timeout = delay;
    }
}
