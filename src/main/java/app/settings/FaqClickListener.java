/*
 * Opens the FAQ page in a web view when the attached view is clicked. It builds a query URL from
 * the fixed package name, the fragment's locale language, the country from FeatureGate, a version
 * fixed at 0 and the device manufacturer. It then starts WebViewActivity with that URL and a
 * localized title as extras, and logs a help event. getResources and getString need the fragment
 * to be attached when the click arrives.
 */
package app.settings;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.WebViewActivity;
import util.FeatureGate;

import java.util.Locale;

public final class FaqClickListener implements View.OnClickListener {
    public final UserMineFragment fragment;

    @Override
    public final void onClick(View view) {
        Locale locale = fragment.getResources().getConfiguration().locale;
        // Values are joined as they are. For example, language "en" and manufacturer "Google" end
        // up as lang=en and phone=Google.
        String sb2 = "https://api.assets-host.example/assets/getAssets?packageName=" +
                "com.ikeyboard.theme.red.heartbeat.live" +
                "&lang=" +
                locale.getLanguage() +
                "&country=" +
                FeatureGate.getCountry() +
                "&version=" +
                0 +
                "&phone=" +
                Build.MANUFACTURER +
                "&type=faq";
        Fragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        String string = this.fragment.getString(R.string.title_faq);
        int launchMode = WebViewActivity.LAUNCH_MODE;
        // WebViewActivity reads the page from the "title" and "url" extras.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", string);
        intent.putExtra("url", sb2);
        fragment.startActivity(intent);
        this.fragment.getContext();
        // The menu event is logged after the page is started, under category "app_menu" and action
        // "help".
        EventLogger.logEvent("app_menu", "help", "item", null, null);
    }

    public FaqClickListener(UserMineFragment fragment) {
        this.fragment = fragment;
    }
}
