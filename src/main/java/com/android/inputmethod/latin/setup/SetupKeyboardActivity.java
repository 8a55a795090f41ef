/*
 * Runs a setup loop on each resume: it opens the input method settings while this keyboard is not
 * enabled, shows the picker while it is not selected, and returns RESULT_OK once both hold. The
 * settingsOpened flag limits the settings screen to one launch. If the keyboard is still not
 * enabled when the user comes back, the activity finishes without OK. onWindowFocusChanged repeats
 * the final check whenever the window regains focus, such as after the picker closes.
 */
package com.android.inputmethod.latin.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import ime.ImeStatus;

/**
 * Walks the user through keyboard setup: opens the input method settings until this keyboard is
 * enabled, then the input method picker until it is selected, then returns OK.
 */
public final class SetupKeyboardActivity extends AppCompatActivity {
    /**
     * Builds the launch intent, carrying "source" and "scope" as extras.
     */
    public static final Companion Companion = new Companion();
    /**
     * Set when the settings screen is launched; a later resume that still finds the keyboard
     * disabled ends the activity without RESULT_OK.
     */
    private boolean settingsOpened;

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imm = ContextCompat.getSystemService(this, InputMethodManager.class);
        if (!ImeStatus.isEnabled(this, imm)) {
            if (settingsOpened) {
                finish();
                return;
            }
            settingsOpened = true;
            startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
        } else if (!ImeStatus.isSelected(this, imm)) {
            // Shown again on every resume while the keyboard is enabled but not selected.
            imm.showInputMethodPicker();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        InputMethodManager imm = ContextCompat.getSystemService(this, InputMethodManager.class);
        // Both checks are needed, since focus returns whether or not the user picked this
        // keyboard.
        if (ImeStatus.isEnabled(this, imm) && ImeStatus.isSelected(this, imm)) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public static final class Companion {
        public Intent createIntent(Context context, String source, String scope) {
            return new Intent(context, SetupKeyboardActivity.class).putExtra("source", source).putExtra("scope", scope);
        }
    }
}
