package com.bralerix.ui;

import android.app.Activity;
import android.os.Bundle;

/** Asks the system for the permissions a keyboard pop-up was allowed to request, then closes. */
public final class PermissionRequestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must supply "permissions". Request code 0 is not checked, and the results are
        // not read.
        requestPermissions(getIntent().getStringArrayExtra("permissions"), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The page closes whatever the answer was.
        finish();
    }
}
