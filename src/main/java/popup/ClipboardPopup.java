/*
 * Hosts the clipboard panel in a keyboard popup and keeps it in step with the clipboard store
 * while the popup is attached. Attaching registers on the EventBus, adds the shared refresh
 * listener to the store and opens the floating clear-clipboard board. Detaching reverses those
 * three steps before the base class detaches. A clear event empties both the stored items and the
 * panel's own list, then updates the empty state.
 */
package popup;

import android.content.Context;
import android.view.View;

import analytics3.ClipboardStore;
import app.clipboard.ClipboardPanel;
import app.event.EventMsg;
import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.app.ClipBoardItem;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popupbase.BasePopup;

public final class ClipboardPopup extends BasePopup{
    /**
     * A single instance per popup, so the listener added on attach is the same one removed on
     * detach.
     */
    public ClipboardRefreshListener listener;
    /**
     * Held weakly, so it does not keep the panel alive. It is set only in createContentView, so
     * events arriving before then are ignored.
     */
    public WeakReference<ClipboardPanel> viewRef;

    public ClipboardPopup() {
        listener = new ClipboardRefreshListener(this);
    }

    @Override
    public final View createContentView(Context context) {
        View view = View.inflate(context, R.layout.popup_clipboard, null);
        ClipboardPanel panelView = new ClipboardPanel(context, view);
        viewRef = new WeakReference<>(panelView);
        return view;
    }

    @Override
    public final void onDetachView() {
        EventBus.getDefault().unregister(this);
        // The store's listener list may be null, in which case there is nothing to remove.
        CopyOnWriteArrayList listeners = ClipboardStore.getInstance().listeners;
        if (listeners != null) {
            listeners.remove(listener);
        }
        if (KeyboardBoards.isShowing(PanelType.FLOAT_CLIPBOARD_CLEAR)) {
            KeyboardBoards.closeBoard(PanelType.FLOAT_CLIPBOARD_CLEAR);
        }
        super.onDetachView();
    }

    @Override
    public final void onAttachView(String popupId) {
        super.onAttachView(popupId);
        EventBus.getDefault().register(this);
        CopyOnWriteArrayList listeners = ClipboardStore.getInstance().listeners;
        if (listeners != null) {
            listeners.add(listener);
        }
        if (!KeyboardBoards.isShowing(PanelType.FLOAT_CLIPBOARD_CLEAR)) {
            KeyboardBoards.showBoard(PanelType.FLOAT_CLIPBOARD_CLEAR, null);
        }
    }

    /**
     * Delivered on the main thread, where adapter notifications and view updates are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg msg) {
        if (msg == null) {
            return;
        }
        // 38: the clipboard was cleared
        if (msg.type == 38) {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }

            ClipboardPanel view = viewRef.get();
            if (view.clipboardManager != null) {
                List<ClipBoardItem> item = view.clipboardManager.items;
                // saveItems(false) runs only when items were actually removed, so clearing an
                // already empty store saves nothing.
                if (item != null && !item.isEmpty()) {
                    view.clipboardManager.items.clear();
                    view.clipboardManager.saveItems(false);
                }
            }
            if (view.items != null && !view.items.isEmpty()) {
                view.items.clear();
                if (view.adapter != null) {
                    view.adapter.notifyDataSetChanged();
                }
            }
            // Runs even when both lists were already empty, so the empty-state view always
            // reflects the final contents.
            view.updateEmptyState();
        }
    }
}
