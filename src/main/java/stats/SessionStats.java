/*
 * Counts sessions in one shared instance and tells callers when a day has passed since
 * lastRefreshTime.
 */
package stats;

public final class SessionStats {
    private static final long REFRESH_INTERVAL = 24 * 60 * 60 * 1000L;
    private static final SessionStats INSTANCE = new SessionStats();

    public long lastRefreshTime;
    public int sessions;

    public static SessionStats getInstance() {
        return INSTANCE;
    }

    public boolean shouldRefresh() {
        // True once 24 hours have passed since lastRefreshTime; while lastRefreshTime stays 0,
        // this holds at once.
        return System.currentTimeMillis() - lastRefreshTime >= REFRESH_INTERVAL;
    }

    public void refresh() {
        sessions++;
    }
}
