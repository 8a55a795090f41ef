package listeners;

import app.pipeline.PipelineRequest;

/** Watches the reads and writes of a pipeline's shared params. */
public interface Tracker {
    void beginGet(PipelineRequest request);

    void endGet(PipelineRequest request);

    void beginPut(PipelineRequest request);

    void endPut(PipelineRequest request);
}
