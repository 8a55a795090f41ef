/*
 * Builds the clipboard list panel. The constructor finds the list and empty views, installs a
 * vertical LinearLayoutManager and a ClipAdapter, and attaches a swipe touch helper to the list.
 * It then copies the store's items into a sorted local list and refreshes the display. The local
 * items list is what the adapter shows. The click listeners bound in onBindViewHolder reach it
 * through ClipAdapter.outer, change it together with the ClipboardStore, and then notify the
 * adapter or call updateEmptyState.
 */
package app.clipboard;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.app.ClipBoardItem;

import app.event.EventMsg;

import analytics3.ClipboardStore;

import panel.BasePanel;

import swipe.SwipeCallback;
import swipe.SwipeScrollListener;
import swipe.SwipeTouchHelper;

import core.AppFilter;

import display.DimenUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public final class ClipboardPanel extends BasePanel implements View.OnClickListener {
    public Context context;
    public ClipAdapter adapter;
    public LinearLayoutManager layoutManager;
    public AppCompatTextView emptyView;
    /**
     * The shared store singleton; the item listeners write pin and remove changes back through it.
     */
    public ClipboardStore clipboardManager;

    @Nullable
    public ArrayList<ClipBoardItem> items;

    public ClipboardPanel(Context context, View view) {
        super(view);
        this.context = context;
        clipboardManager = ClipboardStore.getInstance();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.coverflow);
        emptyView = (AppCompatTextView) view.findViewById(R.id.tv_clipboard_empty);
        // The empty label takes the "colorSuggested" color, with 0 as the fallback when it is not
        // set.
        int color = AppFilter.Blocklist.instance.getColor("colorSuggested", 0);
        emptyView.setTextColor(color);
        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(this.layoutManager);
        adapter = new ClipAdapter();
        recyclerView.setAdapter(adapter);
        SwipeCallback swipeCallback = new SwipeCallback();
        SwipeTouchHelper touchHelper = new SwipeTouchHelper(swipeCallback);
        // Attach the swipe helper to the list, detaching it from a previous list first
        RecyclerView attached = touchHelper.recyclerView;
        if (attached != recyclerView) {
            if (attached != null) {
                // Every hook the helper placed on the old list is removed, so the old list stops
                // delivering touches to it.
                attached.removeItemDecoration(touchHelper);
                touchHelper.recyclerView.removeOnItemTouchListener(touchHelper.itemTouchListener);
                touchHelper.recyclerView.removeOnChildAttachStateChangeListener(touchHelper);
                int size = touchHelper.recoverAnimations.size();
                while (--size >= 0) {
                    SwipeTouchHelper.RecoverAnimation animation = (SwipeTouchHelper.RecoverAnimation) touchHelper.recoverAnimations.get(0);
                    touchHelper.callback.clearView(animation.viewHolder);
                }
                touchHelper.recoverAnimations.clear();
                // The velocity tracker is recycled and nulled so a later gesture cannot use a
                // released tracker.
                VelocityTracker velocityTracker = touchHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.velocityTracker = null;
                }
            }
            touchHelper.recyclerView = recyclerView;
            Resources resources = recyclerView.getResources();
            // getDimension returns pixels, so both escape velocities are already scaled to the
            // list's display.
            touchHelper.swipeEscapeVelocity = resources.getDimension(com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_velocity);
            touchHelper.maxSwipeEscapeVelocity = resources.getDimension(com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_max_velocity);
            touchHelper.touchSlop = ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
            touchHelper.recyclerView.addItemDecoration(touchHelper);
            touchHelper.recyclerView.addOnItemTouchListener(touchHelper.itemTouchListener);
            touchHelper.recyclerView.addOnChildAttachStateChangeListener(touchHelper);
            // Decoration, item touch, child attach and scroll hooks are all registered on the new
            // list.
            touchHelper.recyclerView.addOnScrollListener(new SwipeScrollListener(touchHelper));
        }
        touchHelper.mode = 2;
        // Copies into a new list, so the sort below and later pin or remove edits reorder only the
        // panel's list and not the store's list object.
        items = new ArrayList<>(clipboardManager.getItems());
        // The order comes from ClipBoardItem's compareTo; the pin listener re-sorts with the same
        // order after unpinning.
        Collections.sort(this.items);
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // Runs after the load so the empty label matches the freshly copied items.
        updateEmptyState();
    }

    /**
     * Shows the empty label when items is null or has no entries and hides it otherwise; nothing
     * happens while emptyView is null.
     */
    public void updateEmptyState() {
        if (this.emptyView != null) {

            if (this.items == null || this.items.isEmpty()) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds each clip row and wires its buttons to the listener classes, passing itself so they
     * can reach the panel through outer.
     */
    public final class ClipAdapter extends RecyclerView.Adapter<ClipViewHolder> {
        // The enclosing panel, used by the item click listeners
        public final ClipboardPanel outer = ClipboardPanel.this;

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @NonNull
        @Override
        public ClipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached, since RecyclerView
            // adds the row itself.
            View v = LayoutInflater.from(context).inflate(R.layout.setting_clipboard_item, parent, false);
            return new ClipViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ClipViewHolder holder, final int position) {
            // The position is checked against the current list before it is read.
            final ClipBoardItem item = (items != null && position < items.size()) ? items.get(position) : null;
            // Null content becomes "", and that same string goes to the copy and share listeners,
            // which both ignore empty text.
            String text = item.getContent() == null ? "" : item.getContent();
            holder.contentText.setText(text);
            holder.contentText.setOnClickListener(new ActionClickListener(this, text, 0));
            // Posted, so it runs later on the view's message queue rather than during the bind.
            holder.contentText.post(new ClipboardRowEllipsizer(holder, 5));
            // Listeners capture the position at bind time. The pin and remove listeners therefore
            // send range-change notifications, so shifted rows rebind and get fresh positions.
            holder.topButton.setOnClickListener(new MultiActionClickListener(this, item, position, 0));
            holder.removeButton.setOnClickListener(new RemoveClickListener(this, position));
            holder.shareButton.setOnClickListener(new ShareClickListener(this, text));
            // Pinned rows get the icon, the gray background and the divider. Unpinned rows reset
            // all three because holders are reused for other rows.
            if (item.isTop()) {
                holder.topIcon.setVisibility(View.VISIBLE);
                holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.top_gray_background));
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.topIcon.setVisibility(View.GONE);
                holder.itemLayout.setBackground(null);
                holder.divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds one row's views and tells the swipe helper which view is the content, which is the
     * foreground, and how far a swipe must go.
     */
    public final static class ClipViewHolder extends RecyclerView.ViewHolder implements SwipeTouchHelper.SwipeableHolder {
        final TextView contentText;
        final View itemLayout;
        View topIcon, topButton, shareButton, removeButton, slideView, divider;

        ClipViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_clipboard_item);
            contentText = itemView.findViewById(R.id.tv1);
            topButton = itemView.findViewById(R.id.button_top);
            shareButton = itemView.findViewById(R.id.button_share);
            removeButton = itemView.findViewById(R.id.button_remove);
            slideView = itemView.findViewById(R.id.slide);
            topIcon = itemView.findViewById(R.id.iv_clipboard_item_top);
            divider = itemView.findViewById(R.id.view_button_split);
        }

        @Override
        public View getContentView() {
            return itemLayout;
        }

        @Override
        public float getSwipeThreshold() {
            // The swipe threshold is 144 dp converted to pixels for this device.
            return DimenUtils.dpToPx(itemView.getContext(), 144.0F);
        }

        @Override
        public View getForegroundView() {
            return contentText;
        }
    }

    /**
     * A panel-level click handler. It reacts only to the tv1 view and reads the clip text from
     * that view's tag; an empty tag or a missing context does nothing.
     */
    @Override
    public void onClick(View v) {
        if (context == null) return;
        int id = v.getId();
        if (id == R.id.tv1) {
            String text = (String) v.getTag();
            if (TextUtils.isEmpty(text)) return;
            EventBus.getDefault().post(new EventMsg(17, text));
        }
    }
}
