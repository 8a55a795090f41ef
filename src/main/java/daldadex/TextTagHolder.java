/*
 * Renders a text category tab and, when hasUpdateDot is on, tracks per-tag updates in PrefStore.
 * bindCategory adds a bold, centered label. A tag drawn with showDivider gets an underline and
 * records the model's update time as seen. A tag without it gets a red dot when the model's update
 * time is newer than the stored one. The stored value is keyed by a fixed prefix plus the model
 * key.
 */
package daldadex;

import logging.AppLogger;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;
import display.DimenUtils;
import core.AppFilter;
import util.PrefStore;

public final class TextTagHolder extends DaldaDexHolder {

    public boolean showDivider = false;

    public boolean hasUpdateDot = false;

    public TextTagHolder() {

    }

    public TextTagHolder(boolean hasUpdateDot) {
        this.hasUpdateDot = true;
    }

    @Override
    public final void bindCategory(DaldaDexModel model) {
        // Sets 12dp of start and end padding around the label, while the top and bottom padding
        // keep their current values.
        final int paddingPx = DimenUtils.dpToPx(holder.getContext(), 7f + 5f);
        final TextView sectionTitleView = new TextView(holder.getContext());
        sectionTitleView.setText((String) model.getResData());
        sectionTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        sectionTitleView.setPaddingRelative(paddingPx, sectionTitleView.getPaddingTop(),
                paddingPx, sectionTitleView.getPaddingBottom());
        // A model text color overrides the theme color, and the same choice colors the underline.
        sectionTitleView.setTextColor(model.getTextColor() != null ?
                model.getTextColor() : AppFilter.Blocklist.instance.getColor("emojiBaseContainerColor", 0));
        sectionTitleView.setGravity(Gravity.CENTER);
        holder.addView(sectionTitleView);

        // Last update time of this tag that the user has already seen.
        long updateTime = 0L;
        // Without hasUpdateDot, updateTime stays 0 and preferences are neither read nor written.
        if (hasUpdateDot) {
            updateTime = PrefStore.getLong(
                    AppLogger.newBuilder("pref_key_wc_tag_update_time_")
                            .append(model.getKey()).toString()
            );
        }

        if (this.showDivider) {
            final View line = new View(holder.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DimenUtils.dpToPx(holder.getContext(), 2f));
            params.gravity = Gravity.BOTTOM;
            line.setLayoutParams(params);
            line.setBackgroundColor(model.getTextColor() != null ?
                    model.getTextColor() : AppFilter.Blocklist.instance.getColor("emojiBaseContainerColor", 0));
            holder.addView(line);

            // The selected tag counts as seen.
            if (hasUpdateDot && updateTime < model.getUpdateTime()) {
                // Only a strictly newer model time is written, so this never lowers the stored
                // value. For example, stored 100 and model 200 writes 200. A later bind then finds
                // 200 < 200 false, so it neither rewrites the value nor shows the dot.
                PrefStore.putLong(
                        AppLogger.newBuilder("pref_key_wc_tag_update_time_")
                                .append(model.getKey()).toString(),
                        model.getUpdateTime()
                );
            }
        } else if (hasUpdateDot) {
            // Red dot for content newer than the last seen update.
            if (updateTime < model.getUpdateTime()) {
                final ImageView dotView = new ImageView(holder.getContext());
                FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The dot sits in the top end corner, inset 5dp from the right and 7dp from the
                // top.
                dotParams.gravity = Gravity.END | Gravity.TOP;
                dotParams.rightMargin = DimenUtils.dpToPx(holder.getContext(), 5f);
                dotParams.topMargin = DimenUtils.dpToPx(holder.getContext(), 7f);
                dotView.setLayoutParams(dotParams);
                dotView.setImageResource(R.drawable.red_dot);
                holder.addView(dotView);
            }
        }


    }

    @Override
    public final void onRecycle() {

    }
}
