package com.bralerix.ui;

import app.ui.listeners.StoreCancelClickListener;
import app.ui.listeners.StoreOkClickListener;

/** The sticker store opened from a sticker link: it opens the first group of the list once. */
public class Sticker2StoreActivity extends Sticker2StoreOptimizedActivity {
    public boolean openFirstGroup = true;

    /**
     * Same dialog as the parent, but bound to this class's own OK and cancel listeners.
     */
    @Override
    void bindStoreButtons() {
        storeDialog.findViewById(com.ikeyboard.theme.red.heartbeat.live.R.id.btn_ok).setOnClickListener(new StoreOkClickListener(this));
        storeDialog.findViewById(com.ikeyboard.theme.red.heartbeat.live.R.id.btn_cancel).setOnClickListener(new StoreCancelClickListener(this));
    }
}
