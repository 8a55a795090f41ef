package app.media;

import android.graphics.drawable.Animatable;

/** Plays the animated background of the keyboard; paused while the keyboard is hidden. */
public final class MediaController {
    private final Animatable animation;

    public MediaController(Animatable animation) {
        this.animation = animation;
    }

    public void pause() {
        // Whether a later start resumes or restarts is up to the drawable.
        animation.stop();
    }

    public void resume() {
        animation.start();
    }
}
