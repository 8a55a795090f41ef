package com.bralerix.inputmethod.keyboard.ui.model.fun;

/** An item of a fun page's grid; span is how many grid columns it takes. */
public class FunItemModel {
    private final int span;

    /**
     * span is stored as given; nothing here bounds it by the column count.
     */
    public FunItemModel(int span) {
        this.span = span;
    }

    public int getSpan() {
        return span;
    }
}
