/*
 * Tracks a blur seek bar and passes the radius it maps to on to a BackgroundEditor listener.
 * During a drag, a non-final change is sent only when the radius has moved more than 2 from the
 * last reference value. When the drag ends, the current radius is sent marked as final. Starting a
 * drag logs an analytics event, and tapping the hide-keyboard view asks the listener to hide the
 * keyboard.
 */
package customtheme;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;

public final class BlurSettingsController implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	public View rootView;
	public SeekBar blurSeekBar;
	public View blurIconView;
	public View hideKeyboardView;
    public BackgroundEditor.Listener listener;
	/**
	 * Reference radius: the value captured at drag start or the value last sent to the listener.
	 * The jump test compares against it.
	 */
	public float blurRadius;

	public BlurSettingsController(View rootView, BackgroundEditor.Listener listener) {
		this.rootView = rootView;
		this.listener = listener;
		blurSeekBar = (SeekBar) rootView.findViewById(R.id.seek_bar_blur);
		hideKeyboardView = (View) rootView.findViewById(R.id.seek_bar_blur_hide_keyboard);
		blurIconView = rootView.findViewById(R.id.seek_bar_blur_icon);
		// The icon also gets this listener, but onClick acts only on the hide-keyboard id, so
		// tapping the icon has no effect.
		blurIconView.setOnClickListener(this);
		hideKeyboardView.setOnClickListener(this);
	}

	// every 4 progress steps add 1 to a radius that starts at 1
	public final float getBlurRadius() {
		return blurSeekBar.getProgress() / 4.0f + 1;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Example: progress 0 at drag start sets the reference to 1. Progress 12 gives a radius of
		// 4, a gap of 3, so the listener is told and 4 becomes the new reference. From 1, progress
		// 8 (radius 3, a gap of 2) would not notify the listener.
		if (Math.abs(blurRadius - getBlurRadius()) > 2) {
			if (listener != null) {
				blurRadius = getBlurRadius();
				listener.onBlurChanged(blurRadius, false);
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		blurRadius = getBlurRadius();

		Context context = seekBar.getContext();
		EventLogger.EventParams params = new EventLogger.EventParams();
		params.put("type", "blur");
		EventLogger.logEvent("custom_background", "slide", "show",
				params);
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		if (listener != null) {
			blurRadius = getBlurRadius();
			// The false flag is used while dragging and the true flag only here, so listeners can
			// tell intermediate values from the final one.
			listener.onBlurChanged(blurRadius, true);
		}
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.seek_bar_blur_hide_keyboard) {
			if (listener == null) {
				return;
			}

			listener.onHideKeyboard();

		}
	}
}
