/*
 * Drives the picker entries on the creator's background page: camera, wallpaper app, and a server
 * image on an older Android level. clickEntry waits until the adapter holds an entry of the wanted
 * type, lays out the list so a view holder exists, and clicks it. grant answers a pending runtime
 * permission request as the system would, after checking which permission was asked for. Waiting,
 * layout and finding server items come from TortaRenActivityTest's helpers.
 */
package com.bralerix.tortaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.bralerix.tortaren.model.Background;
import com.bralerix.ui.ImageScissorActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import app.tortaren.HighNativeSource2;
import background.BackgroundFragment;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPickersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ThemeStoreServer.start();
        // INTERNET is granted here as it would be at install, so server backgrounds can load.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    }

    private static void clickEntry(BackgroundFragment page, int type) throws Exception {
        // The entry may not be in the list yet, so clickEntry waits for it before laying out the
        // list.
        TortaRenActivityTest.waitFor(() -> entry(page.adapter, type) >= 0);
        // Without measure and layout, findViewHolderForAdapterPosition returns null.
        TortaRenActivityTest.layout(page.recyclerView);
        page.recyclerView.findViewHolderForAdapterPosition(entry(page.adapter, type)).itemView.performClick();
    }

    /**
     * Returns the index of the first item of view type 3 whose Background.type equals type, or -1
     * if there is none.
     */
    private static int entry(HighNativeSource2 adapter, int type) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 3 && ((Background) adapter.items.get(i).data).type == type) {
                return i;
            }
        }
        return -1;
    }

    private static void grant(Activity activity, String permission) {
        // A permission request shows up as an activity started for result, with the requested
        // names in an extra.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(permission, names[0]);
        shadowOf(activity.getApplication()).grantPermissions(permission);
        // Result 0 is PackageManager.PERMISSION_GRANTED for the single requested name.
        activity.onRequestPermissionsResult(request.requestCode, names, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCameraAsksForItsPermissionThenItsPhotoGoesToTheCrop() throws Exception {
        TortaRenActivity activity = TortaRenActivityTest.openCreator();
        BackgroundFragment page = activity.fragmentAdapter.getBackgroundFragment();
        // The entry of type 1 first asks for CAMERA; only after the grant does it start the
        // capture.
        clickEntry(page, 1);
        grant(activity, Manifest.permission.CAMERA);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // The photo's output URI must belong to the app's FileProvider authority.
        Uri photo = capture.getParcelableExtra("output");
        assertEquals("com.ikeyboard.theme.red.heartbeat.live.provider.files", photo.getAuthority());
        // The result carries no data because the photo is written to the output URI, which the
        // crop request then receives as its data.
        activity.onActivityResult(0, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageScissorActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, crop.getData());
    }

    @Test
    public void theWallpaperAppIsOfferedUntilInstalledThenItsImageIsTheBackground() throws Exception {
        ActivityController<TortaRenActivity> controller = Robolectric.buildActivity(TortaRenActivity.class, TortaRenActivity.newIntent(app, "home")).setup();
        TortaRenActivity activity = controller.get();
        BackgroundFragment page = activity.fragmentAdapter.getBackgroundFragment();
        clickEntry(page, 17);
        // Before com.kika.wallpaper is installed, the type 17 entry opens a page whose URI names
        // that package.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("id=com.kika.wallpaper"));

        PackageInfo wallpaperApp = new PackageInfo();
        wallpaperApp.packageName = "com.kika.wallpaper";
        shadowOf(app.getPackageManager()).installPackage(wallpaperApp);
        // The activity goes through stop and resume before the second click, which now finds the
        // package installed.
        controller.pause().stop().restart().start().resume();
        clickEntry(page, 17);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("com.kika.wallpaper", pick.getPackage());

        File image = new File(app.getCacheDir(), "wallpaper.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The request code equals the entry type, 17; the page loads the returned file URI and
        // stores it as the theme's image path.
        activity.onActivityResult(17, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        TortaRenActivityTest.waitFor(() -> activity.preview.backgroundView.getDrawable() instanceof BitmapDrawable);
        assertEquals(Uri.fromFile(image).toString(), activity.customTheme.originalImagePath);
    }

    @Test
    public void beforeAndroid10AServerBackgroundWaitsForTheStoragePermission() throws Exception {
        // SDK_INT is forced to 28 for this test; the finally block sets it back to 35 even if the
        // test fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            TortaRenActivity activity = TortaRenActivityTest.openCreator();
            BackgroundFragment page = activity.fragmentAdapter.getBackgroundFragment();
            TortaRenActivityTest.waitFor(() -> TortaRenActivityTest.serverItem(page.adapter) >= 0);
            TortaRenActivityTest.layout(page.recyclerView);
            page.recyclerView.findViewHolderForAdapterPosition(TortaRenActivityTest.serverItem(page.adapter)).itemView.performClick();
            // Before the storage permission is granted, clicking a server image sets no current
            // path.
            assertNull(page.adapter.currentPath);
            grant(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Once WRITE_EXTERNAL_STORAGE is granted, the download goes ahead to
            // temp_bg_preview.jpg and the bitmap appears.
            TortaRenActivityTest.waitFor(() -> activity.customTheme.originalImagePath.endsWith("temp_bg_preview.jpg") && activity.currentBitmap != null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
