/*
 * Shows a rating prompt as a dialog on top of this activity's own layout, with close, rate and
 * feedback controls whose listeners receive the activity. The dialog is kept in ratingDialog so
 * that a back press or dismissRatingDialog can dismiss it and clear the field. onPause always
 * finishes the activity, so the prompt does not outlive leaving the screen. The show and back
 * events are each sent to both EventLogger and AnalyticsTracker.
 */
package com.bralerix.ui;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import analytics3.AnalyticsTracker;

import app.ui.listeners.RateDismissListener;
import app.ui.listeners.RateCloseClickListener;
import app.ui.listeners.RateStarClickListener;
import app.ui.listeners.RateFeedbackClickListener;

/**
 * Activity类用于评级对话框
 */
public class RateActivity extends AppCompatActivity {
    /**
     * Null before onCreate and after any of the dismiss paths has run.
     */
    public Dialog ratingDialog = null;

    @Override
    public final void onBackPressed() {
        // super runs first, so the activity is already finishing when the dialog is dismissed and
        // the back event is logged.
        super.onBackPressed();
        Dialog dialog = this.ratingDialog;
        if (dialog != null && dialog.isShowing()) {
                this.ratingDialog.dismiss();
        }
        this.ratingDialog = null;

        getApplicationContext();
        EventLogger.logEvent("rate_activity", "item_back", "click", null);

		// The second tracker gets the category and action joined with no separator.
		AnalyticsTracker.getInstance().logEvent("rate_activityitem_back", null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

        // The portrait lock applies only below API 26, where fixed orientation is allowed
        // for translucent activities.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_rate);
		// Uses the rate window style, and the dialog cannot be dismissed by touching outside it.
		Dialog dialog = new Dialog(this, R.style.RateWindow);
        ratingDialog = dialog;
        dialog.setContentView(R.layout.rate_popup_window);
        ratingDialog.setCanceledOnTouchOutside(false);
        ratingDialog.setOnDismissListener(new RateDismissListener(this));
        // Content, events and listeners are set up only when the dialog has a window; without one
        // the dialog is never shown.
        if (ratingDialog.getWindow() != null) {
            View customView = ratingDialog.getWindow().getDecorView();
            if (customView != null) {
                ((TextView) customView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.rate_content, getResources().getString(com.kika.modulesystem.R.string.app_name)));
                // The show event is logged only once the dialog's decor view has been found.
                EventLogger.logEvent("rate_activity", "item_show", "show", null);

				AnalyticsTracker.getInstance().logEvent("rate_activityitem_show", null);
                customView.findViewById(R.id.iv_close).setOnClickListener(new RateCloseClickListener(this));
                customView.findViewById(R.id.btn_rate).setOnClickListener(new RateStarClickListener(this));
                ((TextView) customView.findViewById(R.id.btn_feedback)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                customView.findViewById(R.id.btn_feedback).setOnClickListener(new RateFeedbackClickListener(this));
            }
            ratingDialog.show();
        }
    }

    /**
     * Used by the listeners: dismisses the dialog if it is showing and clears the field in either
     * case.
     */
    public static void dismissRatingDialog(RateActivity activity) {
        Dialog dialog = activity.ratingDialog;
        if (dialog != null && dialog.isShowing()) {
                activity.ratingDialog.dismiss();
        }
        activity.ratingDialog = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Finishes on every pause, including when another activity comes to the front.
        finish();
    }
}
