/*
 * Click listener whose onClick deliberately ignores every click.
 */
package app.ui.listener;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
