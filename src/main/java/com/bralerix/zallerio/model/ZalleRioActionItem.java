/*
 * A font menu item that shows an action icon instead of a font preview. When clicked, it starts
 * the app's entry activity for the stored source.
 */
package com.bralerix.zallerio.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralerix.menu.model.Item;
import com.bralerix.ui.entry.EntryActivity;

import viewholders.PreviewViewHolder;

/** The font menu's entry to the font store: an icon that opens the app on the given page. */
public final class ZalleRioActionItem implements Item {
    public final int icon;
    public final String source;

    public ZalleRioActionItem(int icon, String source) {
        this.icon = icon;
        this.source = source;
    }

    /**
     * Puts the holder in action mode: preview text and selection mark hidden, action background
     * and the given icon shown.
     */
    public void bind(PreviewViewHolder holder) {
        holder.previewText.setVisibility(View.GONE);
        holder.selectIcon.setVisibility(View.GONE);
        holder.actionBackground.setVisibility(View.VISIBLE);
        holder.actionIcon.setVisibility(View.VISIBLE);
        holder.actionIcon.setImageResource(icon);
    }

    public void onClick(Context context) {
        Intent intent = EntryActivity.createSourceIntent(context, source);
        // The new-task flag lets the activity start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
