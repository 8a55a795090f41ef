/*
 * Lazily loaded fragment that lists 3D themes in a grid of two columns. initViews connects the
 * empty layout, the grid and the adapter. Each time the fragment becomes visible, loadThemes shows
 * the loading state and sends a theme-list request; ThemeListRequestCallback then fills the
 * adapter or calls showEmptyMessage. Becoming invisible cancels the requests still pending. Every
 * looked-up view is null-checked, so a layout without one of them just skips that step.
 */
package theme3d;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import retrofit2.Call;
import com.bralerix.widget.EmptyLayout;

import adapters.ThreeDimenThumbAdapter;
import app.settings.LazyLoadFragment;
import app.decoration.SpacingDecoration;

public final class ThemeCategory3dFragment extends LazyLoadFragment {

    public RecyclerView recyclerView3;

    public TextView titleView;
    public ThreeDimenThumbAdapter adapter;
    public EmptyLayout emptyLayout;

    public TextView buttonView;

    @Override
    public final void initViews(View parent) {
        emptyLayout = parent.findViewById(R.id.emptyLayout);
        if (emptyLayout != null) {
            emptyLayout.setEmptyLifeCycle(new EmptyLayoutListener(this));
        }
        if (emptyLayout != null) {
            emptyLayout.setup();
        }
        recyclerView3 = parent.findViewById(R.id.contentContainer);
        // Two spans per row, so the thumbnails form two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        if (recyclerView3 != null) {
            recyclerView3.setLayoutManager(gridLayoutManager);
        }
        if (recyclerView3 != null) {
            recyclerView3.addItemDecoration(new SpacingDecoration(parent.getContext()));
        }
        adapter = new ThreeDimenThumbAdapter(getContext());
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(adapter);
        }

    }

    @Override
    public final int getLayoutResId() {
        return R.layout.category_fragment_3d_new;
    }

    @Override
    public final void onVisible() {
        // Runs on every visible event, so the list is fetched again each time the fragment is
        // shown.
        loadThemes();
    }

    @Override
    public final void onInvisible() {
        // Cancels the calls registered through addPendingCall in loadThemes, so a hidden fragment
        // gets no late updates.
        cancelAllCalls();
    }

    public final void loadThemes() {
        // Content and empty views are hidden before loading is shown, so only the spinner is
        // visible while the request runs.
        if (emptyLayout != null) {
            emptyLayout.showContent(false);
        }
        if (emptyLayout != null) {
            emptyLayout.showEmpty(false);
        }
        if (emptyLayout != null) {
            emptyLayout.showLoading(true);
        }
        // The fixed string argument is passed to the API exactly as written.
        Call<ResultData<ThemeList>> call = RequestManager.getInstance().getApi().getThemeList("vjq5bCow0z");
        call.enqueue(new ThemeListRequestCallback(this));
        // The call is registered after it is queued; it is still registered even if a response
        // arrives first.
        addPendingCall(call);
    }

    public static final int EMPTY_FLAG = 0;

    /**
     * Shows the empty state with the given text. It does nothing when the fragment is detached or
     * not added, and it sets the text only if EmptyLayoutListener has already stored titleView.
     */
    public static final void showEmptyMessage(ThemeCategory3dFragment themeCategory3dFragment, String string) {
        if (!themeCategory3dFragment.isDetached() && themeCategory3dFragment.isAdded()) {
            if (themeCategory3dFragment.emptyLayout != null) {
                themeCategory3dFragment.emptyLayout.showContent(false);
            }
            if (themeCategory3dFragment.emptyLayout != null) {
                themeCategory3dFragment.emptyLayout.showEmpty(true);
            }

            if (themeCategory3dFragment.emptyLayout != null) {
                themeCategory3dFragment.emptyLayout.showLoading(false);
            }
            if (themeCategory3dFragment.titleView != null) {
                themeCategory3dFragment.titleView.setText(string);
            }
        }
    }

}
