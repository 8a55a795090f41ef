/*
 * When the dialog closes, asks for read and write external storage permissions for the album
 * picker activity. The outcome reaches that activity's onRequestPermissionsResult.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.bralerix.ui.Sticker2SelectAlbumActivity;

public class SelectAlbumDismissListener implements DialogInterface.OnDismissListener {
    
    public final Sticker2SelectAlbumActivity activity;

    public SelectAlbumDismissListener(Sticker2SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity's result handling must match on this same request code, 100.
        int requestCode = 100;
        String[] permissions = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
