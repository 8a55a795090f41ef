/*
 * Holds a TraceWriter and logs the errors passed to onError as warnings.
 */
package trace;

import android.util.Log;

import tracelog.TraceWriter;

public final class TraceRecorder {
    public TraceWriter writer;

    public void onError(Exception e) {
        Log.w("TraceRecorder", "trace event dropped", e);
    }
}
