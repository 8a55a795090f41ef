/*
 * Holds one clipboard text with a mutable time and pin flag. Sort order and identity are kept
 * apart: equality and hash use only the content, while ordering uses only the pin flag and the
 * timestamp.
 */
package com.bralerix.model.app;

import android.text.TextUtils;

/** One copied text. Pinned items sort first, then newer before older; equal content is the same item. */
public final class ClipBoardItem implements Comparable<ClipBoardItem> {
    private final String content;
    private long timestamp;
    private boolean top;

    public ClipBoardItem(String content, long timestamp, boolean top) {
        this.content = content;
        this.timestamp = timestamp;
        this.top = top;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(content);
    }

    @Override
    public int compareTo(ClipBoardItem other) {
        // The pin flag wins first, so a pinned item at time 5 sorts before an unpinned one at time
        // 9.
        if (top != other.top) {
            return top ? -1 : 1;
        }
        // The arguments are reversed for descending time, so timestamps 9 and 5 put 9 first.
        return Long.compare(other.timestamp, timestamp);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClipBoardItem && TextUtils.equals(content, ((ClipBoardItem) o).content);
    }

    @Override
    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }
}
