/*
 * Holds one wallpaper with its lock rule and user state. Every reference is final, but the State
 * object can still change through setUnlockedType, so marking a wallpaper unlocked changes it in
 * place for every holder.
 */
package com.bralerix.data.model.wallpaper;

public final class Wallpaper {
    private final String key;
    private final String title;
    private final String content;
    private final String thumbUrl;
    private final String author;
    private final Lock lock;
    private final State state;

    public Wallpaper(String key, String title, String content, String thumbUrl, String author, Lock lock, State state) {
        this.key = key;
        this.title = title;
        this.content = content;
        this.thumbUrl = thumbUrl;
        this.author = author;
        this.lock = lock;
        this.state = state;
    }

    /** Kotlin default-argument form: bit 64 of mask gives a fresh State. */
    public Wallpaper(String key, String title, String content, String thumbUrl, String author, Lock lock, State state,
            int mask, Object marker) {
        // Only bit 64 of mask matters and marker is ignored. For example, mask 64 always gives a
        // new State even if one was passed, while mask 0 keeps the given state.
        this(key, title, content, thumbUrl, author, lock, (mask & 64) != 0 ? new State() : state);
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getAuthor() {
        return author;
    }

    public Lock getLock() {
        return lock;
    }

    public State getState() {
        return state;
    }
}
