package app.callbacks;

import com.bralerix.model.Sticker2;

import java.util.List;

/** Told how a load of the saved sticker groups went. */
public interface StickerLoadCallback {
    /**
     * Called when a load begins, before the groups or a failure.
     */
    void onLoadingStarted();

    void onGroupsLoaded(List<Sticker2.StickerGroup> groups);

    void onLoadFailed();
}
