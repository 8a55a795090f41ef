package com.bralerix.tortaren.model;

import java.util.ArrayList;
import java.util.List;

/** A titled group of backgrounds as the server lists them. */
public class BackgroundGroup {
    public String title;
    /**
     * Starts empty, so a group with no resources still iterates. The other constructor keeps the
     * caller's list as passed.
     */
    public List<Background> resources = new ArrayList<>();

    public BackgroundGroup() {
    }

    public BackgroundGroup(String title, List<Background> resources) {
        this.title = title;
        this.resources = resources;
    }
}
