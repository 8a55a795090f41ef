/*
 * Shows a one-time rating prompt. show() refuses when a preference flag says the prompt was
 * already shown or the device is offline. Otherwise it builds a fresh dialog from a layout, wires
 * the five star views, the OK button and a close icon to one shared RateDialogClickListener, and
 * sets the flag so later calls return false. The public fields hold the views, the chosen rating
 * and a source tag, so the listener classes can read and change them. setRating keeps the stars
 * and the OK button in step with the rating.
 */
package app.rate.dialog;

import analytics.AnalyticsLogger;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.plugin.manager.App;

import util.PrefStore;

import utils.DeviceInfo;

import tracking.Analytics;

public final class RateDialog {
    public Dialog dialog;
    public TextView okButton;
    public View ratingLayout;
    public View rootLayout;
    public TextView titleView;
    public SharedPreferences prefs;
    public RateDialogCallback callback;
    public ImageView[] starViews;

    /**
     * Number of selected stars, kept between 0 and starViews.length because setRating clamps it; 0
     * until a star is tapped.
     */
    public int rating;

    /**
     * The click listener sets this to "gp" or "email" when the dialog closes through the OK
     * button, and logCloseClick sends it; it stays null until one of those paths runs.
     */
    public String source;

    /**
     * Only loads the preference store. No views exist until show() runs, so an earlier setRating
     * touches nothing and returns.
     */
    public RateDialog(@NonNull Context context) {
        this.prefs = PrefStore.getPreferences(context);
    }

    /**
     * Returns true only when the dialog was actually displayed. The flag is written after
     * dialog.show(), so an exception while building the dialog leaves it unset and the prompt can
     * appear again.
     */
    public final boolean show(Context context, RateDialogCallback callback) {
        boolean alreadyShown = this.prefs.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false);
        if (alreadyShown) {
            return false;
        }
        Context appContext = App.getContext();
        boolean ret = DeviceInfo.isNetworkConnected(appContext);
        if (!ret) {
            return false;
        }
        // A dialog left from an earlier call on this instance is dismissed before its fields are
        // overwritten, so only one stays on screen.
        Dialog dialogObj = this.dialog;
        if (dialogObj != null) {
            dialogObj.dismiss();
        }
        this.callback = callback;
        dialog = new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_install, null);
        dialog.setContentView(view);
        dialog.setOnKeyListener(new RateDialogKeyListener(this));
        this.rootLayout = view.findViewById(R.id.root_layout);
        this.titleView = (TextView) view.findViewById(R.id.rate_title);
        this.ratingLayout = view.findViewById(R.id.rating_star_layout);
        this.okButton = (TextView) view.findViewById(R.id.btn_ok);
        // Stars are indexed 0 to 4 in order. setRating selects a leading run of this array, so the
        // order of these assignments decides which stars light up.
        this.starViews = new ImageView[5];
        this.starViews[0] = (ImageView) view.findViewById(R.id.rating_star1);
        this.starViews[1] = (ImageView) view.findViewById(R.id.rating_star2);
        this.starViews[2] = (ImageView) view.findViewById(R.id.rating_star3);
        this.starViews[3] = (ImageView) view.findViewById(R.id.rating_star4);
        this.starViews[4] = (ImageView) view.findViewById(R.id.rating_star5);
        RateDialogClickListener rateDialogClickListener = new RateDialogClickListener(this);
        this.okButton.setOnClickListener(rateDialogClickListener);
        view.findViewById(R.id.ic_delete).setOnClickListener(rateDialogClickListener);
        for (ImageView imageView : this.starViews) {
            imageView.setOnClickListener(rateDialogClickListener);
        }
        // Starts with no star selected, which also disables OK until the user picks a rating.
        setRating(0);
        // Touches outside are ignored, but the back key still cancels the dialog; the key listener
        // and the cancel listener both log that.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new RateDialogCancelListener());
        dialog.show();
        // apply() writes to disk in the background but updates the in-memory value at once, so an
        // immediate second call already returns false.
        this.prefs.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
        Analytics.logEvent(context, "theme_rate_dialog", "rate_dialog_show");
        return true;
    }

    /**
     * Clamps the value to the star count and selects that many leading stars. For example, 7 with
     * five stars becomes 5 and -2 becomes 0. OK is enabled for any positive input, and that check
     * runs before clamping.
     */
    public final void setRating(int rating) {
        View view;
        TextView textView = this.okButton;
        if (textView != null) {
            view = textView;
            view.setEnabled(rating > 0);
        }
        ImageView[] imageViewArr = this.starViews;
        if (imageViewArr == null || imageViewArr.length == 0) {
            return;
        }
        int length = imageViewArr.length;
        if (rating < 0) {
            rating = 0;
        } else if (rating > length) {
            rating = length;
        }
        for (int i = 0; i < length; i++) {
            this.starViews[i].setSelected(i < rating);
        }
        this.rating = rating;
    }

    /**
     * Called for the close icon and on back-key release. It reads ratingLayout, so it needs a
     * dialog built by show(). After the close event it logs two page-show events that carry
     * source.
     */
    public static void logCloseClick(RateDialog rateDialog) {
        AnalyticsLogger.Extras extras = new AnalyticsLogger.Extras();
        String str = "feedback";
        // While the stars are still shown, the close counts as from the rating
        // screen.
        if (rateDialog.ratingLayout.getVisibility() == View.VISIBLE) {
            str = "rate";
        }
        extras.put("back_dialog", str);
        Analytics.logEvent(App.getContext(), "theme_rate_dialog", "close_back_click", extras);
        AnalyticsLogger.Extras sourceExtras = new AnalyticsLogger.Extras();
        sourceExtras.put("source", rateDialog.source);
        Analytics.logEvent(App.getContext(), "themeapk_homepage", "show", sourceExtras);
        Analytics.logEvent(App.getContext(), "main_page", "apply_page_show", sourceExtras);
    }

    /**
     * Reads the rating after setRating has clamped and stored it, so a star tap logs a value from
     * 1 to 5.
     */
    public static void logStarClick(RateDialog rateDialog) {
        AnalyticsLogger.Extras extras = new AnalyticsLogger.Extras();
        extras.put("star", String.valueOf(rateDialog.rating));
        Analytics.logEvent(App.getContext(), "theme_rate_dialog", "star_click", extras);
    }
}
