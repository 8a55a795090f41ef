/*
 * A base page that inflates its layout and hands it to initViews. It tracks visibility from two
 * sources: onResume/onPause, and setUserVisibleHint, which counts only while the page is resumed.
 * onVisible calls lazyLoad only on the second and later showings, so the first load is left to the
 * subclass. Retrofit calls passed to addPendingCall are kept until cancelAllCalls cancels and
 * forgets them.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bralerix.widget.EmptyLayout;
import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/** A page that builds its views from one layout, loads when shown and cancels its calls when hidden. */
public abstract class LazyLoadFragment extends Fragment {
    private final List<Call<?>> calls = new ArrayList<>();
    /**
     * False until the first onVisible. It is never reset, so it stays true for the fragment's
     * lifetime.
     */
    private boolean shownBefore;

    public abstract int getLayoutResId();

    public abstract void initViews(View view);

    /** Called when the page is shown again after it was hidden. */
    public void lazyLoad() {
    }

    public void onVisible() {
        // The first showing skips lazyLoad. For example, show, hide, show runs lazyLoad exactly
        // once.
        if (shownBefore) {
            lazyLoad();
        }
        shownBefore = true;
    }

    public void onInvisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(getLayoutResId(), group, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as showing only when the user-visible hint is true.
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onInvisible();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Hint changes made before the page resumes are ignored here. onResume checks the hint
        // later instead.
        if (isResumed()) {
            if (visible) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    /** Stops the page's loading spinner. */
    public void dismissLoading() {
        View view = getView();
        // If there is no view yet, or the layout has no emptyLayout, this method does nothing.
        EmptyLayout emptyLayout = view != null ? (EmptyLayout) view.findViewById(R.id.emptyLayout) : null;
        if (emptyLayout != null) {
            emptyLayout.showLoading(false);
        }
    }

    public void addPendingCall(Call<?> call) {
        calls.add(call);
    }

    public void cancelAllCalls() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        // Clearing after cancelling means a later cancelAllCalls only touches calls added since.
        calls.clear();
    }
}
