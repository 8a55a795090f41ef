/*
 * Lazily loads and caches the keyboard StateHolder for the process. The stored value is read
 * through StateReader, and the cached holder is reused until stateLoaded is cleared or state is
 * set to null.
 */
package keyboard.state;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedList;

import matcher.KeyboardMatcher;
import storage.StateReader;

public final class StateCache {

    public final LinkedList<KeyboardMatcher> pending = new LinkedList<>();

    public boolean stateLoaded = false;

    public StateHolder state;

    public static final class StateCacheHolder {
        public static StateCache instance = new StateCache();
    }

    public final StateHolder getState(Context context) {
        // The cache is rebuilt whenever no holder exists or the loaded flag is false.
        if (state == null || !stateLoaded) {
            StateHolder stateHolder;
            synchronized (this) {
                String read = StateReader.read(context);
                // an empty stored value falls back to state 1 with no package
                stateHolder = !TextUtils.isEmpty(read)
                        ? new StateHolder(4, read)
                        : new StateHolder(1, "");
            }
            state = stateHolder;
            stateLoaded = true;
        }
        return state;
    }
}
