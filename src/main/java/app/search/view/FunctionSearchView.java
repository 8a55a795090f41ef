/*
 * Hosts the search box and the recent-search list for the function bar. The constructor creates a
 * presenter with this view and a new model, then calls initView. This class never assigns the UI
 * fields itself. The presenter reads the typed text back through getSearchContent, and hideSearch
 * hands the closing to the presenter's animation handler. The separate listener classes reach into
 * these public fields and the presenter. HistoryAdapter binds saved search words to plain text
 * rows.
 */
package app.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.inputmethod.keyboard.search.SearchWord;
import com.bralerix.inputmethod.keyboard.ui.view.function.model.FunctionSearchModel;
import com.bralerix.widget.SuggestedWordSearchEditText;

import java.util.ArrayList;

import app.search.contract.SearchView;
import app.search.ui.FunctionSearchPresenter;
import core.AppFilter;
import display.DimenUtils;

/** The search box the keyboard's function bar opens over the suggestions, with recent searches under it. */
public final class FunctionSearchView extends RelativeLayout implements SearchView {
    public final FunctionSearchPresenter presenter;
    public RelativeLayout searchContainer;
    public final float translationOffset;
    public AppCompatImageView searchIcon;
    public SuggestedWordSearchEditText searchEditText;
    public AppCompatImageView clearButton;
    public AppCompatImageView enterButton;
    public RecyclerView historyList;
    public HistoryAdapter historyAdapter;

    public FunctionSearchView(Context context) {
        super(context);
        // Set to 48dp in pixels. The show and hide update listeners slide the search container by
        // up to this distance.
        translationOffset = DimenUtils.dpToPx(context, 48f);
        // initView is called only after translationOffset and presenter are both set, so anything
        // it triggers sees both values.
        presenter = new FunctionSearchPresenter(context, this, new FunctionSearchModel());
        presenter.initView();
    }

    /** The keyboard's background, shown behind the search box. */
    public Drawable getBlurBackground() {
        return AppFilter.Blocklist.instance.getDrawable("keyboardBackground");
    }

    @Override
    public String getSearchContent() {
        // Null text gives an empty string. Otherwise surrounding whitespace is trimmed, so "  cat
        // " becomes "cat" and all-space input becomes "".
        return searchEditText.getText() == null ? "" : searchEditText.getText().toString().trim();
    }

    @Override
    public void hideSearch() {
        // The view changes nothing itself here. It sends an empty message with what 1025 to the
        // presenter's animation handler, whose code decides what follows.
        presenter.animationHandler.sendEmptyMessage(1025);
    }

    /** The recent searches; a tap on one searches it again. */
    public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The backing list, read by position in onBindViewHolder. Whoever changes it must notify
         * the adapter.
         */
        public final ArrayList<SearchWord> items = new ArrayList<>();
        private final HistoryItemClickListener listener;

        public HistoryAdapter(HistoryItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // One listener serves every row. It learns which word was tapped from the tag set in
            // onBindViewHolder.
            row.setOnClickListener(listener);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position).word);
            // The tag carries the bound SearchWord so HistoryItemClickListener can read it back.
            // Rebinding a recycled row replaces the tag.
            holder.itemView.setTag(items.get(position));
        }
    }
}
