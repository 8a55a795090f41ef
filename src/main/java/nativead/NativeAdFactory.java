package nativead;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Inflates the layout an AdMob native ad of one slot is shown in.
 */
public interface NativeAdFactory {
    /**
     * The slot's lifecycle callbacks; the views themselves come from createHolder.
     */
    void onAttach();

    void onBind();

    void onUnbind();

    void onDetach();

    void onRecycle();

    NativeAdHolder createHolder(ViewGroup parent);

    /**
     * How the ad's image is scaled in its view.
     */
    ImageView.ScaleType getScaleType();
}
