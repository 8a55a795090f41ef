/*
 * Drives a search panel that has two layouts. initView picks a right-to-left or left-to-right
 * layout from the subtype locale, inflates it into the FunctionSearchView, wires the click
 * listeners and then calls refreshHistory. refreshHistory rebuilds the history list from the model
 * and pushes it into the panel's adapter. onSearch reports the query, saves a non-empty keyword
 * and opens SearchActivity, and onBack collapses the panel and posts a close event. Every method
 * casts view to FunctionSearchView. The isRtl flag set by initView decides what onBack does, so
 * initView is expected to run first.
 */
package app.search.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import viewutil.EventBusPoster;
import app.search.contract.SearchView;
import app.search.engine.SearchEngineConfig;
import app.search.view.BackClickListener;
import app.search.view.ClearClickListener;
import app.search.view.EnterClickListener;
import app.search.view.FunctionSearchView;
import app.search.view.HideAnimatorListener;
import app.search.view.HideUpdateListener;
import app.search.view.HistoryItemClickListener;
import app.search.view.RtlBackClickListener;
import app.search.view.RtlClearClickListener;
import app.search.view.ShowAnimatorListener;
import app.search.view.ShowUpdateListener;
import app.subtype.SubtypeDefaults;
import app.util2.LocaleUtils;
import app.view.ViewUtils;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.inputmethod.keyboard.search.SearchActivity;
import com.bralerix.inputmethod.keyboard.search.SearchWord;
import com.bralerix.inputmethod.keyboard.ui.view.function.model.FunctionSearchModel;
import com.bralerix.widget.SuggestedWordSearchEditText;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public final class FunctionSearchPresenter {

    /**
     * Must be a FunctionSearchView at runtime; every method here casts it to that type and would
     * throw ClassCastException otherwise.
     */
    public SearchView view;
    public FunctionSearchModel model;
    public Context context;
    public String query;
    public boolean loaded;
    /**
     * False until initView runs; onBack reads it to decide whether to collapse the container
     * itself.
     */
    public boolean isRtl;

    /**
     * Rebuilt in place on each refreshHistory call, then copied into the adapter's own item list
     * rather than shared with it.
     */
    public ArrayList<SearchWord> history = new ArrayList<>();

    public FunctionSearchPresenter(Context context, SearchView view, FunctionSearchModel model) {
        this.view = view;
        this.model = model;
        this.context = context;
    }

    /**
     * Message 1024 runs a show animation and 1025 a hide animation; any other what value is
     * ignored. Built with the no-argument Handler constructor, so it binds to the Looper of the
     * thread that creates the presenter.
     */
    public final class AnimationHandler extends Handler {

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1024: {
                    FunctionSearchView searchView = (FunctionSearchView) view;
                    // Both cases animate progress from 0 to 1 over 100 ms; which way the panel
                    // moves is decided by the Show or Hide listener classes, not by the value
                    // range.
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    animator.setDuration(100L);
                    animator.setInterpolator(new AccelerateInterpolator());
                    animator.addListener(new ShowAnimatorListener(searchView));
                    animator.addUpdateListener(new ShowUpdateListener(searchView));
                    animator.start();
                    break;
                }
                case 1025: {
                    FunctionSearchView searchView = (FunctionSearchView) view;
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    animator.setDuration(100L);
                    animator.setInterpolator(new AccelerateInterpolator());
                    animator.addListener(new HideAnimatorListener(searchView));
                    animator.addUpdateListener(new HideUpdateListener(searchView));
                    animator.start();
                    break;
                }
            }
        }
    }

    /**
     * Created with the presenter, so the presenter must be constructed on a thread that has a
     * Looper or the Handler constructor throws.
     */
    public AnimationHandler animationHandler = new AnimationHandler();

    // View Event
    public final void onBack() {
        // The back click is reported before any view changes, so it is recorded even though the
        // panel closes afterwards.
        model.reportClickBack(context);
        // In left-to-right mode the container is shifted left by translationOffset and scaled to
        // zero width so it vanishes at once; the right-to-left layout is left as it is.
        if (!isRtl) {
            FunctionSearchView searchView = (FunctionSearchView) view;
            searchView.searchContainer.setTranslationX(-searchView.translationOffset);
            searchView.searchContainer.setScaleX(0.0F);
        }
        // Posting defers the close event to a later pass of the handler's message loop, after the
        // current click has finished being handled.
        animationHandler.post(new CloseEventTask());
    }

    /**
     * Static, so it holds no reference to the presenter; it posts event code 5 with a null payload
     * to the default EventBus.
     */
    public static final class CloseEventTask implements Runnable {
        @Override
        public final void run() {
            EventBusPoster.post(5, null, EventBus.getDefault());
        }
    }

    /**
     * Safe to call more than once: the view's children are removed and re-inflated each time, and
     * the history list is refilled at the end.
     */
    public final void initView() {
        // The locale comes from SubtypeDefaults rather than from the view's own configuration.
        final Locale currentSystemLocale = SubtypeDefaults.instance.getCurrentLocale();
        isRtl = LocaleUtils.isRtl(((FunctionSearchView) view).getContext(), currentSystemLocale);
        if (isRtl) {
            FunctionSearchView searchView = (FunctionSearchView) view;
            // Without clearing, a second call would inflate a second layout on top of the first.
            ViewUtils.removeAllViews(searchView);
            // Inflating with searchView as root attaches the layout and returns searchView itself,
            // so the lookups below search inside it.
            View root = LayoutInflater.from(searchView.getContext()).inflate(R.layout.function_search_view_rtl, searchView);
            ((ImageView) root.findViewById(R.id.blur_bg)).setImageDrawable(searchView.getBlurBackground());
            // The right-to-left layout binds no searchIcon or enterButton, so those fields are not
            // assigned on this path.
            searchView.searchContainer = (RelativeLayout) root.findViewById(R.id.search_container_bg);
            searchView.searchEditText = (SuggestedWordSearchEditText) root.findViewById(R.id.search_edit_text);
            ((AppCompatImageView) root.findViewById(R.id.search_back)).setOnClickListener(new RtlBackClickListener(searchView));
            searchView.clearButton = (AppCompatImageView) root.findViewById(R.id.search_clear);
            searchView.clearButton.setOnClickListener(new RtlClearClickListener(searchView));
            searchView.historyList = (RecyclerView) root.findViewById(R.id.history_rv);
        } else {
            FunctionSearchView searchView = (FunctionSearchView) view;
            ViewUtils.removeAllViews(searchView);
            // With a non-null root, inflate returns searchView, so this cast succeeds only because
            // FunctionSearchView is itself a RelativeLayout.
            View root = (RelativeLayout) LayoutInflater.from(searchView.getContext()).inflate(R.layout.function_search_view, searchView);
            // Forces left-to-right direction on this layout so it is not mirrored by the inherited
            // layout direction.
            root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            ((ImageView) root.findViewById(R.id.blur_bg)).setImageDrawable(searchView.getBlurBackground());
            searchView.searchContainer = (RelativeLayout) root.findViewById(R.id.search_container_bg);
            searchView.searchIcon = (AppCompatImageView) root.findViewById(R.id.search_icon);
            searchView.searchEditText = (SuggestedWordSearchEditText) root.findViewById(R.id.search_edit_text);
            ((AppCompatImageView) root.findViewById(R.id.search_back)).setOnClickListener(new BackClickListener(searchView));
            searchView.clearButton = (AppCompatImageView) root.findViewById(R.id.search_clear);
            searchView.clearButton.setOnClickListener(new ClearClickListener(searchView));
            searchView.enterButton = (AppCompatImageView) root.findViewById(R.id.search_enter);
            searchView.enterButton.setOnClickListener(new EnterClickListener(searchView));
            searchView.historyList = (RecyclerView) root.findViewById(R.id.history_rv);
        }

        // Runs last because it needs historyList, which was only just bound above.
        refreshHistory();
    }

    /**
     * If historyList is still null, only the presenter's own history list is updated and nothing
     * is shown.
     */
    public final void refreshHistory() {
        history.clear();
        // The model supplies default entries, and getDisplayHistory decides how they combine with
        // stored history into the displayed list.
        SearchWord[] defaults = model.initDefaultHistory();
        history.addAll(model.getDisplayHistory(defaults));
        FunctionSearchView searchView = (FunctionSearchView) view;
        if (searchView.historyList != null) {
            FunctionSearchView.HistoryAdapter adapter = searchView.historyAdapter;
            if (adapter == null) {
                // First refresh: create the adapter and attach it to the history list
                FunctionSearchView.HistoryAdapter newAdapter = searchView.new HistoryAdapter(new HistoryItemClickListener(searchView));
                searchView.historyAdapter = newAdapter;
                newAdapter.items.clear();
                newAdapter.items.addAll(history);
                newAdapter.notifyDataSetChanged();
                // The layout manager and adapter are attached only on this first pass; later
                // refreshes reuse both.
                LinearLayoutManager manager = new LinearLayoutManager(searchView.getContext());
                searchView.historyList.setLayoutManager(manager);
                searchView.historyList.setAdapter(searchView.historyAdapter);
            } else {
                // Later refreshes replace the adapter's contents wholesale and redraw every row
                // with notifyDataSetChanged.
                adapter.items.clear();
                adapter.items.addAll(history);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The click and the typed content are reported even when the keyword is empty; only a
     * non-empty keyword is saved and launches a search.
     */
    public final void onSearch() {
        final String keyword = ((FunctionSearchView) view).getSearchContent();
        model.reportClickSearch(context);
        model.reportSearchContent(true, keyword, context);
        // TextUtils.isEmpty is true for null or "", so a whitespace-only keyword still passes and
        // starts a search.
        if (!TextUtils.isEmpty(keyword)) {
            model.saveUserHistory(keyword);
            ((FunctionSearchView) view).hideSearch();
            // This local shadows the field, and the Activity is started from the presenter's
            // context rather than the view's.
            Context context = this.context;
            Intent intent = new Intent(context, SearchActivity.class);
            // Starting an Activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The engine setting is read at launch time and sent along with the keyword as intent
            // extras.
            intent.putExtra("search_engine", SearchEngineConfig.getSearchEngine());
            intent.putExtra("search_keyword", keyword);
            context.startActivity(intent);
        }

    }

}
