/*
 * Finishes a sound download started by SoundFragment.onSoundSelect. It does nothing unless the
 * fragment is still added to a live, attached activity and a sound is set, and progress below 100
 * without an error is ignored. At 100 the archive is unpacked into the sound directory. If
 * SoundManager then reports the sound as downloaded, it is saved, selected, applied to the
 * preview, played and re-selected. Any other outcome, an error or an IOException ends in
 * SoundFragment.onDownloadFailed.
 */
package background;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.bralerix.tortaren.TortaRenActivity;

import customtheme.SoundViewHolder;
import download.DownloadTask;
import player.SoundPlayer;
import sounds.SoundManager;
import app.tortaren.TortaRenPagerAdapter;
import utils.FileOperations;

import java.io.IOException;

public final class SoundDownloadCallback implements DownloadTask.Callback {

    public final SoundFragment fragment;
    public final Sound sound;
    public final SoundViewHolder holder;
    /**
     * The grid position is passed back to onSoundSelect after a successful download.
     */
    public final int position;

    public SoundDownloadCallback(SoundFragment fragment, Sound sound, SoundViewHolder holder, int position) {
        this.fragment = fragment;
        this.sound = sound;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onProgress(int i, Exception e) {
        if ((fragment.getActivity() != null) && (!fragment.getActivity().isFinishing())) {
            if (!fragment.isDetached()) {
                if (fragment.isAdded()) {
                    if (sound != null) {
                        if (e == null) {
                            // Only a value of exactly 100 with no error counts as completion.
                            if (i != 100) {
                                return;
                            }
                            try {
                                FileOperations.extract(SoundManager.getInstance().getDownloadPath(sound), SoundManager.getInstance().getSoundDir(sound));

                                // Success is judged by SoundManager after extraction, not by the
                                // extract call alone.
                                if (SoundManager.getInstance().isDownloaded(sound)) {
                                    SoundManager.getInstance().saveSound(sound);
                                    Sound dds = sound;
                                    SoundFragment frags = fragment;
                                    SoundViewHolder soundViewHolder = holder;

                                    if (frags.adapter != null) {
                                        frags.adapter.selectedName = dds.name;
                                    }

                                    if (frags.callback != null) {
                                        // A set callback must be a TortaRenPagerAdapter; its
                                        // activity holds the custom theme and the keyboard preview
                                        // being edited.
                                        TortaRenActivity activity = ((TortaRenPagerAdapter) frags.callback).activity;
                                        activity.customTheme.setSound(dds);
                                        activity.keyboardPreview.refresh();
                                        SoundPlayer.getInstance().play(dds);
                                    }

                                    // onDownloadSucceeded clears isDownloading and deletes the
                                    // archive first. Otherwise onSoundSelect would return at its
                                    // downloading check. With the sound now downloaded,
                                    // onSoundSelect takes its apply branch.
                                    frags.onDownloadSucceeded(dds, soundViewHolder);
                                    frags.onSoundSelect(soundViewHolder, dds, position);

                                    return;
                                }
                                SoundFragment.onDownloadFailed(fragment, sound, holder);

                                return;
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                        } else {
                            e.printStackTrace();
                        }

                        // Reached after an IOException during extraction or when the task reported
                        // an error.
                        SoundFragment.onDownloadFailed(this.fragment, this.sound, this.holder);
                    }
                }
            }
        }
    }
}
