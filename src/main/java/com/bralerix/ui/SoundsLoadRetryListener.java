package com.bralerix.ui;

import android.view.View;

/** The retry button of the sound list: loads local and server sounds again. */
public final class SoundsLoadRetryListener implements View.OnClickListener {
    public final SoundsActivity activity;

    /**
     * Holds the activity for as long as the button keeps this listener.
     */
    public SoundsLoadRetryListener(SoundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSounds();
    }
}
