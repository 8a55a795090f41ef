package app.theme.more;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemeItem;

import java.util.ArrayList;
import java.util.List;

import nj.m_2;

import xj.l_2;

/**
 * Base adapter for the theme lists; holds a private copy of the items and forwards item clicks to
 * itemClick, which each view holder receives.
 */
public abstract class ThemeItemAdapter extends RecyclerView.Adapter<ThemeItemViewHolder> {
    public final l_2<ThemeItem, m_2> itemClick;
    public final ArrayList<ThemeItem> themes;

    public ThemeItemAdapter(final l_2<? super ThemeItem, m_2> itemClick) {
        w4.a_2.f(itemClick, "itemClick");
        this.itemClick = (l_2) itemClick;
        this.themes = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.themes.size();
    }

    @Override
    public final void onBindViewHolder(final ThemeItemViewHolder themeItemViewHolder, final int n) {
        w4.a_2.f(themeItemViewHolder, "holder");
        final ThemeItem themeItem = this.themes.get(n);
        w4.a_2.e(themeItem, "themes[position]");
        themeItemViewHolder.bind(themeItem);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void submitThemes(final List<ThemeItem> list) {
        w4.a_2.f(list, "items");
        // Clearing then adding makes this a full replace, so submitting the same list twice never
        // duplicates items; an empty list empties the view.
        this.themes.clear();
        this.themes.addAll(list);
        // A full refresh is used because the whole list is replaced at once.
        this.notifyDataSetChanged();
    }
}
