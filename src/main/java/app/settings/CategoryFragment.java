/*
 * Base for list fragments that inflate a shared category layout, find its recycler view and report
 * the subclass's category key as the page name. Subclasses only supply the key.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ikeyboard.theme.red.heartbeat.live.R;

public abstract class CategoryFragment extends RecyclerViewFragment implements View.OnClickListener{

    /**
     * 子类重写此方法，返回当前分类标识
     * @return category Key
     */
    public abstract String getCategoryKey();

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Each subclass's category key doubles as its page name for tracking.
     */
    @Override public String getPageName(){
        return getCategoryKey();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored in the inherited field, which RecyclerViewFragment sets to null in onDestroy.
        recyclerView = view.findViewById(R.id.recycler_view);
        // With a margin of 0, the padding call below leaves the existing bottom padding unchanged.
        int bottom_margin = 0;
        View rv = recyclerView.getRecyclerView();
        rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(),
                rv.getPaddingBottom() + bottom_margin);
    }

    /**
     * Clicks do nothing here, and because the method is final subclasses cannot override it.
     */
    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
