package sounds;

import android.content.Context;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.files.FileUtils;
import app.startup.AppContext;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;
import soundeffect.ExternalSound;
import soundeffect.NamedSound;
import soundeffect.PackageSound;
import sync.CloudSyncManager;
import util.PrefStore;

/** Downloaded sound packs (files and saved list), bought sounds and the sound in use. */
public final class SoundManager {
    private static final SoundManager INSTANCE = new SoundManager();
    /** How many of the local sounds are free; the rest are VIP. */
    public static final int FREE_COUNT = 3;

    public static SoundManager getInstance() {
        return INSTANCE;
    }

    /** The key sound a listed sound plays: by name for built-in and downloaded packs, by package
     * for app sounds; null for "Sound Off" and unknown kinds. */
    public static sounds.Sound resolve(Sound sound) {
        switch (sound.type) {
            case 2:
            case 5:
                return new NamedSound(sound.name, sound.type);
            case 3:
                return new PackageSound(sound.pkgName);
            case 4:
                return new ExternalSound(sound.pkgName);
            case 1:
                // Type 1 plays only "Default"; "Sound Off" resolves to null.
                return "Default".equals(sound.pkgName) ? new NamedSound("Default", sound.type) : null;
            default:
                return null;
        }
    }

    /** Makes the sound the keyboard's sound; "Sound Off" turns sound off. */
    public static void setCurrentSound(Sound sound) {
        // A sound with no name is saved under its package name.
        String name = TextUtils.isEmpty(sound.name) ? sound.pkgName : sound.name;
        DictStore.setSoundName(name);
        ((DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING)).setSoundEnabled(!"Sound Off".equals(name));
        CloudSyncManager.getInstance().setSound(resolve(sound));
    }

    /** The key sound last applied, by its saved name: a downloaded pack's record, "Default" or "Sound Off",
     * else a theme's sound by its package. */
    public static sounds.Sound getAppliedSound() {
        // With nothing saved, the keyboard is silent.
        String name = DictStore.getSoundName("Sound Off");
        // Looks for the record saveSound wrote under this name; it is null when there is none.
        Sound sound = (Sound) FileUtils.readObject(context(), name, Sound.class);
        if (sound == null) {
            sound = new Sound();
            sound.pkgName = name;
            // With no record, "Default" and "Sound Off" are type 1 and any other name is taken as
            // a theme's sound (type 4).
            sound.type = "Default".equals(name) || "Sound Off".equals(name) ? 1 : 4;
        }
        return resolve(sound);
    }

    public int getFreeCount(List<Sound> sounds) {
        // 2 sounds gives 2 free; 10 sounds gives 3.
        return Math.min(FREE_COUNT, sounds.size());
    }

    /** Sound packs that come with the app (type 2), listed after "Sound Off" and "Default"; this
     * build ships none. Downloaded sounds are listed by getDownloadedNames. */
    public ArrayList<Sound> getLocalSounds() {
        return new ArrayList<>();
    }

    public ArrayList<String> getDownloadedNames() {
        List<String> list = PrefStore.getList(String.class, "downloaded_sounds");
        // Always returns a new, editable list, empty when nothing is saved.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void saveDownloadedNames(List<String> names) {
        PrefStore.putList(names, String.class, "downloaded_sounds");
    }

    /** Records an unpacked sound as downloaded. */
    public void saveSound(Sound sound) {
        // Writes the record under the sound's name, the name getAppliedSound and deleteSoundFiles
        // use.
        FileUtils.writeObject(context(), sound.name, sound, false);
        ArrayList<String> names = getDownloadedNames();
        // A name is listed once, however often the sound is saved.
        if (!names.contains(sound.name)) {
            names.add(sound.name);
            saveDownloadedNames(names);
        }
    }

    public boolean isDownloaded(Sound sound) {
        String[] files = new File(getSoundDir(sound)).list();
        // A missing folder or an empty one counts as not downloaded.
        return files != null && files.length > 0;
    }

    public boolean isBought(Sound sound) {
        String json = PrefStore.getString("pref_local_bought_sounds", "");
        try {
            // The bought list is a JSON array of names; an empty or unreadable value counts as not
            // bought.
            return !TextUtils.isEmpty(json) && LoganSquare.parseList(json, String.class).contains(sound.name);
        } catch (IOException e) {
            return false;
        }
    }

    /** Removes a downloaded sound's folder and saved record. */
    public void deleteSoundFiles(String name) {
        File dir = new File(new File(context().getFilesDir(), "sounds"), name);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only files directly in the folder are deleted.
                file.delete();
            }
        }
        dir.delete();
        // Removes the record saveSound wrote under the same name.
        context().deleteFile(name);
    }

    public String getDownloadPath(Sound sound) {
        // The zip goes in the cache dir; unpacked files live under files/sounds/<name>.
        return new File(context().getCacheDir(), "sound_" + sound.name + ".zip").getPath();
    }

    public String getSoundDir(Sound sound) {
        return getSoundDir(sound.name);
    }

    public String getSoundDir(String name) {
        return new File(new File(context().getFilesDir(), "sounds"), name).getPath();
    }

    private static Context context() {
        return AppContext.getInstance().getContext();
    }
}
