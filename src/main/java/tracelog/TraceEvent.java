package tracelog;

import java.util.Vector;

/** One key or suggestion step of a typing trace, timed from the start of the trace. */
public final class TraceEvent {
    public final byte type;
    public final byte action;
    public final Vector words;
    public final boolean flag;
    public final int time;

    public TraceEvent(byte action, Vector words, boolean flag, int time) {
        // This constructor always sets type 2.
        this((byte) 2, action, words, flag, time);
    }

    public TraceEvent(byte type, byte action, Vector words, boolean flag, int time) {
        this.type = type;
        this.action = action;
        this.words = words;
        this.flag = flag;
        this.time = time;
    }

    @Override
    public String toString() {
        // One tab-separated line: time, type, action, flag, words, e.g. "120\t2\t1\tfalse\t[a]".
        return time + "\t" + type + "\t" + action + "\t" + flag + "\t" + words;
    }
}
