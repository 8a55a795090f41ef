/*
 * Merges the server sound list for SoundFragment into the free and vip lists built from local
 * sounds. onSubscribe stores the subscription on the fragment. onSuccess reverses the server list,
 * inserts each item, and shows the merged lists. onComplete shows the lists as they stand.
 * onSuccess does nothing once the fragment has left a live activity.
 */
package background;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import io.reactivex.disposables.Disposable;
import app.ui.listeners.BaseTrackingFragment;
import callbacks.SoundLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SoundListCallback extends SoundLoadCallback {

    public final SoundFragment fragment;
    public final ArrayList<Sound> freeSounds;
    public final ArrayList<Sound> vipSounds;

    public SoundListCallback(SoundFragment fragment, ArrayList<Sound> freeSounds, ArrayList<Sound> vipSounds) {
        this.fragment = fragment;
        this.freeSounds = freeSounds;
        this.vipSounds = vipSounds;
    }

    @Override
    public final void onComplete() {
        // Shows whatever the two lists hold; no server items are added on this path.
        SoundFragment.showSounds(this.fragment, this.freeSounds, this.vipSounds);
    }

    @Override
    public final void onSubscribe(Disposable errorInfo) {
        // The subscription is kept on the fragment, which disposes it when destroyed.
        BaseTrackingFragment trackingFragment = this.fragment;
        // A null subscription is skipped, and the fragment's list is created on first use.
        if (errorInfo != null) {
            if (trackingFragment.disposables == null) {
                trackingFragment.disposables = new ArrayList<>();
            }
            trackingFragment.disposables.add(errorInfo);
        }
    }

    @Override
    public final void onSuccess(Object object) {
        com.kika.kikaguide.moduleBussiness.sound.model.Sound sound = (com.kika.kikaguide.moduleBussiness.sound.model.Sound) object;
        if ((this.fragment.getActivity() != null) && (!this.fragment.getActivity().isFinishing())) {
            if (!this.fragment.isDetached()) {
                if (this.fragment.isAdded()) {
                    if ((sound != null) && (sound.sound_list != null) && (!sound.sound_list.isEmpty())) {
                        // Reversal changes the server object's own list in place.
                        Collections.reverse(sound.sound_list);

                        // The first two free sounds are appended, later ones go in at index 2; vip sounds are prepended
                        int index;
                        ArrayList arraylist;
                        Iterator<Sound> iterator = sound.sound_list.iterator();
                        while (iterator.hasNext()) {
                            Sound item = iterator.next();

                            // Traced with no local sounds, reversed free items A, B, C, D give
                            // [A], [A, B], [A, B, C], then [A, B, D, C]. Vip items reversed as V3,
                            // V2, V1 are each put at index 0, giving [V1, V2, V3].
                            if (item.vip_status == 0) {
                                if (this.freeSounds.size() > 1) {
                                    index = 2;
                                    arraylist = this.freeSounds;
                                } else {
                                    this.freeSounds.add(item);
                                    continue;
                                }
                            } else {
                                index = 0;
                                arraylist = this.vipSounds;
                            }

                            // Index 2 is used only when the free list already holds at least two
                            // items, so the insert stays in range.
                            arraylist.add(index, item);
                        }
                    }

                    // The lists are shown even when the server returned no sounds, so local sounds
                    // still appear.
                    SoundFragment.showSounds(this.fragment, this.freeSounds, this.vipSounds);
                }
            }
        }
    }
}
