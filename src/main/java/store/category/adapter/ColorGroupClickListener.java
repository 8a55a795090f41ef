/*
 * Opens CategoryThemesActivity for one ColorGroup using the owning adapter's context and source,
 * then logs "category_card_click" to EventLogger and AnalyticsTracker. Unlike the card listener in
 * CategoryAdapter, it logs even when source is empty, and it passes 17 where that listener passes
 * 18.
 */
package store.category.adapter;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.CategoryThemesActivity;
import com.bralerix.ui.store.category.model.ColorGroup;
import com.bralerix.event.app.EventLogger;

import analytics3.AnalyticsTracker;

import viewholder.ColorGroupViewHolder;

public final class ColorGroupClickListener implements View.OnClickListener {
    public final ColorGroupAdapter adapter;
    public final ColorGroupViewHolder holder;
    public final ColorGroup group;

    public ColorGroupClickListener(ColorGroupAdapter adapter, ColorGroup group, ColorGroupViewHolder holder) {
        this.adapter = adapter;
        this.group = group;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = CategoryThemesActivity.newIntent(
                adapter.context, group.getKey(), group.getName(), 17, adapter.source);
        adapter.context.startActivity(intent);
        EventLogger.EventParams eventParams = new EventLogger.EventParams();
        eventParams.put("source", adapter.source);
        holder.itemView.getContext();
        EventLogger.logEvent("category_list", "card", "click", eventParams);
        AnalyticsTracker.getInstance().logEvent("category_card_click", eventParams.bundle);
    }
}
