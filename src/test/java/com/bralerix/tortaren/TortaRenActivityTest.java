/*
 * Tests TortaRenActivity, the DIY theme creator, and holds helpers that the other creator tests
 * share. openCreator starts the creator as the app does: a DiyEntryClickListener is clicked inside
 * a bare Host activity, and TortaRenActivity is built from the intent that click recorded. waitFor
 * polls a condition while idling the main looper, layout gives a RecyclerView a fixed 1080×1920
 * size so view holders exist, and serverItem finds the first background whose source starts with
 * "http". The tests check that server, bundled and cropped gallery backgrounds, plus a button
 * style, an effect and a server sound, all end up in customTheme.
 */
package com.bralerix.tortaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import background.ButtonListFragment;
import background.CustomButtonEffectFragment;
import background.SoundFragment;

import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.model.ButtonInfo;
import com.bralerix.ui.ImageScissorActivity;

import customtheme.CustomThemeButtonViewHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;

import sounds.SoundManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.picker.DiyEntryClickListener;
import app.tortaren.HighNativeSource2;
import background.BackgroundFragment;

import com.bralerix.tortaren.model.Background;
import com.bralerix.ui.BaseActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class TortaRenActivityTest {
    /**
     * A bare BaseActivity whose page name is "home"; it exists only to host the click that opens
     * the creator.
     */
    public static class Host extends BaseActivity {
        @Override
        public String getPageName() {
            return "home";
        }
    }

    /**
     * Tries up to 300 times, about 6 s. Each try first sleeps so background threads can progress,
     * then idles the main looper so work they posted runs. The final assertion fails the test if
     * the condition is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static TortaRenActivity openCreator() {
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        // The listener receives a plain View whose context is the host, and the host records the
        // activity the listener starts.
        new DiyEntryClickListener().onClick(new View(host));
        Intent intent = shadowOf(host).getNextStartedActivity();
        TortaRenActivity activity = Robolectric.buildActivity(TortaRenActivity.class, intent).setup().get();
        // Idling runs work posted during the creator's setup before a test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Exact 1080×1920 specs followed by layout at the same bounds make RecyclerView bind the items
     * that fit on screen.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Matches items of view type 1 whose background text starts with "http". String.valueOf turns
     * a null background into "null", so a null background never matches. -1 means nothing has been
     * served yet, which callers use as the signal to keep waiting.
     */
    static int serverItem(HighNativeSource2 adapter) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object data = adapter.items.get(i).data;
            if (adapter.getItemViewType(i) == 1 && String.valueOf(((Background) data).background).startsWith("http")) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aServerBackgroundShowsOnThePreview() throws Exception {
        ThemeStoreServer.start();
        // INTERNET is a normal permission: Android grants it at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        TortaRenActivity activity = openCreator();
        BackgroundFragment page = activity.fragmentAdapter.getBackgroundFragment();
        HighNativeSource2 adapter = page.adapter;
        waitFor(() -> serverItem(adapter) >= 0);
        layout(page.recyclerView);
        int position = serverItem(adapter);
        page.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The clicked server image is downloaded to temp_bg_preview.jpg before its bitmap is set,
        // so the test waits for both.
        waitFor(() -> activity.customTheme.originalImagePath.endsWith("temp_bg_preview.jpg") && activity.currentBitmap != null);
        assertTrue(activity.preview.backgroundView.getDrawable() instanceof BitmapDrawable);
        assertEquals(-1, activity.customTheme.backgroundColor);
    }
    @Test
    public void theBundledBackgroundShowsWithoutADownload() throws Exception {
        ThemeStoreServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        TortaRenActivity activity = openCreator();
        HighNativeSource2 adapter = activity.fragmentAdapter.getBackgroundFragment().adapter;
        waitFor(() -> serverItem(adapter) >= 0 && activity.originalBitmap != null);
        // Keeps the first bitmap so the wait below can see the bundled click replace it.
        Bitmap shown = activity.originalBitmap;
        RecyclerView list = activity.fragmentAdapter.getBackgroundFragment().recyclerView;
        layout(list);
        // The bundled asset background comes right before the first served one.
        list.findViewHolderForAdapterPosition(serverItem(adapter) - 1).itemView.performClick();
        waitFor(() -> activity.originalBitmap != shown && activity.preview.backgroundView.getDrawable() instanceof BitmapDrawable);
        assertEquals(CustomTheme2.DEFAULT_BACKGROUND, activity.customTheme.originalImagePath);
    }

    @Test
    public void aCroppedGalleryImageBecomesTheBackground() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picked = new File(context.getCacheDir(), "gallery.png");
        Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TortaRenActivity activity = openCreator();
        // Request code 1 delivers the gallery pick; the creator answers by starting
        // ImageScissorActivity for a result.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImageScissorActivity scissor = Robolectric.buildActivity(ImageScissorActivity.class, crop).setup().get();
        // The apply click is made only once cropView.e_3 is set.
        waitFor(() -> scissor.cropView.e_3 != null);
        scissor.applyButton.performClick();
        activity.onActivityResult(TortaRenActivity.REQUEST_CROP, Activity.RESULT_OK, shadowOf(scissor).getResultIntent());
        assertTrue(activity.customTheme.originalImagePath.startsWith("content://"));
        // Picking clears the preview; the cropped image shows once it has loaded.
        waitFor(() -> activity.preview.backgroundView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aButtonStyleAnEffectAndAServerSoundGoIntoTheTheme() throws Exception {
        ThemeStoreServer.start();
        TortaRenActivity activity = openCreator();
        // The pages are reached by index: 1 is buttons, 2 is effects, and the last is sounds.
        ButtonListFragment buttons = (ButtonListFragment) activity.fragmentAdapter.getItem(1);
        layout(buttons.recyclerView);
        ((CustomThemeButtonViewHolder) buttons.recyclerView.findViewHolderForAdapterPosition(1)).button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ButtonInfo.getNormal().id, activity.customTheme.getButtonInfo().id);
        assertEquals(1, activity.customTheme.getKeyBorderStyle());

        CustomButtonEffectFragment effects = (CustomButtonEffectFragment) activity.fragmentAdapter.getItem(2);
        layout(effects.recyclerView);
        effects.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first effect item becomes the theme's button effect.
        assertEquals(effects.adapter.items.get(0), activity.customTheme.getButtonEffect());

        SoundFragment sounds = (SoundFragment) activity.fragmentAdapter.getItem(activity.fragmentAdapter.getCount() - 1);
        // Piano comes from the server's sound list, so the test waits until it is listed, clicks
        // it, and waits until the theme has a sound.
        waitFor(() -> soundAt(sounds, "Piano") >= 0);
        layout(sounds.recyclerView);
        sounds.recyclerView.findViewHolderForAdapterPosition(soundAt(sounds, "Piano")).itemView.performClick();
        waitFor(() -> activity.customTheme.getSound() != null);
        assertEquals("Piano", activity.customTheme.getSound().name);
        // Choosing a server sound also downloads it, as SoundManager reports.
        assertTrue(SoundManager.getInstance().isDownloaded(activity.customTheme.getSound()));
    }

    /**
     * Linear search by name returning the first index, or -1 while the sound is missing, which the
     * waits above treat as not loaded.
     */
    static int soundAt(SoundFragment fragment, String name) {
        for (int i = 0; i < fragment.sounds.size(); i++) {
            if (name.equals(fragment.sounds.get(i).name)) {
                return i;
            }
        }
        return -1;
    }
}
