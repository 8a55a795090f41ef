package drm;

/** A DRM session's events. */
public interface DrmSession {
    void onDrmKeysRestored();

    void onEventsProcessed();

    void onRelease();

    void onReset();

    /**
     * Entry has no fields; DrmSessionRegistry stores its instances by int key.
     */
    final class Entry {
    }
}
