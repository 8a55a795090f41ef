/*
 * Wraps DictionaryManager.prepare in a Runnable so it can run on an executor or a thread.
 */
package dictionary;

public final class DictionaryLoadTask implements Runnable {
    private final DictionaryManager manager;

    public DictionaryLoadTask(DictionaryManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.prepare();
    }
}
