/*
 * A lazily loaded fragment that shows a two-column grid of themes for one key. initViews finds the
 * EmptyLayout and RecyclerView and wires the empty-view callback, grid layout, spacing and
 * adapter. Each time the fragment becomes visible, loadThemes shows the loading state and starts a
 * request whose ThemeListCallback fills the adapter or calls showMessage; becoming invisible calls
 * cancelAllCalls.
 */
package app.themelist;

import android.content.Context;
import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.EmptyLayout;

import adapters.ThemeAdapter;
import app.decoration.SpacingDecoration;
import app.settings.LazyLoadFragment;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeListFragment extends LazyLoadFragment {
    public static final Companion companion = new Companion();

    public RecyclerView contentList;
    public ThemeAdapter adapter;
    public EmptyLayout emptyLayout;

    // --- 用于引用空状态View ---
    public TextView titleView;
    public TextView buttonView;

    /**
     * Default key used when the arguments carry no "theme_key" string; a key from the arguments
     * replaces it for this and all later loads.
     */
    public String themeKey = "YTDz11cLTu";

    // =========================================================================
    // 1. 初始化视图与监听器
    // =========================================================================
    @Override
    public final void initViews(View parent) {
        this.emptyLayout = parent.findViewById(R.id.emptyLayout);

        EmptyLayout emptyLayout = this.emptyLayout;
        if (emptyLayout != null) {
            // The callback is set before setup so that it is in place whenever the empty view is
            // created.
            emptyLayout.setEmptyLifeCycle(new EmptyViewCallback(this));
        }

        EmptyLayout emptyLayout2 = this.emptyLayout;
        if (emptyLayout2 != null) {
            emptyLayout2.setup();
        }

        this.contentList = parent.findViewById(R.id.contentContainer);
        Context context = getContext();

        // Two columns per row; the adapter's items fill the grid left to right.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

        RecyclerView recyclerView = this.contentList;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        RecyclerView recyclerView2 = this.contentList;
        if (recyclerView2 != null) {
            Context context1 = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "parent.context");
            recyclerView2.addItemDecoration(new SpacingDecoration(context1));
        }
        Context context1 = getContext();
        // The adapter is created empty; only ThemeListCallback fills it, after a successful load.
        this.adapter = new ThemeAdapter(context1);

        RecyclerView recyclerView3 = this.contentList;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(this.adapter);
        }
    }

    // =========================================================================
    // 2. 静态成员与核心逻辑
    // =========================================================================
    public static final class Companion {}

    /**
     * Static so the callback can call it with the fragment; does nothing once the fragment is
     * detached or not added, which covers replies that arrive late.
     */
    public static final void showMessage(ThemeListFragment threadThemeFragment, String msg) {
        if (threadThemeFragment.isDetached() || !threadThemeFragment.isAdded()) {
            return;
        }
        EmptyLayout emptyLayout = threadThemeFragment.emptyLayout;
        if (emptyLayout != null) {
            emptyLayout.showContent(false);
        }
        EmptyLayout emptyLayout2 = threadThemeFragment.emptyLayout;
        if (emptyLayout2 != null) {
            emptyLayout2.showEmpty(true);
        }
        EmptyLayout emptyLayout3 = threadThemeFragment.emptyLayout;
        if (emptyLayout3 != null) {
            emptyLayout3.showLoading(false);
        }
        // titleView is set only by EmptyViewCallback, so the message is dropped silently while it
        // is still null.
        TextView textView = threadThemeFragment.titleView;
        if (textView != null) {
            textView.setText(msg);
        }
    }

    // =========================================================================
    // 3. 生命周期覆写
    // =========================================================================
    @Override
    public final int getLayoutResId() {
        return R.layout.category_fragment_single_category_theme_list;
    }

    @Override
    public final void onVisible() {
        // A new request starts on every visible event, not only the first one.
        loadThemes();
    }

    @Override
    public final void onInvisible() {
        // Pairs with addPendingCall in loadThemes so a hidden page does not keep its requests
        // running.
        cancelAllCalls();
    }

    // =========================================================================
    // 4. 业务方法
    // =========================================================================
    public final void loadThemes() {
        // Arguments are read on every load, so new arguments take effect at the next visible
        // event.
        BaseBundle arg = getArguments();
        if (arg != null) {
            String key = arg.getString("theme_key");
            if (key != null) {
                this.themeKey = key;
            }
        }
        // Loading state only: content and empty views are hidden until the callback picks one of
        // them.
        EmptyLayout emptyLayout = this.emptyLayout;
        if (emptyLayout != null) {
            emptyLayout.showContent(false);
        }
        EmptyLayout emptyLayout2 = this.emptyLayout;
        if (emptyLayout2 != null) {
            emptyLayout2.showEmpty(false);
        }
        EmptyLayout emptyLayout3 = this.emptyLayout;
        if (emptyLayout3 != null) {
            emptyLayout3.showLoading(true);
        }

        // Runs asynchronously; the result comes back through ThemeListCallback, which checks the
        // fragment's state itself.
        Call<ResultData<ThemeList>> call = RequestManager.getInstance().getApi().fetchThemeList(this.themeKey);
        call.enqueue(new ThemeListCallback(this));

        // The call is registered so that cancelAllCalls in onInvisible can reach it.
        addPendingCall(call);
    }
}
