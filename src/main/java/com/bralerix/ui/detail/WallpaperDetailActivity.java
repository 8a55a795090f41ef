/*
 * Shows one wallpaper, passed in as Gson JSON, in a preview list with one action button. If the
 * wallpaper is unlocked, the button opens WallpaperSetAsFragment. If it is locked, the button
 * tries to show the "general_rewarded" ad, and rewardListener unlocks the wallpaper when the ad
 * closes after a reward was earned. The listener is added to that ad cache in onCreate and removed
 * in onDestroy.
 */
package com.bralerix.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.result.WallpaperResultActivity;
import com.ikeyboard.theme.red.heartbeat.live.R;

import ads2.AdCache;
import ads2.AdManager;
import ads3.RewardedAdListener;
import app.wallpaper.detail.WallpaperPreviewAdapter;
import app.wallpaper.detail.WallpaperSetAsFragment;
import app.wallpaper.unlock.GsonProvider;
import app.wallpaper.unlock.WallpaperUnlockManager;

/**
 * A wallpaper in its plain, home-screen and lock-screen frames. An unlocked one can be set as
 * wallpaper; a locked one first needs an earned reward of the "general_rewarded" ad.
 */
public final class WallpaperDetailActivity extends BaseActivity implements WallpaperSetAsFragment.OnSetAsListener {
    public static final Companion companion = new Companion();
    public Wallpaper wallpaper;
    TextView setAsTV;

    /**
     * Reacts to every close of the shared rewarded ad while this activity is registered; without
     * an earned reward nothing changes.
     */
    final RewardedAdListener rewardListener = new RewardedAdListener() {
        @Override
        public void onAdClosed(String oid) {
            super.onAdClosed(oid);
            if (rewardEarned) {
                WallpaperUnlockManager.INSTANCE.unlock(wallpaper);
                // Refreshes the button so its text switches from watch-to-unlock to set-as.
                updateAction();
            }
        }
    };

    public static final class Companion {
        public final void start(Context context, Wallpaper wallpaper) {
            Intent intent = new Intent(context, WallpaperDetailActivity.class);
            // Without a wallpaper no extra is added, and the detail screen then holds a null
            // wallpaper.
            if (wallpaper != null) {
                intent.putExtra("wallpaper", GsonProvider.gson.toJson(wallpaper));
            }
            context.startActivity(intent);
        }
    }

    @Override
    public String getPageName() {
        return "wallpaper_detail";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);
        String json = getIntent().getStringExtra("wallpaper");
        // A missing extra leaves wallpaper null, and the adapter and isLocked both receive it as
        // it is.
        wallpaper = json == null ? null : GsonProvider.gson.fromJson(json, Wallpaper.class);
        ((RecyclerView) findViewById(R.id.previewRV)).setAdapter(new WallpaperPreviewAdapter(wallpaper));
        setAsTV = findViewById(R.id.setAsTV);
        setAsTV.setOnClickListener(v -> onActionClick());
        AdCache rewarded = AdManager.getAdCache("general_rewarded");
        if (rewarded != null) {
            rewarded.addListener(rewardListener);
        }
        updateAction();
    }

    @Override
    public void onDestroy() {
        // Removing the listener keeps the ad cache from holding on to this destroyed activity.
        AdCache rewarded = AdManager.getAdCache("general_rewarded");
        if (rewarded != null) {
            rewarded.removeListener(rewardListener);
        }
        super.onDestroy();
    }

    void updateAction() {
        setAsTV.setText(WallpaperKt.isLocked(wallpaper) ? R.string.wallpaper_watch_to_unlock : R.string.wallpaper_set_as);
    }

    void onActionClick() {
        if (!WallpaperKt.isLocked(wallpaper)) {
            WallpaperSetAsFragment fragment = new WallpaperSetAsFragment();
            Bundle args = new Bundle();
            args.putString("image_url", wallpaper == null ? null : wallpaper.getContent());
            fragment.setArguments(args);
            // commitNow runs the replace at once, and a second tap replaces the earlier fragment
            // in setAsContainer.
            getSupportFragmentManager().beginTransaction().replace(R.id.setAsContainer, fragment).commitNow();
            return;
        }
        AdCache rewarded = AdManager.getAdCache("general_rewarded");
        // If the cache is missing or no ad is ready, a toast is shown. An existing cache is also
        // asked to load, so a later tap may find an ad.
        if (rewarded == null || !rewarded.canShow(null)) {
            if (rewarded != null) {
                rewarded.load(this);
            }
            onRewardedAdUnavailable();
            return;
        }
        rewarded.showAd(this);
    }

    public final void onRewardedAdUnavailable() {
        Toast.makeText(this, R.string.wallpaper_ad_unavailable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSetAsRequested() {
        startActivity(new Intent(this, WallpaperResultActivity.class));
        finish();
    }
}
