/*
 * Handles a tap on a downloadable background tile. It records the background and its holder on the
 * fragment, then checks write-storage permission. If the permission is missing, it asks for it
 * with request code 3, the same code PermissionRequestCallback uses, and stops. Otherwise it
 * clears the tile's new tag and applies the background. The fragment keeps the recorded selection
 * while a request is pending.
 */
package app.tortaren;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import app.theme.creator.CustomBackgroundTracker;
import app.util2.PermissionUtils;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.tortaren.model.Background;
import com.bralerix.ui.BaseActivity;
import customtheme.DownloadableThemeViewHolder;

public final class OnBackgroundClickListener implements View.OnClickListener {
    public final Background background;
    public final HighNativeSource2 fragment;
    public final DownloadableThemeViewHolder holder;

    public OnBackgroundClickListener(HighNativeSource2 fragment, Background background, DownloadableThemeViewHolder holder) {
        this.fragment = fragment;
        this.background = background;
        this.holder = holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void onClick(View view) {
        // A background with an empty path is ignored, and the fragment's earlier selection is left
        // as it was.
        if (TextUtils.isEmpty(background.background)) {
            return;
        }
        HighNativeSource2 fragment2 = fragment;
        fragment2.selectedBackground = background;
        fragment2.selectedHolder = holder;
        BaseActivity baseActivity = (BaseActivity) view.getContext();
        // A request is made only when PermissionUtils says the check applies and the permission
        // isn't granted; in every other case the click goes straight to applying.
        if (PermissionUtils.shouldRequest(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE") && !PermissionUtils.isGranted(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // If the system wants a rationale, a dialog is shown and its button makes the request
            // through PermissionRequestCallback; otherwise the request is made at once. Either way
            // the check is reported and the click ends without applying.
            if (fragment2.backgroundFragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                baseActivity.showRationaleDialog(baseActivity.getString(R.string.permission_rationale_write_external_storage_content, new Object[]{baseActivity.getString(com.kika.modulesystem.R.string.app_name)}), new PermissionRequestCallback(fragment2));
            } else {
                fragment2.backgroundFragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
            }
            CustomBackgroundTracker.reportImageCrop((Application) view.getContext().getApplicationContext(), fragment2.selectedBackground, "check_permission");
            return;
        }
        // Marks the background as seen by storing false under its id in a private preferences
        // file, then hides the tile's new tag.
        if (fragment2.selectedBackground != null && fragment2.selectedHolder != null) {
            Context context = view.getContext();
            Background background2 = fragment2.selectedBackground;
            SharedPreferences.Editor editor = context.getSharedPreferences("548464864", Context.MODE_PRIVATE).edit();
            editor.putBoolean(String.valueOf(background2.id), false);
            editor.apply();
            fragment2.selectedHolder.newTagView.setVisibility(View.GONE);
        }
        // The "set_background" report goes out before applyBackground runs, using the selection
        // recorded above.
        CustomBackgroundTracker.reportImageCrop((Application) view.getContext().getApplicationContext(), fragment2.selectedBackground, "set_background");
        fragment2.applyBackground(view);
    }
}
