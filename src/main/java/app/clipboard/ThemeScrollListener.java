/*
 * Scroll listener that ThemeMenu.bindList adds to each theme list; after passing the event to the
 * base class, it calls MailUtils.runCameraTask each time the list comes to rest in
 * SCROLL_STATE_IDLE.
 */
package app.clipboard;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.MailUtils;

public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            MailUtils.runCameraTask();
    }
}
