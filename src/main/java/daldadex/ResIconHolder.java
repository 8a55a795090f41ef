/*
 * Renders a category tab from a drawable resource, with tinting and an underline controlled by two
 * public flags.
 */
package daldadex;

import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;
import display.DimenUtils;
import app.keyboard.support.FunViewFactory;
import core.AppFilter;

public final class ResIconHolder extends DaldaDexHolder {

    public boolean selected = false;
    public boolean showDivider = false;

    @Override
    public final void bindCategory(DaldaDexModel model) {
        ImageView iconView = new ImageView(holder.getContext());
        // The icon is tinted when the tab is selected or underlined.
        if (this.selected || this.showDivider) {
            iconView.setColorFilter(FunViewFactory.getBottomIconColor(), PorterDuff.Mode.MULTIPLY);
        }
        // selected with showDivider gives the pressed recent icon, and selected alone gives the
        // normal recent icon. Otherwise the resource id in resData is used. For example, selected
        // false and showDivider true uses resData, tinted, with an underline.
        iconView.setImageResource(
                selected && showDivider ? R.drawable.h_emoji_recent_raw_pressed :
                        selected ? R.drawable.h_emoji_recent_light_normal :
                                (int) model.getResData());
        holder.addView(iconView);

        // Underline marking the current category.
        if (this.showDivider) {
            final View line = new View(holder.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DimenUtils.dpToPx(holder.getContext(), 2f));
            params.gravity = Gravity.BOTTOM;
            line.setLayoutParams(params);
            line.setBackgroundColor(AppFilter.Blocklist.instance.getColor("emojiBaseContainerColor", 0));
            holder.addView(line);
        }

    }

    @Override
    public final void onRecycle() {

    }
}
