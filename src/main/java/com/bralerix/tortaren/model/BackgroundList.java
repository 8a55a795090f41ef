package com.bralerix.tortaren.model;

import java.util.List;

/** The body of the background list answer. */
public class BackgroundList<T> {
    /**
     * Not set here; it stays null until filled.
     */
    public List<T> list;
}
