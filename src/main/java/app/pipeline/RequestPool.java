/*
 * Pool of up to ten reusable PipelineRequest objects built on androidx SimplePool. Every path in
 * or out of the pool clears owner and key, so a pooled instance holds no finished owner. obtain
 * either refills a recycled instance or creates a new one bound to this pool.
 */
package app.pipeline;

import androidx.core.util.Pools;

public final class RequestPool extends Pools.SimplePool {
    public RequestPool() {
        // Once ten objects are held, release returns false and the extra object is not kept.
        super(10);
    }

    public final PipelineRequest obtain(String key, RequestBase owner) {
        PipelineRequest acquire = (PipelineRequest) super.acquire();
        if (acquire != null) {
            acquire.owner = null;
            acquire.key = null;
        }
        // Example: with an empty pool, acquire yields null, so a fresh request is built.
        if (acquire == null) {
            return new PipelineRequest(key, owner, this);
        } else {
            acquire.owner = owner;
            acquire.key = key;
            return acquire;
        }
    }

    @Override
    public final Object acquire() {
        PipelineRequest acquire = (PipelineRequest) super.acquire();
        if (acquire != null) {
            acquire.owner = null;
            acquire.key = null;
        }
        return acquire;
    }

    public final boolean recycle(PipelineRequest request) {
        request.owner = null;
        request.key = null;
        // SimplePool.release throws IllegalStateException if this instance is already pooled, so a
        // handle must be recycled only once.
        return super.release(request);
    }

    @Override
    public final boolean release(Object obj) {
        PipelineRequest t = (PipelineRequest) obj;
        t.owner = null;
        t.key = null;
        return super.release(t);
    }
}
