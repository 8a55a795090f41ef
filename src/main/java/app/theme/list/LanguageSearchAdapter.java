/*
 * Shows language search results in a RecyclerView and filters them through Filterable.
 * originalItems holds the full list. LanguageFilter matches a lower-cased query against each
 * subtype's display name and language name, then publishes the matches into items. When nothing
 * matches, it publishes a single placeholder subtype whose localeTag equals noResultKey and which
 * carries the query, cut to length. getItemViewType detects that placeholder to switch to the
 * empty-result layout. Rows whose localeTag is in checkableCodes show a checkbox reflecting
 * checkedCodes; the other rows show an add button.
 */
package app.theme.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.clipboard.MultiActionClickListener;
import app.obvobex.InputSubtype;
import app.obvobex.SubtypeContainer;
import viewutil.EventBusPoster;
import app.language.LanguageNameUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Search result list
 */
public final class LanguageSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Language item view
     */
    private static final int VIEW_TYPE_LANGUAGE = 1;

    /**
     * No result view
     */
    private static final int VIEW_TYPE_NO_RESULT = 2;

    /**
     * Starts null; getItemCount treats null as an empty list.
     */
    public List<InputSubtype> items;
    /**
     * Sentinel localeTag for the placeholder row; any list whose only element carries this tag
     * renders as no-result.
     */
    public String noResultKey = "no_result";

    public LanguageFilter filter;
    public LanguageSelectListener selectListener;

    /**
     * Source list for filtering; the filter reads it and never modifies it.
     */
    public ArrayList<InputSubtype> originalItems = new ArrayList<>();
    public SubtypeContainer languageManager;
    /**
     * Locale tags that get a checkbox in place of the add button.
     */
    public HashSet<String> checkableCodes = new HashSet<>();
    /**
     * Consulted only for tags that are also in checkableCodes, to set the checkbox state.
     */
    public HashSet<String> checkedCodes = new HashSet<>();

    public LanguageSearchAdapter() {
        languageManager = SubtypeContainer.getInstance();
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder is recognized only when it is the sole item, so every position then maps
        // to the no-result type.
        if (items != null && items.size() == 1) {
            InputSubtype entity = items.get(0);
            if (entity != null && noResultKey.equals(entity.localeTag)) {
                return VIEW_TYPE_NO_RESULT;
            }
        }
        return VIEW_TYPE_LANGUAGE;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_NO_RESULT) {
            EmptyResultViewHolder viewHolder = (EmptyResultViewHolder) holder;
            // Reads items.get(0) whatever the position, which holds because this type only occurs
            // for a one-element list.
            String format = viewHolder.itemView.getResources().getString(R.string.search_language_no_result_content, items.get(0).getKeyboardLayout());
            viewHolder.titleView.setText(format);
        } else {
            LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
            InputSubtype entity = items.get(position);
            viewHolder.nameView.setText(entity.getDisplayName());
            String localeTag = entity.localeTag;
            viewHolder.subNameView.setText(LanguageNameUtil.getLanguageName(localeTag));

            if (checkableCodes.contains(localeTag)) {
                viewHolder.addView.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // The old listener is detached before setChecked, so a recycled holder's listener
                // does not fire for the new row's state.
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                viewHolder.checkBox.setChecked(checkedCodes.contains(localeTag));
                // A fresh listener binds the current tag and entity to this row.
                viewHolder.checkBox.setOnCheckedChangeListener(new ThemeCheckedListener(this, localeTag, entity));
            } else {
                viewHolder.addView.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.addView.setOnClickListener(new MultiActionClickListener(this, entity, position, 1));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NO_RESULT) {
            return new EmptyResultViewHolder(EventBusPoster.inflate(parent, R.layout.lang_search_result_empty_item, parent, false));
        } else {
            return new LanguageViewHolder(EventBusPoster.inflate(parent, R.layout.lang_search_result_item, parent, false));
        }
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards.
        if (filter == null) {
            filter = new LanguageFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView subNameView;
        public View addView;
        public AppCompatCheckBox checkBox;

        public LanguageViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            subNameView = view.findViewById(R.id.tv_sub_name);
            addView = view.findViewById(R.id.iv_add);
            checkBox = view.findViewById(R.id.cb_lang);
        }
    }

    public static final class EmptyResultViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public EmptyResultViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_search_content);
        }
    }

    public final class LanguageFilter extends android.widget.Filter {
        /**
         * Filter runs this on a worker thread and then delivers the result to publishResults on
         * the main thread.
         */
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // Both the query and the candidate strings are lower-cased, so matching is a
            // case-insensitive substring test; an empty query matches every entry.
            String text = charSequence.toString().toLowerCase();
            List<InputSubtype> filteredList = null;
            // A null source list leaves filteredList null, giving a count of 0 and therefore the
            // placeholder row.
            if (originalItems != null) {
                filteredList = new ArrayList<>();
                for (InputSubtype entity : originalItems) {
                    boolean filter = entity.getDisplayName().toLowerCase().contains(text) ||
                            LanguageNameUtil.getLanguageName(entity.localeTag).toLowerCase().contains(text);
                    if (filter) {
                        filteredList.add(entity);
                    }
                }
            }
            filterResults.values = filteredList;
            filterResults.count = filteredList == null ? 0 : filteredList.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults results) {
            // Zero matches replace items with a new one-element placeholder list.
            if (results.count == 0) {
                items = new ArrayList<>();
                String value = charSequence.toString();
                // A query longer than 36 characters keeps its first 36 followed by "..."; for
                // example, a 40-character query shows 36 characters and an ellipsis.
                if (value.length() > 36) {
                    value = charSequence.subSequence(0, 36) + "...";
                }
                items.add(new InputSubtype(noResultKey, value, false, 0, ""));
            } else {
                // Unchecked cast; for a non-zero count, values is the ArrayList built in
                // performFiltering.
                items = (List<InputSubtype>) results.values;
            }
            // A full refresh is used because both the list contents and the view type may change.
            notifyDataSetChanged();
        }
    }

    public interface LanguageSelectListener {
    }
}
