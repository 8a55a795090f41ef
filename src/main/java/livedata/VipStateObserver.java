package livedata;

import android.app.Activity;

import androidx.lifecycle.Observer;

/**
 * On the theme detail screen: a true value means the tapped author is the designer whose page
 * opened this screen, so the screen closes back to that page.
 */
public final class VipStateObserver implements Observer<Object> {
    public final Activity activity;

    public VipStateObserver(Activity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // A null or non-Boolean value does not close the screen.
        if (Boolean.TRUE.equals(value)) {
            activity.finish();
        }
    }
}
