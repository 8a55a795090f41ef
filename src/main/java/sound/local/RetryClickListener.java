/*
 * Retry handler for the sound list's error view. A click reruns the fragment's loadSounds, which
 * queries local and server sounds again from fresh lists.
 */
package sound.local;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final SoundListFragment fragment;

    public RetryClickListener(SoundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadSounds();
    }
}
