/*
 * Builds the about screen: onCreate fills in the version labels and sends taps on the rating,
 * update, business, acknowledgement, version and privacy rows to onClick. onClick opens the store,
 * an email composer or a web page for those rows, and logs an event for the first four. A
 * developer options row is added to the container only when the matching boolean preference is
 * set. The version row counts quick taps in versionClickCount. The handler posts
 * resetClickCountTask to zero that count 500 ms after the last tap, and onStop cancels any reset
 * still pending.
 */
package com.bralerix.ui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import app.util.AppUtils;
import config.AppConfig;
import display.DimenUtils;
import app.util2.ExternalLinks;
import app.util2.StatusBarUtils;
import app.ui.listeners.MultiActionClickListener;
import utils.DeviceInfo;
import util.PrefStore;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Value the tap counter starts at and returns to after a reset or a finished tap sequence.
     */
    public static final int INITIAL_CLICK_COUNT = 0;
    public LinearLayoutCompat containerLayout;
    public Handler handler;
    public Runnable resetClickCountTask;
    /**
     * Version-row taps in the current burst; it goes back to zero when resetClickCountTask runs or
     * when the tenth tap is handled.
     */
    public int versionClickCount;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * reset task runs on that same thread as onClick.
     */
    public AboutActivity() {
        int i = INITIAL_CLICK_COUNT;
        this.versionClickCount = i;
        this.handler = new Handler();
        this.resetClickCountTask = new Runnable() {
            @Override
            public final void run() {
                AboutActivity.this.versionClickCount = INITIAL_CLICK_COUNT;
            }
        };
        this.versionClickCount = i;
    }

    @Override
    public final void applyStatusBar() {
        StatusBarUtils.initImmersionBar(this);
    }

    @Override
    public final View getRootView() {
        return findViewById(R.id.root_layout);
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    @SuppressLint({"SetTextI18n", "WrongViewCast"})
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.iv_back).setOnClickListener(new MultiActionClickListener(this, 0));
        this.containerLayout = (LinearLayoutCompat) findViewById(R.id.container);
        View ratingButton = (LinearLayout) findViewById(R.id.about_rating_btn);
        View updateButton = (LinearLayout) findViewById(R.id.about_update_btn);
        View businessButton = (LinearLayout) findViewById(R.id.about_business_btn);
        View acknowledgementButton = (LinearLayout) findViewById(R.id.about_acknowledgement_btn);
        View versionButton = (LinearLayout) findViewById(R.id.about_version_btn);
        TextView versionNumTV = (TextView) findViewById(R.id.version_num_tv);
        TextView versionTextTV = (TextView) findViewById(R.id.version_text_tv);
        // Shows the app name followed by the localized version label; for example, a name "Foo"
        // and a label "Version" give "Foo Version".
        versionTextTV.setText(String.format("%1$s %2$s", getString(com.kika.modulesystem.R.string.app_name), getString(R.string.about_version_txt)));
        // The build number in parentheses is always 0 here, so the label reads "7.5.15_1029(0)".
        versionNumTV.setText(String.format("%1$s(%2$s)", "7.5.15_1029", String.valueOf(0)));
        // All six rows share this activity as their listener, and onClick tells them apart by view
        // id.
        ratingButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        businessButton.setOnClickListener(this);
        acknowledgementButton.setOnClickListener(this);
        versionButton.setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        int defaultFlag = AppUtils.DEFAULT_VALUE;
        // The preference is read once per onCreate, so turning it on or off shows up only the next
        // time this screen is created.
        if (PrefStore.getBoolean("pref_developer_options", false)) {
            AppCompatTextView developerOptionTV = new AppCompatTextView(this);
            developerOptionTV.setText("Developer Options");
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            // The text sits at the start
            // edge and in the vertical middle of the 56dp row.
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            developerOptionTV.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // Both sizes are converted from dp to pixels for the current screen density, so the
            // row is at least 56dp tall with 16dp padding on every side.
            developerOptionTV.setMinHeight(DimenUtils.dpToPx(this, 56.0f));
            int padding = DimenUtils.dpToPx(this, 16.0f);
            developerOptionTV.setPadding(padding, padding, padding, padding);
            this.containerLayout.addView(developerOptionTV, params);
            developerOptionTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The intent is built on the application context but started from the
                    // activity, so it needs no new-task flag.
                    Context applicationContext = view.getContext().getApplicationContext();
                    String tag = DeveloperOptionsActivity.TAG;
                    Intent intent = new Intent(applicationContext, DeveloperOptionsActivity.class);
                    // A tap while the developer
                    // screen is on top does not stack another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    AboutActivity.this.startActivity(intent);
                }
            });
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar up arrow.
        if (item.getItemId() == android.R.id.home) {
            // Finishes with any shared-element return transition, and still falls through to the
            // superclass handling.
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, so coming back from the store or a browser counts as another
        // page show.
        EventLogger.logEvent(this, "about", "show", "page");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Removing the pending reset means a burst cut short by leaving the screen keeps its count
        // until the next tap schedules a reset again.
        this.handler.removeCallbacks(this.resetClickCountTask);
    }

    /**
     * Chooses the action by view id; any id not listed here does nothing.
     */
    @Override
    public void onClick(View v2) {
        if (v2.getId() == R.id.about_rating_btn) {
            // The rating and update rows open the same store page; only the logged action name
            // differs.
            ExternalLinks.openStore(this, "com.ikeyboard.theme.red.heartbeat.live");
            EventLogger.logEvent("about", "mark_comment", "item", null, null);
        } else if (v2.getId() == R.id.about_update_btn) {
            ExternalLinks.openStore(this, "com.ikeyboard.theme.red.heartbeat.live");
            EventLogger.logEvent("about", "update", "item", null, null);
        } else if (v2.getId() == R.id.about_business_btn) {
            try {
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse(getResources().getString(R.string.setting_business_email_address)));
                intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.about_email_title));
                intent.putExtra("android.intent.extra.TEXT", "");
                // The event is logged before startActivity, so it is recorded even when the start
                // throws and the toast is shown instead.
                EventLogger.logEvent("about", "business", "item", null, null);
                startActivity(intent);
            } catch (Exception ignored) {
                // Shown when no activity can handle the intent or when building it throws.
                showToast(R.string.about_no_email_hint);
            }
        } else if (v2.getId() == R.id.about_acknowledgement_btn) {
            ExternalLinks.openUrl(this, "https://www.appvendor.example/thanks.html", null);
            EventLogger.logEvent("about", "thanks", "item", null, null);
        } else if (v2.getId() == R.id.about_version_btn) {
            // Trace: taps 1 to 9, each less than 500 ms after the one before, raise the count from
            // 0 to 9. The tenth tap finds 9, sets the count back to zero and builds the device
            // summary instead of counting.
            if (this.versionClickCount == 9) {
                this.versionClickCount = INITIAL_CLICK_COUNT;
                try {
                    // One line each for the package, device id, messaging token, version, channel,
                    // SDK version, app key, and then the device details summary.
                    String info = "PackageName = com.ikeyboard.theme.red.heartbeat.live\nDeviceUID = " + AppConfig.getDeviceUid() + "\nFCM Token = " + FirebaseInstanceId.getInstance().getToken() + "\nVersion = 7.5.15_1029\nVersionCode = 0\nChannel = " + AppConfig.channel + "\nKola SDKVersion = 7.3.0.0\nKola AppKey = " + AppConfig.appKey + "\n" + DeviceInfo.getSummary() + "\n";
                    // Nothing is logged or copied unless the error level
                    // is loggable for the tag.
                    if (Log.isLoggable("KikaTech", Log.ERROR)) {
                        Log.e("KikaTech", "device info: " + info);
                        // The same text goes on the clipboard as plain text with no label.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService("clipboard");
                        ClipData clip = ClipData.newPlainText(null, info);
                        clipboard.setPrimaryClip(clip);
                    }
                    return;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return;
                }
            }
            this.versionClickCount++;
            // Each tap restarts the 500 ms window by removing the old reset before posting a new
            // one, so only a pause longer than that zeroes the count.
            this.handler.removeCallbacks(this.resetClickCountTask);
            this.handler.postDelayed(this.resetClickCountTask, 500L);
        } else if (v2.getId() == R.id.ll_privacy) {
            try {
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse("https://www.stickerstudio.example/privacy_en_sticker_kb.html");
                intent2.setData(uri);
                // The catch covers the case where no
                // browser can handle the link.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
