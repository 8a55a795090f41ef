/*
 * Once the background video is prepared, starts it looping and hides the preview's static
 * background view.
 */
package keyboard.preview;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final KeyboardPreviewController preview;

    public VideoPreparedListener(KeyboardPreviewController preview) {
        this.preview = preview;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        this.preview.backgroundView.setVisibility(View.GONE);
    }
}
