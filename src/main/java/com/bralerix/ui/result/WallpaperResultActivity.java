/*
 * Result screen on BindingActivity: createBinding inflates the layout into an ItemBinding, and
 * setupListeners makes OK finish the activity.
 */
package com.bralerix.ui.result;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.ui.binding.ItemBinding;
import base.BindingActivity;

/** Tells that the wallpaper was set; OK closes it. */
public final class WallpaperResultActivity extends BindingActivity<ItemBinding> {
    public RecyclerView.Adapter wallpaperAdapter;

    @Override
    public ItemBinding createBinding() {
        // Inflated without a parent, so no container is used to resolve the root's layout
        // parameters.
        return new ItemBinding(getLayoutInflater().inflate(R.layout.activity_wallpaper_result, null));
    }

    @Override
    public String getPageName() {
        return "wallpaper_result";
    }

    @Override
    public void setupListeners() {
        findViewById(R.id.okTV).setOnClickListener(v -> finish());
    }
}
