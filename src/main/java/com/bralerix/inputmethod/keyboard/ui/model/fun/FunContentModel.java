package com.bralerix.inputmethod.keyboard.ui.model.fun;

import java.util.List;

/** A keyboard fun page's content; it hands fetched items to its listener. */
public interface FunContentModel {

    /**
     * The item list is raw; its element type is not fixed here.
     */
    interface OnItemFetchedListener {
        void onItemsFetched(String category, List items);
    }
}
