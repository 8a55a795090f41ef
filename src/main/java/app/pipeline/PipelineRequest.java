/*
 * Handle that ties a key to a RequestBase owner's shared params map and is handed out by
 * RequestPool. When the owner has a Tracker, reads and writes are bracketed by its begin and end
 * calls. release removes the handle from the state service's list for the owner's name, then
 * returns it to the pool, which clears owner and key.
 */
package app.pipeline;

import java.util.List;
import java.util.Objects;

import servicemodules.StateService;

import services.ServiceManager;
import services.ServiceType;

public final class PipelineRequest {
    public RequestBase owner;
    public String key;
    public RequestPool pool;

    public PipelineRequest(String key, RequestBase owner, RequestPool pool) {
        this.key = key;
        this.owner = owner;
        this.pool = pool;
    }

    /**
     * Reads the fixed "reset_size_pipeline" entry rather than this handle's key, and returns null
     * when there is no owner, as after release.
     */
    public final Object getValue() {
        if (owner == null)
            return null;
        if (owner.getTracker() != null) {
            owner.getTracker().beginGet(this);
            Object value = owner.params.get("reset_size_pipeline");
            owner.getTracker().endGet(this);
            return value;
        } else {
            return owner.params.get("reset_size_pipeline");
        }
    }

    /**
     * Returns this so puts can be chained, and a handle without an owner ignores the put.
     */
    public final PipelineRequest putParam(String key, Object value) {
        if (owner == null)
            return this;
        if (owner.getTracker() != null) {
            owner.getTracker().beginPut(this);
            owner.params.put(key, value);
            owner.getTracker().endPut(this);
        } else {
            owner.params.put(key, value);
        }
        return this;
    }

    public final void release() {
        StateService registry = (StateService) ServiceManager.getService(ServiceType.SERVICE_STATE);
        Objects.requireNonNull(registry);
        // owner must be non-null here, so release is called once per obtained handle.
        String str = owner.name;
        List<PipelineRequest> requests = registry.pipelines.get(str);
        if (requests != null && requests.size() != 0) {
            requests.remove(this);
        }
        // recycle clears owner and key, so the handle must not be used after this call.
        pool.recycle(this);
    }
}
