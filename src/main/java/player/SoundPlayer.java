package player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.io.File;

import app.startup.AppContext;
import app.theme.AppInfoProvider;
import core.AppFilter;
import keys.KeyItem;
import soundeffect.NamedSound;
import sounds.SoundManager;

/**
 * Plays a sound's key click: once as a preview, or for a key press in the keyboard's sound. A pack plays its
 * audio file, or the system click when it has none.
 */
public final class SoundPlayer {
    /**
     * One shared player and pool for all callers. Nothing here is synchronized, so calls are
     * expected on one thread.
     */
    private static final SoundPlayer INSTANCE = new SoundPlayer();
    private MediaPlayer player;
    private SoundPool pool;

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public void play(Sound sound) {
        // -1 plays at the system's volume.
        play(SoundManager.getInstance().getSoundDir(sound), -1.0F);
    }

    /**
     * A key press at the sound's volume (negative: the system's): a built-in or downloaded pack's file; a
     * theme's or app's sound plays the current theme's sound for the key where the theme has one (none where
     * it wants the key silent); else, and for "Default", the system click.
     */
    public void playKey(NamedSound sound, KeyItem key) {
        // Types 2 and 5 play the first audio file in the pack's directory.
        if (sound.type == 2 || sound.type == 5) {
            play(SoundManager.getInstance().getSoundDir(sound.name), sound.volume);
            return;
        }
        AppInfoProvider theme = AppFilter.Blocklist.instance.currentTheme;
        if (!"Default".equals(sound.name) && theme != null) {
            if (pool == null) {
                // Built on first use and kept. Up to four key sounds can overlap.
                pool = new SoundPool.Builder().setMaxStreams(4).build();
            }
            int soundId = theme.getSoundId(key, pool);
            // The pool has no system volume, so a negative volume becomes full volume.
            float volume = sound.volume < 0 ? 1.0F : sound.volume;
            if (soundId > 0) {
                // Priority 1, no loop, normal rate.
                pool.play(soundId, volume, volume, 1, 0, 1.0F);
            }
            // A negative id means the theme wants the key silent, so nothing plays. Only 0 falls
            // back to the system click.
            if (soundId != 0) {
                return;
            }
        }
        play("", sound.volume);
    }

    private void play(String dir, float volume) {
        Context context = AppContext.getInstance().getContext();
        // Only .ogg, .mp3 and .wav are picked, and only files[0] plays. listFiles returns null for
        // a missing or unreadable directory.
        File[] files = new File(dir).listFiles(
                (d, name) -> name.endsWith(".ogg") || name.endsWith(".mp3") || name.endsWith(".wav"));
        // Released first, so a new click or preview cuts off the previous one.
        if (player != null) {
            player.release();
            player = null;
        }
        if (files == null || files.length == 0) {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume);
            return;
        }
        // create returns null when the file cannot be played; then nothing plays.
        player = MediaPlayer.create(context, android.net.Uri.fromFile(files[0]));
        if (player != null) {
            // A negative volume keeps the player's default volume.
            if (volume >= 0) {
                player.setVolume(volume, volume);
            }
            player.start();
        }
    }
}
