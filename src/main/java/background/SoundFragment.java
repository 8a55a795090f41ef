/*
 * Shows the available keyboard sounds in a five-column grid and applies the one tapped.
 * onViewCreated builds the grid and restores the selected sound name. It then collects local
 * sounds as free ones and asks the sound service for the server list; SoundListCallback merges
 * that list and calls showSounds. Tapping a sound not yet on the device starts a DownloadTask,
 * which SoundDownloadCallback finishes or fails. A sound already present is marked in the adapter,
 * set on the theme and played. Each Sound's isDownloading flag blocks a second tap while its
 * download runs.
 */
package background;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics3.AnalyticsTracker;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.SystemContext;
import com.bralerix.event.app.EventLogger;
import com.bralerix.tortaren.TortaRenActivity;

import customtheme.SoundViewHolder;
import download.DownloadTask;
import app.ui.grid.GridSpacingItemDecoration;
import player.SoundPlayer;
import sounds.SoundManager;
import app.startup.AppContext;
import app.keyboard.support.KeyboardBoards;
import app.tortaren.SoundAdapter;
import app.tortaren.TortaRenPagerAdapter;
import utils.DeviceInfo;
import app.files.FileUtils;

import java.util.ArrayList;

public class SoundFragment extends BaseListFragment implements SoundAdapter.SoundSelectListener {
    public static final int DEFAULT_INDEX = 0;
    public SoundAdapter adapter;
    public ArrayList<Sound> sounds = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * When set, this must be a TortaRenPagerAdapter, because onSoundSelect and
     * SoundDownloadCallback cast it to reach the activity.
     */
    public SoundPickerListener callback;

    /**
     * Free sounds are placed before vip sounds. The adapter is given the fragment's own list
     * object, so later changes to fragment.sounds show through it.
     */
    public static void showSounds(SoundFragment fragment, ArrayList<Sound> freeSounds, ArrayList<Sound> vipSounds) {
        fragment.sounds.clear();
        fragment.sounds.addAll(freeSounds);
        fragment.sounds.addAll(vipSounds);
        SoundAdapter soundAdapter = fragment.adapter;
        ArrayList<Sound> allSounds = fragment.sounds;
        soundAdapter.sounds = allSounds == null ? new ArrayList<>() : allSounds;
        soundAdapter.notifyDataSetChanged();
    }

    /**
     * Reuses onDownloadSucceeded to hide the progress view, clear isDownloading and delete the
     * downloaded file, then logs the failure.
     */
    public static void onDownloadFailed(SoundFragment fragment, Sound sound, SoundViewHolder soundViewHolder) {
        KeyboardBoards.showToast(R.string.apply_failed_tip);
        fragment.onDownloadSucceeded(sound, soundViewHolder);
        EventLogger.logEvent("sound_download", "fail", "item", null);
        AnalyticsTracker.getInstance().logEvent("sound_download_fail", null);
    }

    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_custom_theme_button, viewGroup, false);
        recyclerView = inflate.findViewById(R.id.recycler_view);
        return inflate;
    }

    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Same spacing as the button grid: (screen width - 5 item widths) / 6.
        final int btnMargin = (DeviceInfo.getScreenWidth(this.getContext()) - getResources().getDimensionPixelSize(R.dimen.custom_theme_btn_item_size) * 5) / 6;
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(btnMargin);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {

                    public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
                        if (i2 != 0) {
                            SoundFragment.this.notifyScrolledToEnd();
                        }
                    }
                });
        Sound sound = null;
        // Arguments are consulted only when there is no saved state. When neither holds a sound,
        // the adapter gets an empty name.
        if (bundle != null) {
            if (!bundle.containsKey("key_sound_item")) {
            } else {
                sound = bundle.getParcelable("key_sound_item");
            }
        } else if (getArguments() != null && getArguments().containsKey("key_sound_item")) {
            sound = getArguments().getParcelable("key_sound_item");
        }
        adapter = sound == null ? new SoundAdapter("") : new SoundAdapter(sound.name);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        SoundService soundService = (SoundService) SystemContext.getInstance().getSystemService("kika_sound");
        // Service sounds and SoundManager's local sounds are combined, and each of them is marked
        // free (vip_status 0).
        ArrayList<Sound> localSounds = soundService.querySoundsFromLocal();
        final ArrayList<Sound> vipSounds = new ArrayList<Sound>();
        final ArrayList<Sound> freeSounds = new ArrayList<Sound>();

        for (Sound localSound : SoundManager.getInstance().getLocalSounds()) {
            localSounds.add(localSound);
        }

        if (!localSounds.isEmpty()) {
            for (int index = 0; index < localSounds.size(); ++index) {
                sound = localSounds.get(index);
                sound.vip_status = 0;
                freeSounds.add(sound);
            }
        }

        // The result arrives later through SoundListCallback, which inserts server sounds into
        // these two lists.
        soundService.querySoundsFromServer(new SoundListCallback(this, freeSounds, vipSounds));
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Replaces the list made by the field initializer with a fresh one.
        sounds = new ArrayList<>();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // recyclerView still refers to the view created in onCreateView; clearing its adapter lets
        // the adapter release its holders.
        recyclerView.setAdapter(null);
    }

    public final void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);

        // A show event is logged each time the fragment becomes visible to the user.
        if (isUserVisible) {
            EventLogger.EventParams params = new EventLogger.EventParams();
            AppContext.getInstance().getContext();
            EventLogger.logEvent("customized_sound", "show", "show", params);
            AnalyticsTracker.getInstance().logEvent("customized_sound_show", params.bundle);
        }

    }

    public final void onSoundSelect(SoundViewHolder soundViewHolder, Sound sound, int position) {
        final DownloadTask dt;
        // Taps on a sound whose download is running are ignored.
        if (sound.isDownloading) {
            return;
        }
        // Online sounds that are not on the device yet have to be downloaded first
        if (sound.type == 5 && !SoundManager.getInstance().isDownloaded(sound)) {
            // Without a network no flag is set, so the sound can be tapped again later.
            if (!DeviceInfo.isNetworkConnected(AppContext.getInstance().getContext())) {
                KeyboardBoards.showToast(R.string.apply_failed_tip);
                return;
            }

            EventLogger.logEvent("sound_download", "click", "item", null);
            AnalyticsTracker.getInstance().logEvent("sound_download_click", null);
            // The flag is set before the task starts. It stays set until onDownloadSucceeded runs,
            // either directly or through onDownloadFailed.
            sound.isDownloading = true;
            dt = new DownloadTask();
            if (soundViewHolder != null && soundViewHolder.progressView != null) {
                soundViewHolder.progressView.setVisibility(View.VISIBLE);
            }

            dt.url = sound.download_url;
            dt.filePath = SoundManager.getInstance().getDownloadPath(sound);
            // The callback carries the holder and position so it can hide the progress view and
            // re-select this sound.
            dt.callback = new SoundDownloadCallback(this, sound, soundViewHolder, position);
            dt.start();
        } else {
            // Already on the device, or not an online sound: mark it selected and apply it to the
            // theme being edited.
            if (adapter != null) {
                adapter.selectedName = sound.name;
                adapter.notifyDataSetChanged();
            }

            if (callback != null) {
                TortaRenActivity activity = ((TortaRenPagerAdapter) callback).activity;
                activity.customTheme.setSound(sound);
                activity.keyboardPreview.refresh();
                SoundPlayer.getInstance().play(sound);
            }

        }
    }

    public final void onDownloadSucceeded(Sound sound, SoundViewHolder soundViewHolder) {
        // With no adapter the method returns before any cleanup, including the flag reset.
        if (adapter == null) {
            return;
        }
        // Only the downloaded archive is deleted; the extracted files stay in the sound directory.
        FileUtils.deleteFile(SoundManager.getInstance().getDownloadPath(sound));
        if (soundViewHolder != null && soundViewHolder.progressView != null) {
            soundViewHolder.progressView.setVisibility(View.GONE);
        }

        sound.isDownloading = false;
        adapter.notifyDataSetChanged();
    }

    public interface SoundPickerListener {
    }
}
