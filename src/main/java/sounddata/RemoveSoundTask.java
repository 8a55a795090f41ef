/*
 * A work task that deletes one sound's folder and saved record through
 * SoundManager.deleteSoundFiles and returns no result.
 */
package sounddata;

import com.kika.modulesystem.workman.WorkMan;

import sounds.SoundManager;

/** Deletes a downloaded sound's files, off the main thread. */
public final class RemoveSoundTask implements WorkMan.WorkTask<Object, Void> {
    private final SoundManager manager;
    private final String name;

    public RemoveSoundTask(SoundManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public Void run(Object input) {
        // The input is ignored; the name comes from the constructor.
        manager.deleteSoundFiles(name);
        return null;
    }
}
