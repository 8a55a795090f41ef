/*
 * Drives an opacity seek bar and reports each progress change to a BackgroundEditor listener as
 * the raw progress value. The hide-keyboard view forwards to the listener. A cover view stays in
 * place until applyEnabledStyle tints the thumb and removes the cover.
 */
package customtheme;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class OpacitySettingsController implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	public View rootView;
	public SeekBar opacitySeekBar;
	public View hideKeyboardView;
	public View coverView;
    public BackgroundEditor.Listener listener;

	public OpacitySettingsController(View rootView, BackgroundEditor.Listener listener) {
		this.rootView = rootView;
		this.listener = listener;
		opacitySeekBar = (SeekBar) rootView.findViewById(R.id.seek_bar_opacity);
		ImageView iconView = (ImageView) rootView.findViewById(R.id.seek_bar_opacity_icon);
		iconView.setOnClickListener(this);
		hideKeyboardView = rootView.findViewById(R.id.seek_bar_opacity_hide_keyboard);
		// Progress is passed on unchanged, so opacity values run from 0 to 255.
		opacitySeekBar.setMax(255);
		opacitySeekBar.setOnSeekBarChangeListener(this);
		hideKeyboardView.setOnClickListener(this);
		coverView = rootView.findViewById(R.id.seek_bar_opacity_cover);
		// Clicks on the cover and the icon reach onClick, but only the hide-keyboard id has any
		// effect there, so those taps are absorbed.
		coverView.setOnClickListener(this);
	}


	public final int getOpacity() {
		return opacitySeekBar.getProgress();
	}

	public final void hide() {
		rootView.setVisibility(View.GONE);
	}

	public final void applyEnabledStyle() {
		int color = rootView.getResources().getColor(R.color.opacity_seek_bar_color_enable);
		Drawable thumb = opacitySeekBar.getThumb();
		if (thumb != null) {
			// SRC_ATOP paints the color only over the thumb's opaque pixels, which keeps the
			// thumb's shape.
			thumb.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		}

		// If the thumb is null, only the cover is removed.
		coverView.setVisibility(View.GONE);
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Fires for user drags and programmatic changes alike, because fromUser is not checked.
		if (listener != null) {
			int opacity = getOpacity();
			listener.onOpacityChanged(opacity);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		getOpacity();
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.seek_bar_opacity_hide_keyboard) {
			if (listener == null) {
				return;
			}

			listener.onHideKeyboard();

		}
	}
}
