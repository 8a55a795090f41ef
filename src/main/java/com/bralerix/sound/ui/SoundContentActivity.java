/*
 * The sound arrives as JSON in the intent extra, and the action button shows one of three states:
 * locked, download or apply. A download runs on a plain thread; it saves the zip, unpacks it into
 * the sound's folder, deletes the zip and records the sound with SoundManager, then refresh runs
 * on the UI thread. Applying first asks SoundPermissionGate for a permission when one is missing.
 * It then makes the sound current and opens KeyboardSoundTryActivity.
 */
package com.bralerix.sound.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bralerix.request.RequestManager;
import com.google.gson.Gson;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import analytics3.SoundPermissionGate;
import app.ui.binding.SoundDetailBindingImpl;
import base.BindingActivity;
import okhttp3.Request;
import okhttp3.Response;
import soundstate.SoundState;
import sounds.SoundManager;

/** A server sound: download its pack, then apply it; a VIP sound stays locked until bought. */
public class SoundContentActivity extends BindingActivity<SoundDetailBindingImpl> {
    public static final int DEFAULT_VALUE = 0;
    public Sound sound;

    /** Maps each state to the branch the page's observers take (1 to 4). */
    public static final class WhenMappings {
        /**
         * Holds ordinal plus one for each state, so the first state maps to 1.
         */
        public static final int[] $SwitchMap$soundstate$SoundState = new int[SoundState.values().length];

        static {
            for (SoundState state : SoundState.values()) {
                $SwitchMap$soundstate$SoundState[state.ordinal()] = state.ordinal() + 1;
            }
        }
    }

    public static Intent newIntent(Context context, Sound sound) {
        return new Intent(context, SoundContentActivity.class).putExtra("sound", new Gson().toJson(sound));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson rebuilds the Sound that newIntent wrote, so the page must be opened through
        // newIntent.
        sound = new Gson().fromJson(getIntent().getStringExtra("sound"), Sound.class);
        binding.titleText.setText(sound.name);
        binding.setClickListener(this::onClick);
        refresh();
    }

    @Override
    public SoundDetailBindingImpl createBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_sound_content, null, false);
    }

    /**
     * Only vip_status 1 locks, and a bought sound is never locked.
     */
    public boolean isLocked() {
        return sound.vip_status == 1 && !SoundManager.getInstance().isBought(sound);
    }

    public void refresh() {
        // Locked is checked before downloaded, so a VIP sound already on disk still shows as
        // locked until bought.
        int status = isLocked() ? R.string.sound_vip_locked : SoundManager.getInstance().isDownloaded(sound)
                ? R.string.action_apply_title : R.string.sound_download;
        binding.setStatusText(getString(status));
        binding.actionText.setText(status);
    }

    public void onClick(View view) {
        if (view == binding.iconLeft) {
            finish();
        } else if (view == binding.actionText && !isLocked() && !sound.isDownloading) {
            if (!SoundManager.getInstance().isDownloaded(sound)) {
                // Set on the UI thread before the thread starts, so the next tap already sees it.
                sound.isDownloading = true;
                binding.setVisible(true);
                new Thread(this::download).start();
            } else if (SoundPermissionGate.needsPermission(this)) {
                SoundPermissionGate.getInstance().requestPermission(this);
            } else {
                SoundManager.setCurrentSound(sound);
                startActivity(KeyboardSoundTryActivity.Companion.newIntent(this));
                finish();
            }
        }
    }

    /** Fetches the pack, unpacks it into the sound's folder and records it as downloaded. */
    public void download() {
        SoundManager manager = SoundManager.getInstance();
        File zip = new File(manager.getDownloadPath(sound));
        try (Response response = RequestManager.getInstance().getClient()
                .newCall(new Request.Builder().url(sound.download_url).build()).execute()) {
            // A non-success answer leaves the sound unsaved, and the UI is still reset below.
            if (response.isSuccessful()) {
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(zip)) {
                    copy(in, out);
                }
                File dir = new File(manager.getSoundDir(sound));
                dir.mkdirs();
                try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
                    for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                        // Only the last part of each entry name is kept. Entries in subfolders
                        // land flat in the sound's folder, and entries with the same name
                        // overwrite each other.
                        try (OutputStream out = new FileOutputStream(new File(dir, new File(entry.getName()).getName()))) {
                            copy(in, out);
                        }
                    }
                }
                zip.delete();
                manager.saveSound(sound);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path, clearing the flag and progress view and re-reading the button state.
        runOnUiThread(() -> {
            sound.isDownloading = false;
            binding.setVisible(false);
            refresh();
        });
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }

    @Override
    public String getPageName() {
        return "sound_content";
    }
}
