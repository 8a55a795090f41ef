/*
 * Lists the photo albums on the device so the user can pick one for a sticker upload. If storage
 * read access is already granted, it loads the albums at once. Otherwise it explains the need in a
 * dialog and hands the dialog's dismissal to SelectAlbumDismissListener. loadAlbums() fills two
 * parallel lists from the media store, and a tap passes the chosen album's bucket id to
 * Sticker2SelectStickerActivity.
 */
package com.bralerix.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;

import app.ui.listeners.SelectAlbumDismissListener;

/** First step of a sticker upload: pick the photo album; asks for storage access first. */
public class Sticker2SelectAlbumActivity extends AppCompatActivity {
    /**
     * bucketIds and bucketNames are parallel: index i of each describes the same album, and i is
     * also its list row.
     */
    public final ArrayList<String> bucketIds = new ArrayList<>();
    public final ArrayList<String> bucketNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker2_select);
        // The shared layout's OK button is hidden here because a single tap picks an album.
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadAlbums();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.sticker2_storage_permission)
                    .setPositiveButton(android.R.string.ok, null).create();
            dialog.setOnDismissListener(new SelectAlbumDismissListener(this));
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for request code 100 loads the albums; a denial, an empty result or any other
        // code closes the screen.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadAlbums();
        } else {
            finish();
        }
    }

    public void loadAlbums() {
        String[] projection = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)) {
            // A null cursor skips the loop and leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                // The query returns one row per image, so an album is kept only at its first
                // image. For example, rows (A, Camera), (A, Camera), (B, Screenshots) give ids [A,
                // B] and names [Camera, Screenshots].
                if (!bucketIds.contains(cursor.getString(0))) {
                    bucketIds.add(cursor.getString(0));
                    bucketNames.add(cursor.getString(1));
                }
            }
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, bucketNames));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes bucketIds because the adapter shows bucketNames in the same
                // order. This screen stays on the back stack.
                startActivity(new Intent(Sticker2SelectAlbumActivity.this, Sticker2SelectStickerActivity.class)
                        .putExtra("bucket_id", bucketIds.get(position)));
            }
        });
    }
}
