/*
 * Lists the images of the album given by the "bucket_id" extra for multiple selection, then sends
 * the picked file paths on to Sticker2UploadStickerActivity. Storage access is checked as in the
 * album screen, with SelectStickerDismissListener taking the dialog's dismissal. loadStickers()
 * fills paths and the visible names in the same order, so a list position maps straight to a path.
 */
package com.bralerix.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.io.File;
import java.util.ArrayList;

import app.ui.listeners.SelectStickerDismissListener;

/** Second step of a sticker upload: pick images of the album, then go on to the upload. */
public class Sticker2SelectStickerActivity extends AppCompatActivity {
    /**
     * Full file paths from the media store; row i of the list shows the file name of paths.get(i).
     */
    public final ArrayList<String> paths = new ArrayList<>();
    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker2_select);
        list = findViewById(R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every row in list order, and unchecked or never-touched positions read
                // false. For example, checking rows 0 and 2 of three sends [paths[0], paths[2]].
                ArrayList<String> picked = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < paths.size(); i++) {
                    if (checked.get(i)) {
                        picked.add(paths.get(i));
                    }
                }
                // With nothing checked the tap does nothing. Otherwise this screen finishes, so
                // pressing back from the upload skips it.
                if (!picked.isEmpty()) {
                    startActivity(new Intent(Sticker2SelectStickerActivity.this, Sticker2UploadStickerActivity.class)
                            .putStringArrayListExtra("paths", picked));
                    finish();
                }
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadStickers();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.sticker2_storage_permission)
                    .setPositiveButton(android.R.string.ok, null).create();
            dialog.setOnDismissListener(new SelectStickerDismissListener(this));
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // As in the album screen, only a grant for code 100 loads the images; anything else closes
        // the screen.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadStickers();
        } else {
            finish();
        }
    }

    public void loadStickers() {
        ArrayList<String> names = new ArrayList<>();
        // Reads only the DATA column, filtered to images whose BUCKET_ID equals the extra.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.BUCKET_ID + " = ?",
                new String[]{getIntent().getStringExtra("bucket_id")}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                // The list shows only the last path segment, while paths keeps the full path for
                // the upload.
                names.add(new File(cursor.getString(0)).getName());
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }
}
