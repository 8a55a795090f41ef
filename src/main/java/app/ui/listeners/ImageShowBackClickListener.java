/*
 * Sends a click on the bound view to the image viewer's onBackPressed, so the on-screen control
 * acts like the back key.
 */
package app.ui.listeners;

import android.view.View;

import com.bralerix.ui.ImageShowActivity;

public final class ImageShowBackClickListener implements View.OnClickListener {

    public final ImageShowActivity activity;

    public ImageShowBackClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
