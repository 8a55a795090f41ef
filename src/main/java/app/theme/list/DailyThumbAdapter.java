/*
 * Shows a list of themes as thumbnail cells, each of which opens the theme's detail screen when
 * tapped. The list starts empty and is filled from outside through the public themes field. Only
 * Theme entries are bound; any other object in the list leaves its cell untouched. Every cell uses
 * one layout and one view type, and binding mirrors the side margins by position parity. The
 * showForYou flag, fixed at construction, decides whether the detail screen receives a source
 * label.
 */
package app.theme.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.ui.ThemeContentActivity;

import java.util.ArrayList;
import java.util.Objects;

import analytics3.AnalyticsTracker;
import themelist.EmptyViewHolder;
import themelist.ThemeViewHolder;
import app.transform.ColorEffectTransform;

public final class DailyThumbAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Raw list that can hold objects of any type; onBindViewHolder renders only the Theme
     * instances.
     */
    public final ArrayList themes;
    public final Context context;
    /**
     * When true, taps pass the localized "for you" category title to the detail screen as its
     * source; when false the source is null.
     */
    public final boolean showForYou;

    public DailyThumbAdapter(Context context, boolean showForYou) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        themes = new ArrayList();
        this.showForYou = showForYou;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThemeViewHolder(this.inflater.inflate(R.layout.item_daily_thumb, parent, false));
    }

    public int getItemViewType(int position) {
        return 81;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            Objects.requireNonNull((EmptyViewHolder) holder);
            // Binding an empty holder is not supported.
            throw null;
        }
        if (this.themes.isEmpty()) {
            position = 0;
        }

        Object data = this.themes.get(position);
        if (data instanceof Theme) {
            final Theme theme = (Theme) data;
            ThemeViewHolder vh = (ThemeViewHolder) holder;
            final int positionCopy = position;
            // Each bind creates a fresh listener that captures this theme, so a recycled holder
            // always opens the theme it currently shows.
            View.OnClickListener clickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    String source = null;
                    if (DailyThumbAdapter.this.showForYou) {
                        source = DailyThumbAdapter.this.context.getString(R.string.title_category_foryou);
                    }
                    Intent intent = ThemeContentActivity.factory.createIntent(DailyThumbAdapter.this.context, theme, source);
                    // The analytics event is logged before the activity starts, so it is recorded
                    // even if startActivity throws.
                    AnalyticsTracker.getInstance().logEvent("theme_detail_recommend_click", null);
                    DailyThumbAdapter.this.context.startActivity(intent);
                }
            };

            // Layout params are written back only when a margin actually differs, because
            // setLayoutParams requests a new layout; recycled holders that already carry the right
            // margins skip that pass.
            boolean needUpdate = false;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.themeContainer.getLayoutParams();
            if (lp.topMargin != vh.mediumMargin) {
                lp.topMargin = vh.mediumMargin;
                needUpdate = true;
            }
            // Position parity picks the margin pattern. For example, position 4 gives
            // start=largeMargin and end=smallMargin, while position 5 gives start=smallMargin and
            // end=largeMargin, so neighbouring cells meet across two small margins.
            if (positionCopy % 2 == 0) {
                if (lp.getMarginStart() != vh.largeMargin || lp.getMarginEnd() != vh.smallMargin) {
                    lp.setMarginStart(vh.largeMargin);
                    lp.setMarginEnd(vh.smallMargin);
                    needUpdate = true;
                }
            } else if (lp.getMarginEnd() != vh.largeMargin || lp.getMarginStart() != vh.smallMargin) {
                lp.setMarginEnd(vh.largeMargin);
                lp.setMarginStart(vh.smallMargin);
                needUpdate = true;
            }
            if (needUpdate) {
                vh.themeContainer.setLayoutParams(lp);
            }

            // Glide loads the icon URL into the cover and shows the placeholder colour both while
            // loading and on failure; the image is center-cropped first and then passed through
            // ColorEffectTransform with the holder's bottomMargin.
            Glide.with(vh.itemView.getContext()).load(theme.icon)
                    .placeholder(R.color.sticker_image_place_holder)
                    .error(R.color.sticker_image_place_holder)
                    .apply(new RequestOptions().transform(new CenterCrop(), new ColorEffectTransform(vh.bottomMargin)))
                    .into(vh.coverImage);
            // These cells carry no action label, so the text is hidden on every bind.
            vh.actionText.setVisibility(View.GONE);
            vh.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        ArrayList list = this.themes;
        return (list == null || list.isEmpty()) ? 0 : themes.size();
    }
}
