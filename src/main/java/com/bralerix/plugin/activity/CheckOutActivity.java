package com.bralerix.plugin.activity;

import android.os.Bundle;

import com.bralerix.ui.BaseActivity;

/** The last step of applying: confirms to the caller (request 102) that the keyboard took the theme. */
public final class CheckOutActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the launching intent back unchanged as the result, then closes without showing any
        // UI.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public String getPageName() {
        return "CheckOutActivity";
    }
}
