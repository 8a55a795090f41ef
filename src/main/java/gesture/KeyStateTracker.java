package gesture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The points one pointer passed through, with their times since the gesture began. */
public final class KeyStateTracker {
    public int[] eventTimes = new int[0];
    public final List<Integer> xCoordinates = new ArrayList<>();
    public final List<Integer> yCoordinates = new ArrayList<>();
    /** Points before this index have been handed on for recognition. */
    public int incrementalSize;

    public void reset() {
        eventTimes = new int[0];
        xCoordinates.clear();
        yCoordinates.clear();
        incrementalSize = 0;
    }

    public void addPoint(int x, int y, int time) {
        // The array grows by one on each point, so the times stay index-aligned with both
        // coordinate lists.
        eventTimes = Arrays.copyOf(eventTimes, eventTimes.length + 1);
        eventTimes[eventTimes.length - 1] = time;
        xCoordinates.add(x);
        yCoordinates.add(y);
    }

    public void updateIncrementalPoint(int x, int y, int time) {
        // Marks every point recorded so far as handed on; the arguments are not used.
        incrementalSize = eventTimes.length;
    }
}
