/*
 * Renders a sticker category tab. Glide loads an image from the string in the model's resData into
 * a fixed-width ImageView, and an underline is added when showDivider is set.
 */
package daldadex;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;
import display.DimenUtils;
import com.bumptech.glide.request.RequestOptions;
import core.AppFilter;

public final class StickerHolder extends DaldaDexHolder {

    public boolean showDivider = false;

    @Override
    public final void bindCategory(DaldaDexModel model) {
        ContextCompat.getDrawable(holder.getContext(), R.drawable.sticker_loading);

        ImageView icon = new ImageView(holder.getContext());
        // The icon is 44dp wide and fills the holder's height, centered, with 4dp padding on every
        // side.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimenUtils.dpToPx(holder.getContext(), 44f),
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        final int paddingPx = DimenUtils.dpToPx(holder.getContext(), 4f);
        icon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        icon.setLayoutParams(params);
        // resData must be a String or the cast throws. The item_default_background color shows
        // while the image loads and also if loading fails.
        Glide.with(holder.getContext()).load((String) model.getResData())
                .apply(new RequestOptions().placeholder(R.color.item_default_background).error(R.color.item_default_background))
                .into(icon);
        holder.addView(icon);

        // Underline marking the current category.
        if (this.showDivider) {
            final View line = new View(holder.getContext());
            // The underline is 44dp wide to match the icon instead of spanning the tab, and 2dp
            // tall at the bottom.
            FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
                    DimenUtils.dpToPx(holder.getContext(), 44f),
                    DimenUtils.dpToPx(holder.getContext(), 2f));
            lineParams.gravity = Gravity.BOTTOM;
            line.setLayoutParams(lineParams);
            line.setBackgroundColor(AppFilter.Blocklist.instance.getColor("emojiBaseContainerColor", 0));
            holder.addView(line);
        }

    }

    @Override
    public final void onRecycle() {

    }
}
