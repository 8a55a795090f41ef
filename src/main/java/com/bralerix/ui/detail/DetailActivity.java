/*
 * Previews the keyboard for three targets in a pager that seems endless. It starts mid-way through
 * the pages and maps each page to a target with position modulo 3. The current target decides
 * whether the apply button is enabled and which target is passed on. Applying goes straight to the
 * try-out if the keyboard is already enabled and selected; otherwise it goes through the setup
 * screen, whose result returns via setupLauncher.
 */
package com.bralerix.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.ikeyboard.theme.red.heartbeat.live.R;

import app.wallpaper.detail.DetailPageChangeListener;
import app.wallpaper.detail.DetailResultCallback;
import app.wallpaper.detail.PreviewPagerAdapter;
import ime.ImeStatus;
import tracking.Analytics;
import unlock.UnlockStore;

/**
 * The WhatsApp, Telegram and all-apps keyboard previews in an endless pager. Apply sets the keyboard
 * up first when needed, then opens the keyboard try-out; a locked WhatsApp or Telegram page can't apply.
 */
public final class DetailActivity extends AppCompatActivity {
    public static final Launcher LAUNCHER = new Launcher();
    /**
     * Indexed by target: 0 is "wa", 1 is "tg", 2 is "all".
     */
    private static final String[] TARGETS = {"wa", "tg", "all"};
    /**
     * Registered as a field initializer, so it exists before the activity starts, as result
     * registration requires.
     */
    public final ActivityResultLauncher<Intent> setupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DetailResultCallback(this));
    public TextView applyTV;
    public int target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_detail);
        applyTV = findViewById(R.id.applyTV);
        ViewPager viewPager = findViewById(R.id.detailVP);
        viewPager.setAdapter(new PreviewPagerAdapter());
        viewPager.addOnPageChangeListener(new DetailPageChangeListener(this));
        // The middle of the 300 pages, on the card of the requested index.
        int position = 150 + getIntent().getIntExtra("index", 2);
        // 150 is a multiple of 3, so index 0, 1 and 2 land on targets 0, 1 and 2. The default
        // index 2 gives page 152, the all-apps card.
        viewPager.setCurrentItem(position, false);
        // Called directly so that target and the button are set for the first page.
        selectPage(position);
        applyTV.setOnClickListener(v -> apply());
        if (getIntent().getBooleanExtra("report_show", false)) {
            Analytics.logEvent(this, "keyboard_detail", "show");
        }
    }

    public void selectPage(int position) {
        // Any absolute page maps back to a target; page 157 gives 157 % 3 = 1, which is "tg".
        target = position % 3;
        applyTV.setText(isLocked() ? R.string.detail_locked : R.string.keyboard_preview_apply);
        applyTV.setEnabled(!isLocked());
    }

    private boolean isLocked() {
        // Only targets 0 and 1 can be locked, each checked under its own key such as
        // "wa_unlocked"; target 2 is never locked.
        return target < 2 && !UnlockStore.isUnlocked(this, TARGETS[target] + "_unlocked");
    }

    private void apply() {
        if (isLocked()) {
            return;
        }
        InputMethodManager imm = ContextCompat.getSystemService(this, InputMethodManager.class);
        if (ImeStatus.isEnabled(this, imm) && ImeStatus.isSelected(this, imm)) {
            onResultOk();
        } else {
            // The setup screen gets the source extra and the target name, and its result is
            // delivered to DetailResultCallback.
            setupLauncher.launch(SetupKeyboardActivity.Companion.createIntent(this, getIntent().getStringExtra("source"), TARGETS[target]));
        }
    }

    /** The keyboard is set up: try it out. */
    public void onResultOk() {
        // The target is passed both as its name and as its number, and this screen then closes.
        startActivity(KeyboardTryActivity.Companion.createIntent(this, "keyboard", TARGETS[target], target));
        finish();
    }

    public static final class Launcher {
        /** Bit 4 of defaults leaves index at the all-apps card, bit 8 leaves reportShow false. */
        public static void launch(Fragment fragment, String source, int index, boolean reportShow, int defaults) {
            Intent intent = new Intent(fragment.requireContext(), DetailActivity.class);
            intent.putExtra("source", source);
            // For example, defaults 12 sets both bits, so index becomes 2 and report_show becomes
            // false whatever was passed.
            intent.putExtra("index", (defaults & 4) != 0 ? 2 : index);
            intent.putExtra("report_show", (defaults & 8) == 0 && reportShow);
            fragment.startActivity(intent);
        }
    }
}
