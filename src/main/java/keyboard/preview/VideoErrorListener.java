/*
 * Hides the preview's video player when its MediaPlayer reports an error; returning false leaves
 * the error unhandled, so MediaPlayer then calls its completion listener if one is set.
 */
package keyboard.preview;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final KeyboardPreviewController preview;

    public VideoErrorListener(KeyboardPreviewController preview) {
        this.preview = preview;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        View videoPlayer = this.preview.videoPlayer;
        videoPlayer.setVisibility(View.GONE);
        return false;
    }
}
