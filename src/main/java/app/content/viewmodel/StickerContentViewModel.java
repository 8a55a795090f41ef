/*
 * Exposes a sticker group taken from the launching intent as LiveData for a detail screen: its
 * icon, its name (in name or gifName depending on whether it is a GIF group), its stickers, and an
 * ApplyState for the action button. The constructor fills these once. updateApplyState derives the
 * button state from the contains flag and the numeric currentState. Each ...View field is a second
 * reference to the same LiveData object as its source field, so a write to one is seen through the
 * other.
 */
package app.content.viewmodel;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.model.Sticker2;

public final class StickerContentViewModel extends ViewModel {

    public final Sticker2.StickerGroup stickerGroup;
    /**
     * Set to true only when the intent carried no group; the other content fields then stay empty.
     */
    public final MutableLiveData<Boolean> containsEmptyState;
    public final MutableLiveData icon;
    public final MutableLiveData name;
    public final MutableLiveData gifName;
    public final MutableLiveData stickers;

    public final MutableLiveData<ApplyState> applyState;
    public final MutableLiveData applyStateView;
    public final int applyStateCode;
    public final int downloadingStateCode;

    public final MutableLiveData<Integer> progress;
    public final MutableLiveData progressView;

    public final MutableLiveData<Intent> launchIntent;
    public final MutableLiveData launchIntentView;

    public final MutableLiveData<Boolean> containsState;
    public final MutableLiveData containsStateView;

    /**
     * Starts at 0, which matches neither state code, so updateApplyState yields DOWNLOAD until
     * this becomes 1 or 2.
     */
    public int currentState;
    /**
     * Read from the contains extra; when true it overrides currentState and the state is APPLIED.
     */
    public boolean contains;

    public StickerContentViewModel(Intent intent) {
        stickerGroup = intent.getParcelableExtra("group");
        contains = intent.getBooleanExtra("contains", false);

        containsEmptyState = new MutableLiveData<>(false);
        icon = new MutableLiveData<>();
        name = new MutableLiveData<>();
        gifName = new MutableLiveData<>();
        stickers = new MutableLiveData<>();

        applyState = new MutableLiveData<>();
        applyStateView = applyState;
        // state codes compared against currentState
        applyStateCode = 1;
        downloadingStateCode = 2;

        progress = new MutableLiveData<>(0);
        progressView = progress;

        launchIntent = new MutableLiveData<>();
        launchIntentView = launchIntent;

        containsState = new MutableLiveData<>(false);
        containsStateView = containsState;

        currentState = 0;

        if (stickerGroup == null) {
            containsEmptyState.setValue(true);
        } else {
            icon.setValue(stickerGroup.icon);
            if (stickerGroup.isGifType()) {
                gifName.setValue(stickerGroup.name);
            } else {
                name.setValue(stickerGroup.name);
            }
            stickers.setValue(stickerGroup.stickers);
            // Publishes the first button state, now that the group is known to be present.
            updateApplyState();

        }
    }

    /**
     * Priority is contains (APPLIED), then currentState 2 (DOWNLOADING), then 1 (APPLY), else
     * DOWNLOAD; for example, contains false with currentState 0 gives DOWNLOAD. It does nothing
     * without a group, and because it uses setValue it must be called on the main thread.
     */
    public void updateApplyState() {
        if (stickerGroup == null) {
            return;
        }
        if (contains) {
            applyState.setValue(ApplyState.APPLIED);
        } else {
            if (currentState == downloadingStateCode) {
                applyState.setValue(ApplyState.DOWNLOADING);
            } else if (currentState == applyStateCode) {
                applyState.setValue(ApplyState.APPLY);
            } else {
                applyState.setValue(ApplyState.DOWNLOAD);
            }
        }
    }
}
