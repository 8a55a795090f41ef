/*
 * Adapts camera option matching and DRM session listener events to their owners; owner is cast per
 * method, and config is used only when matching capture options.
 */
package app.callbacks;

import android.util.SparseArray;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Objects;

import drm.DrmSession;
import drm.DrmSessionRegistry;

public final class CaptureOptionHandler implements Config.OptionMatcher
        , ListenerSet.IterationFinishedEvent
        , ListenerSet.Event {
    public final Object owner;
    public final Object config;

    @Override
    public boolean onOptionMatched(Config.Option option) {
        return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder) this.owner, (Config) this.config, option);
    }

    @Override
    public void invoke(Object player, FlagSet keys) {
        DrmSessionRegistry drmSessionRegistry = (DrmSessionRegistry) this.owner;
        DrmSession drmSession = (DrmSession) player;
        SparseArray<DrmSession.Entry> sparseArray = drmSessionRegistry.entries;
        // Builds a sparse array holding, for each flag in keys, the registry's entry under that
        // key; the registry must have an entry for every raised flag, or requireNonNull throws
        // before the session is notified.
        SparseArray<DrmSession.Entry> array = new SparseArray<>(keys.size());
        for (int i = 0; i < keys.size(); i++) {
            int key = keys.get(i);
            DrmSession.Entry entry = sparseArray.get(key);
            Objects.requireNonNull(entry);
            array.append(key, entry);
        }
        drmSession.onEventsProcessed(array);
    }

    @Override // ListenerSet.Event
    public void invoke(Object player) {
        DrmSession drmSession = (DrmSession) player;
        // Release is signalled before reset, in that fixed order, on each session.
        drmSession.onRelease();
        drmSession.onReset();
    }

    public CaptureOptionHandler(Object obj, Object config) {
        this.owner = obj;
        this.config = config;
    }
}
