package drm;

import android.util.SparseArray;

/** A DRM session's events. */
public interface DrmSession {
    void onDrmKeysRestored();

    /** Gets the entries of the keys whose events were processed. */
    void onEventsProcessed(SparseArray<Entry> entries);

    void onRelease();

    void onReset();

    final class Entry {
    }
}
