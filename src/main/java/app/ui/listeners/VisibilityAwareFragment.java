package app.ui.listeners;

import androidx.fragment.app.Fragment;

/**
 * A fragment that is aware of its visibility states. It considers both fragment visibility and
 * hidden/shown state to originate visibility changed callbacks.
 */
public class VisibilityAwareFragment extends Fragment {

    /**
     * Called when this fragment becomes visible or invisible.
     */
    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hidden maps straight to invisible; no resumed check is made here, unlike onPause and
        // onResume.
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports a change only when the fragment counts as visible by both hint and hidden state,
        // so pausing a hidden page fires nothing.
        if (getUserVisibleHint() && !isHidden()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the change is left to onResume, which reads the stored hint.
        if (isResumed()) {
            onVisibilityChanged(isVisibleToUser);
        }
    }
}
