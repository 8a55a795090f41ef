package com.bralerix.data.model;

/** A row of a store list: a theme, a title, an ad or a notice. */
public interface Item {
}
