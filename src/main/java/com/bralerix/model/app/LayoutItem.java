/*
 * A typed row of entries within the category layout list.
 */
package com.bralerix.model.app;

import java.util.List;

public class LayoutItem {
    public int type;
    public List<Item> items;
}
