package keys;

/** Keeps the keyboard edge a long press on an edge key (codes -21 to -24) chose, until the finger lifts. */
public final class SwipeDetector {
    public enum Edge { top, bottom, left, right }

    /**
     * Null until an edge is set.
     */
    public Edge edge;

    public void setEdge(Edge edge) {
        this.edge = edge;
    }
}
