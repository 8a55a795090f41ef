/*
 * Shared base for both lists. It keeps the callback that each holder receives when created and
 * owns the backing list. submitThemes replaces that list wholesale and redraws everything.
 * Subclasses only decide how rows are inflated.
 */
package app.theme.more;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemeItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public abstract class ThemeItemAdapter extends RecyclerView.Adapter<ThemeItemViewHolder> {
    public final Function1<ThemeItem, Unit> itemClick;
    public final ArrayList<ThemeItem> themes;

    public ThemeItemAdapter(final Function1<? super ThemeItem, Unit> itemClick) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        this.itemClick = (Function1) itemClick;
        this.themes = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.themes.size();
    }

    @Override
    public final void onBindViewHolder(final ThemeItemViewHolder themeItemViewHolder, final int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeItemViewHolder, "holder");
        // RecyclerView only asks for positions below getItemCount, which is the size of themes as
        // of the last notifyDataSetChanged.
        final ThemeItem themeItem = this.themes.get(n);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(themeItem, "themes[position]");
        themeItemViewHolder.bind(themeItem);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void submitThemes(final List<ThemeItem> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "items");
        // Clearing and then calling addAll copies the items, so a caller may pass one list to
        // several adapters without them sharing state.
        this.themes.clear();
        this.themes.addAll(list);
        // Full refresh: every visible row is rebound with no per-item animation.
        this.notifyDataSetChanged();
    }
}
