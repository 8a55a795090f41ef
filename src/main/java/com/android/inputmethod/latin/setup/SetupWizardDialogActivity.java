package com.android.inputmethod.latin.setup;

import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import ime.ImeStatus;

/** Keyboard setup step: the system keyboard list until this keyboard is enabled, then the keyboard picker. */
public class SetupWizardDialogActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Enabled but maybe not selected: go to the picker.
        if (ImeStatus.isEnabled(this, imm)) {
            imm.showInputMethodPicker();
        } else {
            startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
        }
        // Finishes right after starting either screen, so coming back does not run this step
        // again.
        finish();
    }
}
