/*
 * Handles a tap on a sound row using values captured when the row was bound. If the row was not
 * selected and the adapter has a listener, it hands the holder, sound and position to the
 * SoundFragment. It then logs a customized_sound click, with a vip flag, to both EventLogger and
 * AnalyticsTracker. Tapping the selected row, or tapping when there is no listener, does nothing.
 */
package app.tortaren;

import android.view.View;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import analytics3.AnalyticsTracker;
import app.startup.AppContext;
import background.SoundFragment;
import com.bralerix.event.app.EventLogger;
import customtheme.SoundViewHolder;

public final class SoundItemClickListener implements View.OnClickListener{

    public final SoundAdapter adapter;
    /**
     * Captured at bind time and not read again on click, so it stays as it was until the row is
     * rebound.
     */
    public final boolean selected;
    public final Sound sound;
    public final SoundViewHolder holder;
    public final int position;

    public SoundItemClickListener(final SoundAdapter adapter, final boolean selected, final Sound sound, final SoundViewHolder holder, final int position) {
        this.adapter = adapter;
        this.selected = selected;
        this.sound = sound;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        final SoundAdapter adapter = this.adapter;
        final boolean selected = this.selected;
        final Sound sound = this.sound;
        final SoundViewHolder holder = this.holder;
        final int position = this.position;
        if (!selected) {
            final SoundAdapter.SoundSelectListener listener2 = adapter.listener;
            if (listener2 != null) {
                ((SoundFragment)listener2).onSoundSelect(holder, sound, position);

                EventLogger.EventParams eventExtra = new EventLogger.EventParams();
                // The flag is "1" only when vip_status is exactly 1; any other value gives "0".
                eventExtra.put("vip", sound.vip_status == 1 ? "1" : "0");
                AppContext.getInstance();
                EventLogger.logEvent("customized_sound", "click", "show", eventExtra);
                // The same parameters are sent to the second tracker under the joined event name.
                AnalyticsTracker.getInstance().logEvent("customized_sound_click", eventExtra.bundle);
            }
        }
    }
}
