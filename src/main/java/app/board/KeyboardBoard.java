package app.board;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.bralerix.plugin.view.VideoPlayer;
import com.ikeyboard.theme.red.heartbeat.live.R;

import app.media.MediaController;
import core.AppFilter;

/**
 * The keyboard's board: it carries the theme background (still, animated, live or video) under the
 * panels, and has a lifecycle that follows the keyboard being shown and hidden.
 */
public class KeyboardBoard extends FrameLayout implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public MediaController mediaController;
    public Drawable liveBackground;
    public String videoSource;
    public VideoPlayer videoPlayer;
    public final VideoPreparedListener preparedListener = new VideoPreparedListener();

    public KeyboardBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(AppFilter.Blocklist.instance.getDrawable("keyboardBackground"));
    }

    /** The board is as tall as the keys; the panels over them take that height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The child with id keyboard_container must be present; its measured height sets the
        // board's height.
        View keys = findViewById(R.id.keyboard_container);
        measureChild(keys, widthMeasureSpec, heightMeasureSpec);
        // EXACTLY makes every other child measure against the keys' height, whatever height the
        // parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(keys.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * liveBackground must be an Animatable drawable, or the cast fails.
     */
    public void startLiveBackground() {
        ((Animatable) liveBackground).start();
    }

    /** Puts a new player for videoSource behind the panels. */
    public void initVideoPlayer() {
        // The old player is taken off first, so only one video view stays on the board.
        if (videoPlayer != null) {
            removeView(videoPlayer);
        }
        videoPlayer = new VideoPlayer(getContext());
        // Index 0 puts the player under every other child, so the panels draw over it.
        addView(videoPlayer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loops the background video once it is ready. */
    public static final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Looping is set before start, so playback repeats from the first run on.
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }
}
