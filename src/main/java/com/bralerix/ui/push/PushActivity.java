package com.bralerix.ui.push;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.home.HomeActivity;
import com.ikeyboard.theme.red.heartbeat.live.R;

/**
 * Shows the message of a push the app was opened with ("data"); its button goes on to the home
 * screen.
 */
public class PushActivity extends BaseActivity {
    /** The request code of the pending intent a push opens this screen with. */
    public static final int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_activity);
        ((TextView) findViewById(R.id.pushContentTV)).setText(getIntent().getStringExtra("data"));
        findViewById(R.id.pushActionBtn).setOnClickListener(v -> handlePushAction());
    }

    public void handlePushAction() {
        // finish after starting home, so back from home does not return to this push screen.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public String getPageName() {
        return "PushActivity";
    }
}
