/*
 * Declares callbacks for state, session updates, session changes and key events, plus a wrapper
 * holding an ExoPlayer flag set of keys.
 */
package player;

import com.google.android.exoplayer2.util.FlagSet;

/** What a player tells its session listeners. */
public interface SessionSource {

    interface SessionSink {
        void onStateReceived(Object state);

        void onSessionUpdated(Object session);

        void onSessionChanged(Object session);

        void onKeysEvent(KeysEvent event);
    }

    final class KeysEvent {
        public final FlagSet keys;

        public KeysEvent(FlagSet keys) {
            this.keys = keys;
        }
    }
}
