package com.bralerix.ikeyboarduirestruct;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.settings.StickerStoreFragment;

/**
 * The store with the sticker, cool font, sound and text face tabs; opened from a cool font page
 * ("from_zallerio") it starts on the cool font tab.
 */
public class NavigationActivityNew extends AppCompatActivity {
    public boolean storeTabSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_new);
        StickerStoreFragment fragment = new StickerStoreFragment();
        // Set before the commit so the fragment has the source when it is created.
        fragment.zalleRioSource = getIntent().getStringExtra("key_source");
        // commitNow, not commit, so the fragment is attached before selectTab runs below.
        getSupportFragmentManager().beginTransaction().replace(R.id.navigation_container, fragment).commitNow();
        if (getIntent().getBooleanExtra("from_zallerio", false)) {
            fragment.selectTab(fragment.zalleRioIndex);
        }
    }

    public void setStoreTabSelected(boolean selected) {
        storeTabSelected = selected;
    }
}
