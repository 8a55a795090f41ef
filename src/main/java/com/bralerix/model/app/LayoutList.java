/*
 * Body of the category layouts response: the rows it returns.
 */
package com.bralerix.model.app;

import java.util.List;

public class LayoutList {
    public List<LayoutItem> layoutList;
}
