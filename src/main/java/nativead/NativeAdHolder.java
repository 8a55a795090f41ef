package nativead;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The views of one inflated AdMob native ad layout, for the code that fills them.
 */
public interface NativeAdHolder {
    void onAttach();

    void onResume();

    void onPause();

    void onDestroy();

    /**
     * The inflated layout, to be added to the ad's container.
     */
    View getRoot();

    /**
     * The NativeAdView that the other views of this holder sit in; the ad is registered on it.
     */
    NativeAdView getAdView();

    MediaView getMediaView();

    TextView getTitleView();

    TextView getBodyView();

    TextView getCtaView();

    ImageView getIconView();
}
