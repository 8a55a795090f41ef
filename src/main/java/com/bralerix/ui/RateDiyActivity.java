/*
 * Shows a rating prompt laid out directly in the activity, with close, OK, no and later buttons.
 * Every button finishes the activity. OK first opens the store page for this app's own package
 * name. OK, no and later each log an event to both AnalyticsTracker and EventLogger, while close
 * logs nothing.
 */
package com.bralerix.ui;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import analytics3.AnalyticsTracker;
import app.util2.ExternalLinks;

public class RateDiyActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is applied only below API 26, where orientation locks on translucent
        // activities are permitted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_rate_diy);
        // The show event is logged on every creation, including a recreation after a configuration
        // change.
        AnalyticsTracker.getInstance().logEvent("rate_diy_pop_show", null);
        EventLogger.logEvent("rate_diy_pop", "show", "show", null);
        ((TextView) findViewById(R.id.tv_content)).setText(getResources().getString(R.string.rate_content, getResources().getString(com.kika.modulesystem.R.string.app_name)));
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                RateDiyActivity.this.finish();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                // Uses the runtime package name, so the store page follows whatever package this
                // build is installed as.
                ExternalLinks.openStore(RateDiyActivity.this, RateDiyActivity.this.getPackageName());
                AnalyticsTracker.getInstance().logEvent("rate_diy_pop_ok", null);
                EventLogger.logEvent("rate_diy_pop", "ok", "click", null);
                // Finishes after starting the store, so coming back does not show the prompt
                // again.
                RateDiyActivity.this.finish();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                // The no and later choices only log their event and close; neither opens anything.
                AnalyticsTracker.getInstance().logEvent("rate_diy_pop_no", null);
                EventLogger.logEvent("rate_diy_pop", "no", "click", null);
                RateDiyActivity.this.finish();
            }
        });
        findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                AnalyticsTracker.getInstance().logEvent("rate_diy_pop_later", null);
                EventLogger.logEvent("rate_diy_pop", "later", "click", null);
                RateDiyActivity.this.finish();
            }
        });
    }
}
