/*
 * Chain of gates: run asks isDue, hands over to next when it returns true, and otherwise calls
 * request unless isDue set shouldSkip.
 */
package app.gallavio;

public abstract class RequestGate {
    public boolean shouldSkip;

    public RequestGate next;

    public RequestGate(RequestGate next) {
        this.next = next;
    }

    public abstract boolean isDue();
    public abstract void request();

    public final void run() {
        if (isDue()) {
            if (next != null) next.run();
        } else if (shouldSkip) {
        } else {
            request();
        }
    }
}
