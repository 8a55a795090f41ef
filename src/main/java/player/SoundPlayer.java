package player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.io.File;

import app.startup.AppContext;
import sounds.SoundManager;

/** Plays a sound's key click once as a preview: the pack's audio file, or the system click for a pack without one. */
public final class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();
    private MediaPlayer player;

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public void play(Sound sound) {
        Context context = AppContext.getInstance().getContext();
        File[] files = new File(SoundManager.getInstance().getSoundDir(sound)).listFiles(
                (dir, name) -> name.endsWith(".ogg") || name.endsWith(".mp3") || name.endsWith(".wav"));
        if (player != null) {
            player.release();
            player = null;
        }
        if (files == null || files.length == 0) {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
            return;
        }
        player = MediaPlayer.create(context, android.net.Uri.fromFile(files[0]));
        if (player != null) {
            player.start();
        }
    }
}
