/*
 * Handles every click in the rating dialog with one listener keyed on the view id. A star tap
 * updates the rating and logs it. The close icon dismisses the dialog, reports false to the
 * callback and logs the close. OK has three outcomes: five stars on the star screen opens this
 * app's store page, fewer stars fade into a feedback screen, and OK on that feedback screen
 * dismisses and opens an email composer. The three OK outcomes fall through to one shared
 * analytics call at the end.
 */
package app.rate.dialog;

import analytics.AnalyticsLogger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.plugin.manager.App;

import app.util2.ExternalLinks;

import tracking.Analytics;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.Random;

public final class RateDialogClickListener implements View.OnClickListener {
    /**
     * The dialog whose views, rating, source and callback this listener reads and writes.
     */
    public final RateDialog dialog;

    public RateDialogClickListener(RateDialog rateDialog) {
        this.dialog = rateDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        String url;
        AnalyticsLogger.Extras extras;
        String eventName;
        int viewId = view.getId();
        // Always 1 here, so the five-star path reports rated as true.
        int rated = 1;
        if (viewId == R.id.btn_ok) {
            // ratingLayout's visibility marks which screen is active. The feedback path hides the
            // layout, so a later OK goes to the email branch.
            if (this.dialog.ratingLayout.getVisibility() == View.VISIBLE && this.dialog.rating == 5) {
                Dialog dialogObj = this.dialog.dialog;
                if (dialogObj != null) {
                    dialogObj.dismiss();
                }
                // Records how the dialog ended; logCloseClick later reports this value.
                this.dialog.source = "gp";
                RateDialogCallback cb2 = this.dialog.callback;
                if (cb2 != null) {
                    cb2.onRateDismiss(rated != 0);
                }
                Context context2 = App.getContext();
                Context context3 = App.getContext();
                ArrayList<Byte> arrayList = RateDialogConstants.CHARS;
                // Builds a Play Store details URL for this app's own package, with referral
                // parameters and a random campaign id suffix.
                StringBuilder sb2 = AppLogger.newBuilder("https://play.google.com/store/apps/details?id=");
                sb2.append(context3.getPackageName());
                sb2.append("&referrer=utm_source%3Dtheme_theme_rate%26utm_medium%3Dorganic%26utm_term%3Dwallpaper+locker%26utm_content%3D");
                sb2.append(context3.getPackageName());
                sb2.append("&pcampaignid=APPU_1_");
                // 22 random letters and digits as campaign id suffix
                StringBuilder campaignId = new StringBuilder();
                Random random = new Random();
                // One-byte buffer reused for each character. Every byte is an ASCII letter or
                // digit, so decoding it yields exactly that one character.
                byte[] bytes = {0};
                for (int i = 0; i < 22; i++) {
                    // 62 equals CHARS.size() (26 lowercase letters, 26 uppercase letters and 10
                    // digits), so every letter and digit can be drawn.
                    int index = random.nextInt(62);
                    ArrayList<Byte> chars = RateDialogConstants.CHARS;
                    if (index >= chars.size()) {
                        index = 0;
                    }
                    bytes[0] = chars.get(index).byteValue();
                    campaignId.append(new String(bytes));
                }
                url = sb2.append(campaignId.toString()).toString();
                ExternalLinks.openUrl(context2, url, null);
                context = App.getContext();
                extras = new AnalyticsLogger.Extras();
                extras.put("star", String.valueOf(this.dialog.rating));
                // eventName and extras are used by the single logEvent call after the if chain.
                eventName = "star_btn_click";
            } else if (this.dialog.ratingLayout.getVisibility() == View.VISIBLE) {
                // Fades the content out over 100 ms and swaps it to the feedback screen while
                // invisible, then fades back in over 100 ms. Hiding ratingLayout is what sends the
                // next OK to the email path.
                this.dialog.rootLayout.animate().alpha(0.0f).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        RateDialogClickListener.this.dialog.ratingLayout.setVisibility(View.GONE);
                        RateDialogClickListener.this.dialog.titleView.setText(R.string.rate_feedback_title);
                        RateDialogClickListener.this.dialog.okButton.setText(R.string.rate_feedback_btn);
                        RateDialogClickListener.this.dialog.rootLayout.animate().alpha(1.0f).setDuration(100L).start();
                    }
                }).start();
                // Logged at once, before the animation ends, with a rating of 1 to 4, since OK is
                // disabled while the rating is 0.
                context = App.getContext();
                extras = new AnalyticsLogger.Extras();
                extras.put("star", String.valueOf(this.dialog.rating));
                eventName = "star_btn_click";
            } else {
                // Reached only after the feedback screen is shown, so the logged rating is still
                // the one picked on the star screen.
                Dialog dialogObj = this.dialog.dialog;
                if (dialogObj != null) {
                    dialogObj.dismiss();
                }
                RateDialogCallback cb2 = this.dialog.callback;
                if (cb2 != null) {
                    cb2.onRateDismiss(false);
                }
                this.dialog.source = "email";
                // The intent starts from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK. If no app handles the mailto URI, startActivity throws
                // and a toast is shown instead.
                try {
                    Uri parse = Uri.parse("mailto:support@mail.example");
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(parse);
                    intent.putExtra("android.intent.extra.SUBJECT", "Feedback");
                    intent.putExtra("android.intent.extra.TEXT", "");
                    App.getContext().startActivity(intent);
                } catch (Exception e2) {
                    Toast.makeText(App.getContext(), "There is no email client in your app!", Toast.LENGTH_SHORT).show();
                }
                context = App.getContext();
                extras = new AnalyticsLogger.Extras();
                extras.put("star", String.valueOf(this.dialog.rating));
                eventName = "feedback_btn_click";
            }
        } else if (viewId != R.id.ic_delete) {
            switch (viewId) {
                case R.id.rating_star1:
                    // Each star passes its fixed position, so tapping star 3 after star 5 lowers
                    // the rating to 3.
                    this.dialog.setRating(1);
                    RateDialog.logStarClick(this.dialog);
                    return;
                case R.id.rating_star2:
                    this.dialog.setRating(2);
                    RateDialog.logStarClick(this.dialog);
                    return;
                case R.id.rating_star3:
                    this.dialog.setRating(3);
                    RateDialog.logStarClick(this.dialog);
                    return;
                case R.id.rating_star4:
                    this.dialog.setRating(4);
                    RateDialog.logStarClick(this.dialog);
                    return;
                case R.id.rating_star5:
                    this.dialog.setRating(5);
                    RateDialog.logStarClick(this.dialog);
                    return;
                default:
                    return;
            }
        } else {
            // Close icon: dismisses the dialog, reports not rated, then logs. dismiss() leaves
            // ratingLayout's visibility as it was, so logCloseClick still sees which screen was
            // open.
            Dialog dialogObj = this.dialog.dialog;
            if (dialogObj != null) {
                dialogObj.dismiss();
            }
            RateDialogCallback cb2 = this.dialog.callback;
            if (cb2 != null) {
                cb2.onRateDismiss(false);
            }
            RateDialog.logCloseClick(this.dialog);
            return;
        }
        AnalyticsLogger.Extras extras2 = extras;
        // Only the OK branches reach this line; the star and close branches return earlier.
        Analytics.logEvent(context, "theme_rate_dialog", eventName, extras2);
    }
}
