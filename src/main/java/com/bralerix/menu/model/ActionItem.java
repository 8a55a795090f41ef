/*
 * Shows an action card in a CardViewHolder and runs its Runnable on click. bind sets the card
 * image from a colour or an image resource, shows the action icon, and hides the selection mark
 * and the ad slot.
 */
package com.bralerix.menu.model;

import themelist.CardViewHolder;

/** A menu card that runs an action: its background (a colour or an image) and icon. */
public final class ActionItem implements Item {
    public final int background;
    public final boolean isColor;
    public final int icon;
    public final Runnable action;

    public ActionItem(int background, boolean isColor, int icon, Runnable action) {
        this.background = background;
        this.isColor = isColor;
        this.icon = icon;
        this.action = action;
    }

    public void bind(CardViewHolder holder) {
        if (isColor) {
            // The image is cleared so that a recycled holder's earlier picture does not cover the
            // colour.
            holder.cardImage.setImageDrawable(null);
            holder.cardImage.setBackgroundColor(holder.cardImage.getContext().getResources().getColor(background));
        } else {
            holder.cardImage.setImageResource(background);
        }
        holder.actionIcon.setImageResource(icon);
        holder.actionIcon.setVisibility(android.view.View.VISIBLE);
        holder.selectedView.setVisibility(android.view.View.GONE);
        holder.cardAd.setVisibility(android.view.View.GONE);
    }

    public void onClick() {
        action.run();
    }
}
