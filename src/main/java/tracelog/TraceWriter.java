/*
 * Collects trace events from any thread in a queue, and a daemon thread appends them one per line
 * to input_trace.log. Events written before start() wait in the queue.
 */
package tracelog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.concurrent.LinkedBlockingQueue;

import app.startup.AppContext;

/** Appends trace events to a file in the app's files folder on a thread of its own. */
public final class TraceWriter extends Thread {
    public final long startTime = System.currentTimeMillis();
    private final LinkedBlockingQueue<TraceEvent> queue = new LinkedBlockingQueue<>();
    private final File file = new File(AppContext.getInstance().getContext().getFilesDir(), "input_trace.log");

    public TraceWriter() {
        super("trace_writer");
        // As a daemon, the thread does not keep the process alive.
        setDaemon(true);
    }

    public void write(TraceEvent event) {
        // The queue has no bound, so offer never blocks the caller.
        queue.offer(event);
    }

    @Override
    public void run() {
        // Opening in append mode keeps the lines of earlier runs.
        try (Writer out = new FileWriter(file, true)) {
            while (true) {
                // take waits for the next event. Flushing after each line puts every event in the
                // file at once.
                out.write(queue.take() + "\n");
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
