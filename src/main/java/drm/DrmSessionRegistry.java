package drm;

import android.util.SparseArray;

/** The DRM session entries by key. */
public final class DrmSessionRegistry {
    /**
     * SparseArray is not synchronized; get returns null for a missing key.
     */
    public final SparseArray<DrmSession.Entry> entries = new SparseArray<>();
}
