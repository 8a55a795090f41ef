package com.bralerix.plugin.view;

import android.content.Context;
import android.media.MediaPlayer;

import com.yqritc.scalablevideoview.ScalableVideoView;

/** The looping video background of a keyboard theme. */
public final class VideoPlayer extends ScalableVideoView {
    /**
     * There is no AttributeSet constructor, so this view can only be built in code, not inflated
     * from XML.
     */
    public VideoPlayer(Context context) {
        super(context);
    }

    /** Null once the player was released on detach. */
    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }
}
