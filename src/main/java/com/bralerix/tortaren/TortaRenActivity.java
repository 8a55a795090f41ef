/*
 * Loads the custom theme named by the "theme_key" extra and binds the four creator pages to the
 * tabs. It keeps the preview in step as the pages call the update methods, each of which writes
 * the new value into customTheme and redraws. The background image loads on the thread pool, and
 * updateBlur then either shows it as is or hands it to BitmapProcessTask. currentBitmap holds
 * whatever save writes out. Picked and cropped images come back through onActivityResult and go to
 * the background page.
 */
package com.bralerix.tortaren;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.model.ButtonInfo;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.ImageScissorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.theme.creator.ThemeBlurRunnable;
import app.tortaren.TortaRenPagerAdapter;
import background.BackgroundFragment;
import customtheme.ButtonEffectPreview;
import customtheme.DiyPreviewHolder;
import tortaren.task.BitmapLoadTask;
import tortaren.task.BitmapProcessTask;

/**
 * The theme creator: a keyboard preview over the pages of background, button, effect and sound.
 * Opened for a new theme or, with the key of a saved custom theme, to edit it.
 */
public class TortaRenActivity extends BaseActivity {
    /**
     * Request code of the crop page; its result is passed to the background page marked "crop".
     */
    public static final int REQUEST_CROP = 18;
    public static final int[] TAB_IDS = {R.string.background, R.string.button, R.string.button_effect, R.string.title_sound};

    public CustomTheme2 customTheme;
    public TortaRenPagerAdapter fragmentAdapter;
    /**
     * After onCreate, preview and keyboardPreview refer to the same holder, so refreshKeyboard and
     * refreshPreview both redraw that one view.
     */
    public DiyPreviewHolder preview;
    public DiyPreviewHolder keyboardPreview;
    public ButtonEffectPreview effectPreview;
    /**
     * originalBitmap is the loaded image that blur starts from. currentBitmap is what save writes,
     * and it equals originalBitmap while blur is off.
     */
    public Bitmap originalBitmap;
    public Bitmap currentBitmap;

    public static Intent newIntent(Context context, String themeKey) {
        Intent intent = new Intent(context, TortaRenActivity.class);
        intent.putExtra("theme_key", themeKey);
        return intent;
    }

    @Override
    public String getPageName() {
        return "diy";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tortaren);
        customTheme = CustomTheme2.load(this, getIntent().getStringExtra("theme_key"));
        preview = new DiyPreviewHolder(findViewById(R.id.layout_preview));
        keyboardPreview = preview;
        effectPreview = new ButtonEffectPreview(findViewById(R.id.effect_preview));
        ViewPager pager = findViewById(R.id.view_pager);
        fragmentAdapter = new TortaRenPagerAdapter(this, getSupportFragmentManager(), R.id.view_pager, customTheme);
        // Every page stays alive when swiped away, so each one keeps its state while the user
        // moves between tabs.
        pager.setOffscreenPageLimit(fragmentAdapter.getCount());
        pager.setAdapter(fragmentAdapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        findViewById(R.id.tv_diy_save).setOnClickListener(v -> save());
        // A theme with no original image keeps its colour background. The runnable is handed on as
        // the load callback's onLoaded.
        if (customTheme.originalImagePath != null) {
            loadBackground(Uri.parse(customTheme.originalImagePath), new ThemeBlurRunnable(this, customTheme));
        }
        refreshPreview();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BackgroundFragment fragment = fragmentAdapter.getBackgroundFragment();
        // A cancelled picker or a missing background page drops the result.
        if (resultCode != RESULT_OK || fragment == null) {
            return;
        }
        // The request code is the picker type: 0 camera, 1 gallery, 17 wallpaper app; photos and
        // gallery images are cropped to the keyboard's shape first.
        if (requestCode == 0) {
            startActivityForResult(ImageScissorActivity.createIntent(this, fragment.imageUri), REQUEST_CROP);
        } else if (data != null && data.getData() != null) {
            if (requestCode == 1) {
                startActivityForResult(ImageScissorActivity.createIntent(this, data.getData()), REQUEST_CROP);
            } else {
                // Besides the crop result, any other code that returns an image, such as 17 for
                // the wallpaper app, arrives here as "wallpaper".
                fragment.onImagePicked(data.getData(), requestCode == REQUEST_CROP ? "crop" : "wallpaper");
            }
        }
    }

    public final void loadBackground(Uri uri, Runnable onLoaded) {
        // The thread pool executor lets this run in parallel with other AsyncTasks instead of
        // queuing behind them on the serial default.
        new BitmapLoadTask(getApplication(), uri, new BackgroundLoadCallback(this, onLoaded)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, true);
    }

    public final void applyBlur(int blur, int brightness) {
        customTheme.blur = blur;
        // Brightness is only stored here; the redraw below uses blur alone.
        customTheme.brightness = brightness;
        updateBlur(blur, true);
    }

    public final void updateBlur(int blur, boolean changed) {
        if (changed) {
            // Passing changed as false lets a caller redraw without marking the theme unsaved.
            customTheme.isSaved = false;
        }
        // Before an image has loaded there is nothing to blur, so the value is only kept in the
        // theme.
        if (originalBitmap == null) {
            return;
        }
        // A blur of zero or less shows the original with no processing.
        if (blur <= 0) {
            currentBitmap = originalBitmap;
            preview.setBackgroundBitmap(originalBitmap);
            return;
        }
        // Blur a quarter-size copy and scale it back up.
        new BitmapProcessTask(this, originalBitmap, 4f, blur, new BlurCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void updatePopupColor(int color) {
        customTheme.popupBackgroundColor = color;
        refreshKeyboard();
    }

    public final void updateBackgroundColor(int color) {
        customTheme.backgroundColor = color;
        preview.setBackgroundColor(color);
    }

    public final void updateButtonBackgroundColor(int color) {
        customTheme.keyBackgroundColor = color;
        refreshKeyboard();
    }

    public final void updateButtonThemeColor(int color) {
        customTheme.textColor = color;
        refreshKeyboard();
    }

    public final void updateButtonStyle(int borderStyle, ButtonInfo buttonInfo, int opacity, int dividerColor) {
        customTheme.setKeyBorderStyle(borderStyle);
        customTheme.setButtonInfo(buttonInfo);
        customTheme.keyBorderOpacity = opacity;
        customTheme.dividerColor = dividerColor;
        refreshKeyboard();
    }

    public final void refreshKeyboard() {
        keyboardPreview.apply(customTheme);
    }

    public final void refreshPreview() {
        refreshKeyboard();
        preview.apply(customTheme);
    }

    /** Keeps the shown background with the theme and opens the save page, which saves and applies it. */
    public final void save() {
        // Without a loaded image, the theme's backgroundPath stays as before; a failed write also
        // leaves it unchanged.
        if (currentBitmap != null) {
            File file = new File(CustomTheme2.getDir(this, customTheme.key), "background.jpg");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90 out of 100.
                currentBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                customTheme.backgroundPath = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The save page is opened by class name, with the whole theme passed as "key_theme".
        Intent intent = new Intent().setClassName(this, "com.bralerix.tortaren.DiyThemeSaveActivity");
        startActivity(intent.putExtra("key_theme", customTheme));
    }

    /** Leaving with unsaved changes asks first; any answer of that dialog closes the creator. */
    public final void handleDialogAction() {
        finish();
    }

    /**
     * A marker type with no methods; BlurCallback is its implementation here.
     */
    public interface BitmapProcessCallback {
    }

    /**
     * Handed to BitmapProcessTask in updateBlur, so the blur result can reach this activity.
     */
    public static final class BlurCallback implements BitmapProcessCallback {
        public final TortaRenActivity activity;

        public BlurCallback(TortaRenActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Carries the activity and the onLoaded runnable that loadBackground received.
     */
    public static final class BackgroundLoadCallback implements BitmapLoadTask.LoadCallback {
        public final TortaRenActivity activity;
        public final Runnable onLoaded;

        public BackgroundLoadCallback(TortaRenActivity activity, Runnable onLoaded) {
            this.activity = activity;
            this.onLoaded = onLoaded;
        }
    }
}
