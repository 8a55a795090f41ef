/*
 * One click handler serves three kinds of row, chosen by the action code passed to the
 * constructor: opening a content screen for a store resource, opening a designer page for a url,
 * or running a keyboard-menu action item. Owner and data are held as plain Objects and cast only
 * inside onClick, so whoever builds the listener must pick the code that matches the pair it
 * passes.
 */
package zallerio;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.ui.DesignerActivity;
import com.bralerix.ui.DesignerPageHost;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import app.theme.list.MenuThemeAdapter;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object data;

    @Override
    public final void onClick(View view) {
        // Action 0 expects a ZalleRioStoreAdapter owner with a ZalleRioResouce; action 1 a
        // DesignerPageHost with a String url; any other value a MenuThemeAdapter with an
        // ActionItem. A wrong pairing fails at the cast.
        switch (action) {
            case 0:
                ZalleRioStoreAdapter storeAdapter = (ZalleRioStoreAdapter) this.owner;
                ZalleRioResouce resource = (ZalleRioResouce) this.data;
                // Throws NullPointerException at once when no owner was given, before its context
                // is read.
                Objects.requireNonNull(storeAdapter);
                // A resource already added does nothing on tap; only one not yet added opens
                // ZalleRioContentActivity, with the resource under key_resource.
                if (!resource.isAdded()) {
                    Context context = storeAdapter.context;
                    Intent intent = new Intent(context, ZalleRioContentActivity.class);
                    intent.putExtra("key_resource", resource);
                    context.startActivity(intent);
                    return;
                }
                return;
            case 1:
                DesignerPageHost designerCallback = (DesignerPageHost) this.owner;
                String url = (String) this.data;
                DesignerActivity designerActivity = designerCallback.activity;
                designerActivity.openDesigner(url);
                // The host activity's adapter is rebound after openDesigner so its rows reflect
                // the opened page.
                designerCallback.activity.adapter.notifyDataSetChanged();
                return;
            default:
                MenuThemeAdapter themeAdapter = (MenuThemeAdapter) this.owner;
                ActionItem actionItem = (ActionItem) this.data;
                // The keyboard window is hidden and the menu board closed before the item runs,
                // and the adapter's items are refreshed afterwards.
                themeAdapter.ime.hideWindow();
                KeyboardBoards.closeBoard(PanelType.BOARD_MENU);
                actionItem.onClick();
                themeAdapter.updateItems();
                return;
        }
    }

    public ActionClickListener(Object obj, Object obj2, int i) {
        this.action = i;
        this.owner = obj;
        this.data = obj2;
    }
}
