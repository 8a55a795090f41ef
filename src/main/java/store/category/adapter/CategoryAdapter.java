/*
 * Fills a RecyclerView from one mixed list. Each CategoryThumb becomes a card, and every other
 * entry is treated as a ColorGroupHorizontalContainer, whose groups are copied into a nested
 * ColorGroupAdapter. getItemViewType maps the entry's class to type 1 or 2, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder picks its branch from the holder's class. The
 * owner fills the public items list. Clicking a card starts CategoryThemesActivity, and when
 * source is non-empty the click is also logged.
 */
package store.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.ui.CategoryThemesActivity;
import com.bralerix.ui.store.category.model.CategoryThumb;
import com.bralerix.ui.store.category.model.ColorGroup;
import com.bralerix.ui.store.category.model.ColorGroupHorizontalContainer;
import com.bralerix.event.app.EventLogger;

import java.util.ArrayList;
import java.util.List;

import analytics3.AnalyticsTracker;

import style.CategoryCardStyle;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import viewholder.CategoryViewHolder;
import viewholder.ColorGroupContainerViewHolder;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    /**
     * Raw list holding CategoryThumb and ColorGroupHorizontalContainer objects side by side; any
     * entry that is not a CategoryThumb must be a container, or the cast in onBindViewHolder
     * throws ClassCastException.
     */
    public ArrayList items;
    /**
     * Handed to each container holder and to every card intent; an empty or null value turns off
     * card click logging.
     */
    public String source;

    public CategoryAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 1 and 2 are built; any other viewType returns null, but getItemViewType never
        // yields another value.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View view = inflater.inflate(R.layout.item_category_list, parent, false);
                holder = new CategoryViewHolder(view);
                break;
            case 2:
                View containerView = inflater.inflate(R.layout.item_colorgroup_horizontal_container, parent, false);
                holder = new ColorGroupContainerViewHolder(containerView, source);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder genericHolder, int position) {
        final Object object = items.get(position);
        // The type is re-derived from the holder's class instead of getItemViewType; the two agree
        // because onCreateViewHolder builds exactly one holder class per type.
        int viewType = genericHolder instanceof CategoryViewHolder ? 1 : 2;
        switch (viewType) {
            case 1:
                final CategoryThumb categoryThumb = (CategoryThumb) object;
                final CategoryViewHolder holder = (CategoryViewHolder) genericHolder;

                // A new listener is made on every bind so it captures this position's thumb, not
                // one from an earlier use of the recycled holder.
                View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = CategoryThemesActivity.newIntent(
                                context, categoryThumb.getKey(), categoryThumb.getName(), 18, source);
                        context.startActivity(intent);
                        // The activity is started whatever source holds; only the logging depends
                        // on it being non-empty.
                        if (!TextUtils.isEmpty(source)) {
                            EventLogger.EventParams eventParams = new EventLogger.EventParams();
                            eventParams.put("source", source);
                            holder.itemView.getContext();
                            EventLogger.logEvent("category_list", "card", "click", eventParams);
                            // The bundle built for EventLogger is reused, so both trackers receive
                            // the same "source" parameter.
                            AnalyticsTracker.getInstance().logEvent("category_card_click", eventParams.bundle);
                        }
                    }
                };
                // positionType together with the left flag chooses padding and background.
                // Example: a left card of type 9 gets edgePadding on top, left and bottom,
                // innerPadding toward the other side, and both left corners rounded. A left card
                // of any unlisted type gets no top padding and a flat
                // CategoryCardStyle.backgroundColor. Every card keeps edgePadding at the bottom,
                // and only types 1, 9, 3 and 19 also add it on top.
                int positionType = categoryThumb.getPositionType();
                boolean left = categoryThumb.isLeft();
                View contentView = holder.contentView;
                int innerPadding = CategoryCardStyle.innerPadding;
                int edgePadding = CategoryCardStyle.edgePadding;
                // Rounded corners only on the outermost cards of each column
                if (left) {
                    if (positionType == 1) {
                        contentView.setPadding(edgePadding, edgePadding, innerPadding, edgePadding);
                        contentView.setBackgroundResource(R.drawable.bg_shape_top_left_8);
                    } else if (positionType == 8) {
                        contentView.setPadding(edgePadding, 0, innerPadding, edgePadding);
                        contentView.setBackgroundResource(R.drawable.bg_shape_bottom_left_8);
                    } else if (positionType == 9) {
                        contentView.setPadding(edgePadding, edgePadding, innerPadding, edgePadding);
                        contentView.setBackgroundResource(R.drawable.bg_shape_top_left_and_bottom_left_8);
                    } else {
                        contentView.setPadding(edgePadding, 0, innerPadding, edgePadding);
                        contentView.setBackgroundColor(CategoryCardStyle.backgroundColor);
                    }
                } else if (positionType == 3) {
                    contentView.setPadding(innerPadding, edgePadding, edgePadding, edgePadding);
                    contentView.setBackgroundResource(R.drawable.bg_shape_top_right_8);
                } else if (positionType == 16) {
                    contentView.setPadding(innerPadding, 0, edgePadding, edgePadding);
                    contentView.setBackgroundResource(R.drawable.bg_shape_bottom_right_8);
                } else if (positionType == 19) {
                    contentView.setPadding(innerPadding, edgePadding, edgePadding, edgePadding);
                    contentView.setBackgroundResource(R.drawable.bg_shape_top_right_and_bottom_right_8);
                } else {
                    contentView.setPadding(innerPadding, 0, edgePadding, edgePadding);
                    contentView.setBackgroundColor(CategoryCardStyle.backgroundColor);
                }
                // A card without a cover is left without a click listener. Any listener a recycled
                // holder was given earlier is cleared.
                if (TextUtils.isEmpty(categoryThumb.getCover())) {
                    holder.itemView.setOnClickListener(null);
                    holder.cover.setVisibility(View.INVISIBLE);
                    holder.name.setVisibility(View.GONE);
                } else {
                    // Both views are made visible again here, because a holder recycled from a
                    // card without a cover still has them hidden.
                    holder.cover.setVisibility(View.VISIBLE);
                    holder.name.setVisibility(View.VISIBLE);
                    RequestBuilder<Drawable> requestBuilder = Glide.with(holder.itemView.getContext()).load(categoryThumb.getCover());
                    // The placeholder color fills the image view until Glide finishes loading the
                    // cover.
                    RequestOptions options = new RequestOptions().placeholder(R.color.category_default_color);
                    // Order matters: the cover is center-cropped first, then rounded, so the
                    // corners are cut from the cropped image rather than from the source.
                    Transformation[] transformations = new Transformation[2];
                    transformations[0] = new CenterCrop();
                    holder.itemView.getContext();
                    int cornerRadius = holder.cornerRadius;
                    transformations[1] = new RoundedCorners(cornerRadius);
                    requestBuilder.apply(options.transform(transformations)).into(holder.cover);
                    holder.name.setText(categoryThumb.getName());
                    holder.itemView.setOnClickListener(l);
                }
                break;
            case 2:
                ColorGroupContainerViewHolder containerHolder = (ColorGroupContainerViewHolder) genericHolder;
                ColorGroupHorizontalContainer container = (ColorGroupHorizontalContainer) object;
                ColorGroupAdapter adapter = containerHolder.adapter;
                List<ColorGroup> groups = container.getGroups();
                // The nested list is replaced wholesale and fully redrawn, so no group left over
                // from an earlier container bound to this holder remains.
                adapter.items.clear();
                adapter.items.addAll(groups);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof CategoryThumb) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // items is created in the constructor, so the null check only matters if a caller later
        // sets the public field to null.
        return items == null ? 0 : items.size();
    }


}
