/*
 * Lists every keyboard language from the shared SubtypeContainer as a check box row, checked when
 * the language is in the container's active list. Tapping a row adds the language to that list or
 * removes it, then redraws the row. A search row feeds a LanguageSearchAdapter, and its picks come
 * back through onLanguageAdded, which activates the language and redraws the main list.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;

import app.obvobex.InputSubtype;
import app.obvobex.SubtypeContainer;
import app.theme.list.LanguageSearchAdapter;
import app.ui.listeners.LanguageSearchWatcher;
import app.zallerio.ActionClickListener;

/**
 * Lists the keyboard's languages; a row's box turns that language on or off.
 */
public class LanguageChooserActivity extends AppCompatActivity implements LanguageSearchAdapter.LanguageSelectListener {

    public static int flag;

    public RecyclerView languageListView;
    /** The search row: titleView gives way to searchBar, whose searchActionIcon closes it again. */
    public View titleView;
    public View searchBar;
    public ImageView searchActionIcon;
    public EditText searchInput;
    /** The search results: the active languages, then the others, found by name. */
    public RecyclerView searchResultView;
    public LanguageSearchAdapter adapter;
    /**
     * These two fields hold the container's own lists, the same objects the row adapter reads, so
     * changes made through the container show here too.
     */
    public ArrayList<InputSubtype> enabledSubtypes;
    public ArrayList<InputSubtype> allSubtypes;
    /**
     * Filled once in onCreate with the languages that were inactive at that moment; toggling rows
     * later does not update it.
     */
    public final ArrayList<InputSubtype> recommendedSubtypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_chooser);
        titleView = findViewById(R.id.tv_language_title);
        searchBar = findViewById(R.id.ll_language_search_bar);
        searchActionIcon = findViewById(R.id.iv_language_search_action);
        searchInput = findViewById(R.id.et_language_search);
        languageListView = findViewById(R.id.rv_language);
        languageListView.setLayoutManager(new LinearLayoutManager(this));
        SubtypeContainer container = SubtypeContainer.getInstance();
        languageListView.setAdapter(new LanguageAdapter(container));
        enabledSubtypes = container.activeSubtypes;
        allSubtypes = container.allSubtypes;
        // Example: with all languages A, B, C and only B active, the recommended list becomes A,
        // C, in the order of the full list.
        for (InputSubtype subtype : allSubtypes) {
            if (!enabledSubtypes.contains(subtype)) {
                recommendedSubtypes.add(subtype);
            }
        }
        adapter = new LanguageSearchAdapter();
        adapter.selectListener = this;
        searchResultView = findViewById(R.id.rv_language_search);
        searchResultView.setLayoutManager(new LinearLayoutManager(this));
        searchResultView.setAdapter(adapter);
        // The search icon's click is handled by ActionClickListener with action code 2.
        findViewById(R.id.iv_language_search).setOnClickListener(new ActionClickListener(this, 2));
        // Each edit of the search text goes to LanguageSearchWatcher, which holds this activity.
        searchInput.addTextChangedListener(new LanguageSearchWatcher(this));
    }

    public void showAllLanguages() {
        languageListView.getAdapter().notifyDataSetChanged();
    }

    /** A language picked in the search list becomes active and the list shows it. */
    public void onLanguageAdded(View view, InputSubtype subtype) {
        // The second argument is true here, the same as in the row toggle.
        SubtypeContainer.getInstance().addActiveSubtype(subtype, true);
        languageListView.getAdapter().notifyDataSetChanged();
    }

    static final class LanguageAdapter extends RecyclerView.Adapter<ItemHolder> {
        final SubtypeContainer container;

        LanguageAdapter(SubtypeContainer container) {
            this.container = container;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            CheckBox box = new CheckBox(parent.getContext());
            // The box itself ignores touches, so a tap anywhere on the full-width row reaches it
            // through the row's listener.
            box.setClickable(false);
            row.addView(box);
            ItemHolder holder = new ItemHolder(row, box);
            // performClick flips the box and then runs the click listener set in onBindViewHolder,
            // so the toggle code runs for row taps as well.
            row.setOnClickListener(v -> box.performClick());
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // Rows are indexed straight into allSubtypes, so row count and order follow that list.
            InputSubtype subtype = container.allSubtypes.get(position);
            CheckBox box = (CheckBox) holder.clickTarget;
            box.setText(subtype.getDisplayName());
            box.setChecked(container.activeSubtypes.contains(subtype));
            box.setOnClickListener(v -> {
                // The decision reads the container's active list at click time rather than the
                // box's state, so the container stays the source of truth.
                if (container.activeSubtypes.contains(subtype)) {
                    container.removeSubtype(subtype);
                } else {
                    container.addActiveSubtype(subtype, true);
                }
                // Uses the holder's current adapter position rather than the bind-time position,
                // since the row may have moved since it was bound; the rebind then sets the check
                // from the container.
                notifyItemChanged(holder.getBindingAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return container.allSubtypes.size();
        }
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final View clickTarget;

        ItemHolder(View itemView, View clickTarget) {
            super(itemView);
            this.clickTarget = clickTarget;
        }
    }
}
