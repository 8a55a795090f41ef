/*
 * Reads the keypress volume from the settings service into a 0 to 100 slider and writes each
 * slider move back to the same preference as a 0 to 1 fraction. It focuses a text field so the
 * keyboard opens and the current sound can be heard, and a click on the bound listener closes the
 * page.
 */
package com.bralerix.sound.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.ui.binding.KeyboardSoundTryBindingImpl;
import base.BindingActivity;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;

/** Lets the user type with the sound just applied and set the keypress volume. */
public class KeyboardSoundTryActivity extends BindingActivity<KeyboardSoundTryBindingImpl> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Intent newIntent(Context context) {
            return new Intent(context, KeyboardSoundTryActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DictStore settings = ServiceManager.getService(ServiceType.SERVICE_SETTING);
        float volume = settings.getKeypressVolume();
        // A negative stored volume counts as unset and puts the slider at the middle; otherwise a
        // volume of 0.3 gives 30.
        binding.seekBar.setProgress(volume < 0 ? 50 : (int) (volume * 100));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every move, whether by the user or by code, is saved: 75 becomes 0.75, written
                // with apply so the UI thread does not wait on disk.
                settings.preferences.edit().putFloat("pref_keypress_sound_volume", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.setClickListener(v -> finish());
        binding.editText.requestFocus();
    }

    @Override
    public KeyboardSoundTryBindingImpl createBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_keyboard_sound_try, null, false);
    }

    @Override
    public String getPageName() {
        return "keyboard_sound_try";
    }
}
