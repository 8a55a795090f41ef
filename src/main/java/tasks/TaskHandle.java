package tasks;

/** A unit of background work a scheduler starts and releases, ordered by priority. */
public interface TaskHandle {
    /**
     * Which end runs first is up to the scheduler that sorts by it.
     */
    int getPriority();

    void start();

    void release();
}
