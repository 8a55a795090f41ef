/*
 * A clickable text span that logs privacy_clause_click under eu_privacy_pop, then opens the
 * privacy policy address with an ACTION_VIEW intent so the system picks the app that shows it.
 */
package app.privacy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import tracking.Analytics;

public final class PrivacyLinkSpan extends ClickableSpan {
    public final Activity activity;

    public PrivacyLinkSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        Analytics.logEvent(activity, "eu_privacy_pop",
                "privacy_clause_click");
        Uri uri = Uri.parse("https://privacy-policy.example/privacy-policy-en.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
