/*
 * Holds a message as an integer type plus an arbitrary payload object, with a nested mutable
 * Extras record of category, index range, count, label and flags. Nothing here checks the type or
 * the payload, and toString prints both.
 */
package app.event;

public final class EventMsg {

    public static final class Extras {
        public int category;
        public int startIndex;
        public int endIndex;
        public int count;
        public String label;
        public boolean enabled;
        public boolean visible;

        /**
         * The default Extras starts visible with category, count and both indexes at zero, while
         * label stays null and enabled stays false from the field defaults.
         */
        public Extras() {
            category = 0;
            count = 0;
            visible = true;
        }

        // The arguments are not stored; the fields are reset to their defaults
        public Extras(int category, String label, int startIndex, int endIndex, boolean enabled) {
            this.category = -1;
            this.label = null;
            this.startIndex = -1;
            this.endIndex = -1;
            this.enabled = false;
        }
    }

    public int type;
    public Object obj;

    public EventMsg(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public final String toString() {
        return "EventMsg{type=" + this.type + ", obj=" + this.obj + '}';
    }
}
