/*
 * Wraps a panel whose hide-keyboard button forwards to a BackgroundEditor listener.
 */
package customtheme;

import android.view.View;

import com.ikeyboard.theme.red.heartbeat.live.R;

public final class HideKeyboardController implements View.OnClickListener {
	public View view;
    public BackgroundEditor.Listener listener;

	public HideKeyboardController(View view, BackgroundEditor.Listener listener) {
		this.view = view;
		View hideKeyboardView = view.findViewById(R.id.button_effect_hide_keyboard);
		hideKeyboardView.setOnClickListener(this);

		this.listener = listener;
		// Runs after the listener is set and hides the whole panel during construction, so the
		// panel starts out GONE until something else makes it visible.
		hide();
	}


	public final void hide() {
		view.setVisibility(View.GONE);
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.button_effect_hide_keyboard) {
			if (listener == null) {
				return;
			}

			listener.onHideKeyboard();
		}
	}
}
