/*
 * Base fragment that puts a cached native ad into a container the subclass supplies. It does this
 * when the view is created and again each time the fragment becomes visible, and it destroys that
 * ad when the view is torn down.
 */
package ui.fragment;

import ads.NativeAdView2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import ads2.AdCache;
import ads2.AdManager;

import base.BaseFragment;

public abstract class BaseBindingFragment<Binding extends ViewBinding> extends BaseFragment<Binding> {

    public NativeAdView2 adView;

    public abstract ViewGroup getContainer();

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAd();
    }

    private void loadAd() {
        // A container that already has children is left alone, so repeated visibility changes
        // don't stack ads.
        if (getContainer().getChildCount() > 0) {
            return;
        }
        ViewGroup parent = getContainer();
        FragmentActivity activity = requireActivity();

        AdCache cache = AdManager.getAdCache("native");
        NativeAdView2 view = cache == null ? null : cache.showEmbedded(parent);
        // The cache is looked up again and asked to load with the activity whether or not an ad
        // was just shown.
        AdCache nextCache = AdManager.getAdCache("native");
        if (nextCache != null) {
            nextCache.load(activity);
        }
        adView = view;
    }

    @Override
    public void onDestroyView() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            loadAd();
        }
    }
}
