package com.bralerix.inputmethod.keyboard.ui.model.fun;

import android.util.Pair;

import java.util.List;

/** The emoticon page's content: a fetch result is a (category, items) pair. */
public final class EmoticonModel implements FunContentModel {

    /**
     * The casts throw ClassCastException unless first is a String and second a List.
     */
    public static void notifyFetched(OnItemFetchedListener listener, Pair result) {
        listener.onItemsFetched((String) result.first, (List) result.second);
    }
}
