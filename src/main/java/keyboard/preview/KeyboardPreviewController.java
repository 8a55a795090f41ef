/*
 * Drives a keyboard preview. The constructor binds its child views by id and styles the key popup
 * text from KeyboardTheme, hidePopup undoes a shown key press, and the video methods run an
 * optional looping background video. playVideo loads videoUri into videoPlayer and prepares it
 * asynchronously; VideoPreparedListener then starts looping playback and hides the static
 * background, while VideoErrorListener hides the player. stopVideo and resumePreview only pause or
 * restart an existing MediaPlayer that is in the opposite state.
 */
package keyboard.preview;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.parallax.image.feature.parallax.engine.gl.ParallaxSurfaceView;
import com.bralerix.plugin.gravity.GravityView;
import com.bralerix.plugin.keyboard.KeyboardLayout;
import com.bralerix.plugin.keyboard.KeyboardTheme;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.VideoPlayer;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.util.Random;

import gravity.GravitySensorHelper;
import parallax.MediaController;
import parallax.ParallaxConfig;
import com.yqritc.scalablevideoview.ScalableType;

public final class KeyboardPreviewController {
    public boolean videoEnabled;
    public final Context context;
    public final RelativeLayout container;
    public final View backgroundView;
    public final KeyboardView keyboardView;
    public final TextView keyPopupText;
    public final View stripeView;
    public final ImageView menuButton;
    public final ImageView stickerButton;
    public final KeyboardTheme theme;
    public final Handler mainHandler;
    public final Random random;
    public ParallaxSurfaceView parallaxView;
    public ParallaxConfig parallaxConfig;
    public final MenuAddOrKeyReleaseAction hideRunnable;
    public final MenuStoreOrKeyPressAction updateRunnable;
    public VideoPlayer videoPlayer;
    public KeyboardLayout keyboardLayout;
    public GravitySensorHelper gravityHelper;
    public MediaController mediaController;
    public GravityView gravityView;
    /**
     * The key currently drawn pressed; hidePopup clears its flag and this field together.
     */
    public KeyboardLayout.PreviewKey pressedKey;

    public final VideoPreparedListener preparedListener;
    /**
     * Must be set, along with videoPlayer, before playVideo does anything.
     */
    public Uri videoUri;

    public KeyboardPreviewController(View keyboardPreview) {
        // Only the application context is kept, so the controller does not hold the preview's own
        // context; theme and colour lookups use it.
        Context appContext = keyboardPreview.getContext().getApplicationContext();
        this.context = appContext;

        View containerView = keyboardPreview.findViewById(R.id.KeyboardContainer);
        this.container = (RelativeLayout) containerView;

        View backgroundView = keyboardPreview.findViewById(R.id.keyboardBackgroundIV);
        this.backgroundView = backgroundView;

        View kbView = keyboardPreview.findViewById(R.id.keyboardView);
        this.keyboardView = (KeyboardView) kbView;

        View popupView = keyboardPreview.findViewById(R.id.keyPopupTV);
        this.keyPopupText = (TextView) popupView;

        View strip = keyboardPreview.findViewById(R.id.stripeView);
        this.stripeView = (View) strip;

        View moreView = keyboardPreview.findViewById(R.id.moreOptionIV);
        this.menuButton = (ImageView) moreView;

        View stickerView = keyboardPreview.findViewById(R.id.stickerIV);
        this.stickerButton = (ImageView) stickerView;

        this.theme = new KeyboardTheme(this.context.getApplicationContext());
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.random = new Random();
        this.hideRunnable = new MenuAddOrKeyReleaseAction(this,  6);
        this.updateRunnable = new MenuStoreOrKeyPressAction(this,  7);
        this.preparedListener = new VideoPreparedListener(this);
        Typeface typeface = this.theme.getTypeface();
        // Falls back to the normal default typeface when the theme supplies none, so the popup
        // always gets a concrete typeface.
        typeface = typeface == null ? Typeface.defaultFromStyle(Typeface.NORMAL) : typeface;
        this.keyPopupText.setBackground(this.theme.getDrawable("keyboard_key_feedback_background"));
        this.keyPopupText.setTextColor(ContextCompat.getColor(this.context, R.color.key_preview_text_color));
        this.keyPopupText.setTypeface(typeface);
    }

    public final void  hidePopup() {
        KeyboardLayout.PreviewKey pressed = this.pressedKey;
        if (pressed != null) {
            // The flag is cleared and the view redrawn before the reference is dropped; otherwise
            // the key would stay drawn pressed.
            pressed.pressed = false;
            this.keyboardView.invalidate();
            this.pressedKey = null;
        }

        // The popup text is hidden even when no key was pressed, so calling this twice is
        // harmless.
        this.keyPopupText.setVisibility(View.GONE);
    }

    public final void stopVideo() {
        // A missing player or MediaPlayer makes this a no-op, as does a player that is already
        // paused.
        if (this.videoPlayer != null && this.videoPlayer.mMediaPlayer != null && this.videoPlayer.isPlaying()) {
            this.videoPlayer.mMediaPlayer.pause();
        }
    }

    public final void resumePreview() {
        // Mirrors stopVideo: restarts only a MediaPlayer that exists and is not playing.
        if (this.videoPlayer != null && this.videoPlayer.mMediaPlayer != null && !this.videoPlayer.isPlaying()) {
            this.videoPlayer.mMediaPlayer.start();
        }
    }

    public final void playVideo() {
        if (this.videoUri != null) {
            ScalableVideoView videoView = this.videoPlayer;
            if (videoView != null) {
                try {
                    Context appContext = this.context;
                    Uri uri = this.videoUri;

                    videoView.setDataSource(appContext, uri);
                    videoView = this.videoPlayer;
                    // FIT_XY stretches the video to fill the view, ignoring its aspect ratio.
                    videoView.setScalableType(ScalableType.FIT_XY);
                    VideoPlayer player = this.videoPlayer;
                    player.setOnErrorListener(new VideoErrorListener(this));
                    videoView = this.videoPlayer;
                    MediaPlayer mediaPlayer = videoView.mMediaPlayer;
                    // prepareAsync returns at once; playback begins only when the prepared
                    // listener runs, which also hides backgroundView.
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnPreparedListener(this.preparedListener);
                        videoView.mMediaPlayer.prepareAsync();
                    }
                } catch (Exception e) {
                    return;
                }
            }

        }
    }
}
