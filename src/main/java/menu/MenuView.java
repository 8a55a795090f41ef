/*
 * Inflates the menu layout into this frame and shows the manager's items in a four-column grid;
 * setItems swaps the list and rebinds every cell. The inflated content is child 0 of the frame,
 * and any child added later is treated as a pop-up that hides it. A cell tap goes to the manager's
 * listener first, then rebinds that cell so its icon and badge show the new state.
 */
package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;
import java.util.List;

import menu2.KeyboardMenu;
import menuitem.ActionItem;
import menuitem.MenuItem;
import menuitem.SwitchItem;
import menuitem.ThemeItem;

/** The keyboard menu panel: a grid of menu items; taps go to the manager's listener. */
public final class MenuView extends FrameLayout {
    public final MenuManager manager;
    public List<MenuItem> items = new ArrayList<>();
    public final RecyclerView recyclerView;
    public final ItemAdapter adapter = new ItemAdapter();
    public final View manageThemeButton;

    public MenuView(Context context, MenuManager manager) {
        super(context);
        this.manager = manager;
        // Inflating with this view as root adds the content as child 0, which onViewAdded keeps
        // visible.
        LayoutInflater.from(context).inflate(R.layout.board_menu_view, this);
        recyclerView = findViewById(R.id.menu_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        manageThemeButton = findViewById(R.id.menu_manage_theme);
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
        adapter.notifyDataSetChanged();
    }

    /** A pop-up an item opens over the menu shows alone: the menu hides under it until it closes. */
    @Override
    public void onViewAdded(View child) {
        // For example, the content added as child 0 stays visible, and a pop-up added as child 1
        // hides it.
        getChildAt(0).setVisibility(child == getChildAt(0) ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onViewRemoved(View child) {
        // Shows the content only when the child count is exactly one at this point; otherwise it
        // stays hidden.
        getChildAt(0).setVisibility(getChildCount() == 1 ? VISIBLE : INVISIBLE);
    }

    /** Closes the pop-ups the menu's items opened over it. */
    public void dismissPopItems() {
        KeyboardMenu menu = manager.itemSource;
        // Asks each of the shared item source's four pop-up features to take its pop-up off this
        // view.
        menu.clipboardFeature.dismiss(this);
        menu.selectorFeature.dismiss(this);
        menu.layoutFeature.dismiss(this);
        menu.coolFontFeature.dismiss(this);
    }

    public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /** Set on tablets, where titles are shown larger. */
        public boolean changed;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.board_menu_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MenuItem item = items.get(position);
            View view = holder.itemView;
            ImageView badge = view.findViewById(R.id.menu_item_badge);
            boolean showBadge = false;
            if (item instanceof SwitchItem) {
                SwitchItem switchItem = (SwitchItem) item;
                if (switchItem.checker != null) {
                    // Re-reads the live setting on every bind so the icon follows changes made
                    // outside the menu. Without a checker, the stored value stands.
                    switchItem.checked = switchItem.checker.isChecked();
                }
                item.setIcon(switchItem.checked ? switchItem.iconOn : switchItem.iconOff);
            } else if (item instanceof ActionItem) {
                ActionItem actionItem = (ActionItem) item;
                // Cells are recycled, so these references move to whichever action item was bound
                // into the cell last.
                actionItem.itemView = view;
                actionItem.badgeView = badge;
                // A resource id of 0 or less means no badge.
                showBadge = actionItem.badgeResId > 0;
                if (showBadge) {
                    badge.setImageResource(actionItem.badgeResId);
                }
            } else if (item instanceof ThemeItem) {
                showBadge = ((ThemeItem) item).showRedDot;
            }
            // Set on every bind so a recycled cell never keeps an earlier item's badge.
            badge.setVisibility(showBadge ? View.VISIBLE : View.GONE);
            ((ImageView) view.findViewById(R.id.menu_item_icon)).setImageResource(item.icon);
            TextView title = view.findViewById(R.id.menu_item_title);
            title.setText(item.getTitle());
            // setTextSize takes scaled pixels here.
            title.setTextSize(changed ? 14 : 12);
            view.setOnClickListener(v -> {
                if (manager.listener != null) {
                    manager.listener.onItemClick(item, v);
                }
                // Looks the item up at click time, because its position may have changed since it
                // was bound.
                notifyItemChanged(items.indexOf(item));
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
