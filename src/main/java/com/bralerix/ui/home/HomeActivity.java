package com.bralerix.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.SoundsActivity;
import com.bralerix.ui.fragment.HomeFragment;
import com.ikeyboard.theme.red.heartbeat.live.R;

import app.themestore.RedeemDialogFragment;
import util.PrefStore;

/**
 * The main screen after the splash: hosts HomeFragment; "to_more_apps" opens the more-apps page;
 * the keyboard's "add sound" source opens the sound list;
 * a silent push tap clears its unclicked count; back offers the redeem pop-up, whose back leads
 * to the exit pop-up.
 */
public class HomeActivity extends BaseActivity {
    public HomeFragment homeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // After recreation the fragment manager has already restored the fragment; reusing it
        // avoids adding a second one.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            // commitNow attaches it synchronously, before readExtras hands it a page.
            getSupportFragmentManager().beginTransaction().add(R.id.homeContainer, homeFragment).commitNow();
        }
        readExtras(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // So a later getIntent returns this newest intent, not the one that created the activity.
        setIntent(intent);
        readExtras(intent);
    }

    /**
     * Each extra is checked on its own; one intent can trigger all three.
     */
    private void readExtras(Intent intent) {
        if (intent.getBooleanExtra("to_more_apps", false)) {
            homeFragment.restoreState(HomeFragment.MORE_APPS);
        }
        if ("keyboard_sound".equals(intent.getStringExtra("key_source"))) {
            startActivity(new Intent(this, SoundsActivity.class));
        }
        if (intent.getBooleanExtra("from_silent_push", false)) {
            PrefStore.putInt("sp_push_no_click_count", 0);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back shows the redeem dialog instead of finishing the activity.
        new RedeemDialogFragment().showDialog(getSupportFragmentManager(), "redeem");
    }

    @Override
    public String getPageName() {
        return "HomeActivity";
    }
}
