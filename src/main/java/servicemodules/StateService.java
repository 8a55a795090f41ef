/*
 * createRequest gives each pipeline name one shared RequestBase owner, made on first use. It
 * obtains a request for the requester from the pool, bound to that owner, and records it in the
 * pipeline's list. The method is synchronized so two callers cannot make two owners for one name.
 */
package servicemodules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.pipeline.PipelineRequest;
import app.pipeline.RequestBase;
import app.pipeline.RequestPool;

import listeners.Tracker;

/** Named pipelines whose params are shared by every request made on them. */
public class StateService extends BaseService {
    public final HashMap<String, List<PipelineRequest>> pipelines = new HashMap<>();
    private final HashMap<String, RequestBase> owners = new HashMap<>();
    private final RequestPool pool = new RequestPool();

    public synchronized PipelineRequest createRequest(String requester, String pipeline) {
        RequestBase owner = owners.get(pipeline);
        if (owner == null) {
            owner = new RequestBase(pipeline) {
                @Override
                public Tracker getTracker() {
                    return null;
                }
            };
            owners.put(pipeline, owner);
        }
        // Requesters on the same name share one owner, which is how their params are shared.
        PipelineRequest request = pool.obtain(requester, owner);
        List<PipelineRequest> requests = pipelines.get(pipeline);
        if (requests == null) {
            requests = new ArrayList<>();
            pipelines.put(pipeline, requests);
        }
        requests.add(request);
        return request;
    }
}
