/*
 * Base for pipeline owners: name keys the registry list used on release, and params is written
 * through PipelineRequest handles.
 */
package app.pipeline;

import java.util.HashMap;

import listeners.Tracker;

public abstract class RequestBase {
    public String name;
    public HashMap<String,Object> params;

    public abstract Tracker getTracker();

    public RequestBase(String name) {
        this.name = name;
        this.params = new HashMap<>();
    }
}
