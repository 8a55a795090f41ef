/*
 * Shows a dialog with a value label and a seek bar. The bar runs from 0 to max minus min, and
 * every value handed to the Listener is progress plus min. setValueProxy must be called before
 * showDialog, since both read through the Listener. Dragging reports values through
 * onValueChanged. OK saves, the neutral button removes the saved value, and cancel leaves storage
 * alone. After OK or reset, the summary is reread from the Listener.
 */
package com.bralerix.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * A preference whose value is picked on a seek bar in a dialog; the value is read, saved and
 * labelled by its Listener. The range comes from android:max and android:min.
 */
public final class SeekBarPreference extends DialogPreference {
    public interface Listener {
        int getValue();

        void saveValue(int value, String key);

        void removeValue(String key);

        int getDefaultValue();

        String formatValue(int value);

        void onValueChanged(int value);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final int min;
    private final int max;
    private Listener listener;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read straight from the XML attributes, defaulting to 0 and 100 when absent.
        min = attrs.getAttributeIntValue(ANDROID_NS, "min", 0);
        max = attrs.getAttributeIntValue(ANDROID_NS, "max", 100);
    }

    public void setValueProxy(Listener listener) {
        this.listener = listener;
        // The summary shows the stored value as the Listener formats it, not the raw number.
        setSummary(listener.formatValue(listener.getValue()));
    }

    public void showDialog(PreferenceFragmentCompat fragment) {
        Context context = fragment.requireContext();
        final TextView valueView = new TextView(context);
        final SeekBar seekBar = new SeekBar(context);
        // The SeekBar starts at zero, so the range is shifted: min 10 and max 50 give progress 0
        // to 40.
        seekBar.setMax(max - min);
        // Values under min clamp to progress 0; with min 10, value 5 gives 0 and value 30 gives
        // 20.
        seekBar.setProgress(Math.max(listener.getValue(), min) - min);
        valueView.setText(listener.formatValue(listener.getValue()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The label follows the thumb with the shifted value, but nothing is saved here.
                valueView.setText(listener.formatValue(progress + min));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Fires when a drag ends, with the shifted value.
                listener.onValueChanged(bar.getProgress() + min);
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 24 dp converted to pixels, with no bottom padding.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        layout.addView(valueView);
        layout.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saves the bar's position, then rereads the stored value for the summary.
                        listener.saveValue(seekBar.getProgress() + min, getKey());
                        setSummary(listener.formatValue(listener.getValue()));
                    }
                })
                .setNeutralButton(com.ikeyboard.theme.red.heartbeat.live.R.string.settings_system_default, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Drops the stored value, and the summary then shows whatever the Listener
                        // reports without it.
                        listener.removeValue(getKey());
                        setSummary(listener.formatValue(listener.getValue()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
