/*
 * Binds a local theme to a LocalThemeView card in a two-column expandable list. bindTheme sets
 * alternating side margins and shows or hides the placeholder, edit, version and selected icons
 * from the item's type and the subscribe flag. It loads a preview and installs a
 * ThemeClickListener that forwards taps to clickListener.
 */
package themelist;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.widget.LocalThemeView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import app.theme.AppInfoProvider;
import app.theme.data.ThemeEntry;
import core.AppFilter;

import customtheme.CustomTheme;

public final class LocalThemeViewHolder extends AbstractExpandableItemViewHolder {
    public LocalThemeView themeView;
    public OnItemClickListener clickListener;
    /**
     * Margins in pixels, converted from 6 dp and 14 dp once per holder.
     */
    public int smallMargin = app.lanberen.ZalleRioPresetHelper.dpToPx(6.0F);
    public int largeMargin = app.lanberen.ZalleRioPresetHelper.dpToPx(14.0F);

    public LocalThemeViewHolder(View view) {
        super(view);
        this.themeView = (LocalThemeView) view;
    }

    /**
     * pos decides which column the card sits in. subScribe switches the card into edit mode, where
     * the edit icon shows and the selected mark is hidden.
     */
    public final void bindTheme(AppInfoProvider item, boolean subScribe, int pos) {
        FrameLayout.LayoutParams layoutParams;
        // Even positions get the large margin on the start side and odd positions on the end side.
        // For example, pos 4 gets start 14 dp and end 6 dp, so the outer edge of each column is
        // wider than the gap between them. Layout params are only reset when they differ, which
        // avoids a relayout on every bind.
        if (pos % 2 == 0) {
            layoutParams = (FrameLayout.LayoutParams) this.themeView.cardView.getLayoutParams();
            if (layoutParams.getMarginStart() != this.largeMargin || layoutParams.getMarginEnd() != this.smallMargin) {
                layoutParams.setMarginStart(this.largeMargin);
                layoutParams.setMarginEnd(this.smallMargin);
                this.themeView.cardView.setLayoutParams(layoutParams);
            }
        } else {
            layoutParams = (FrameLayout.LayoutParams) this.themeView.cardView.getLayoutParams();
            if (layoutParams.getMarginStart() != this.smallMargin || layoutParams.getMarginEnd() != this.largeMargin) {
                layoutParams.setMarginStart(this.smallMargin);
                layoutParams.setMarginEnd(this.largeMargin);
                this.themeView.cardView.setLayoutParams(layoutParams);
            }
        }
        LocalThemeView localThemeView = this.themeView;
        int type = item.type;
        // Type 6 shows only the placeholder. The preview, edit, version and selected views are not
        // updated for it; only the click listener is still replaced.
        if (6 == type) {
            localThemeView.placeholderView.setVisibility(View.VISIBLE);
        } else {
            localThemeView.placeholderView.setVisibility(View.GONE);
            // Edit mode applies to every type except 1. The version icon is added only for custom
            // themes whose version is above 1.
            if (subScribe && type != 1) {
                if (item instanceof CustomTheme && ((CustomTheme) item).info.version > 1) {
                    localThemeView.versionIcon.setVisibility(View.VISIBLE);
                }
                localThemeView.editModeIcon.setVisibility(View.VISIBLE);
            } else {
                localThemeView.editModeIcon.setVisibility(View.GONE);
                localThemeView.versionIcon.setVisibility(View.GONE);
            }
            // Type 7 entries get their preview through Glide, with the app icon as placeholder;
            // other types use the item's own preview drawable.
            if (7 == type && item instanceof ThemeEntry) {
                ThemeEntry entry = (ThemeEntry) item;
                ((RequestBuilder) Glide.with(localThemeView.getContext()).load((String) null).placeholder(R.drawable.ic_icon)).into(localThemeView.previewImage);
            } else {
                Drawable drawable = item.getPreviewDrawable();
                if (drawable == null) {
                    localThemeView.previewImage.setImageResource(R.drawable.ic_icon);
                } else {
                    // Bounds come from the image view's current size, which is 0 by 0 if it has
                    // not been laid out yet.
                    drawable.setBounds(0, 0, localThemeView.previewImage.getWidth(), localThemeView.previewImage.getHeight());
                    localThemeView.previewImage.setImageDrawable(drawable);
                }
            }
            // The selected mark shows only outside edit mode and only for the theme the blocklist
            // reports as current.
            if (!AppFilter.Blocklist.instance.isCurrentTheme(item) || subScribe) {
                localThemeView.selectedIcon.setVisibility(View.GONE);
            } else {
                localThemeView.selectedIcon.setVisibility(View.VISIBLE);
            }
        }
        // A new listener is set on every bind, so taps always carry the item from the latest bind.
        this.themeView.setOnClickListener(new ThemeClickListener(this, item));
    }

    /**
     * Receives the tapped card view and the theme that was bound to it.
     */
    public interface OnItemClickListener {
        void onItemClick(LocalThemeView themeView, AppInfoProvider item);
    }
}
