/*
 * Handles the theme list response for the redeem dialog. onSuccess unwraps ResultData into the
 * ThemeList's themes and converts them to ThemeItems; a null at any step ends handling and leaves
 * the dialog unchanged. When more than two themes arrive and the native ad cache holds a
 * NativeAdView2, the ad is inserted at index 2 and a grid layout gets NativeAdSpanLookup so that
 * slot spans a full row. If the fragment is still added, a ThemeListAdapter wired to
 * InstallThemeAction is set on the recycler view, which then takes the progress bar's place.
 */
package app.themestore;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ads.AdLogSwitch;
import com.bralerix.data.model.ItemKt;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.data.model.ThemeList;
import com.bralerix.model.app.ResultData;

import admodel.Ad;
import ads.NativeAdView2;
import ads2.AdCache;
import ads2.AdManager;
import app.ui.binding.RedeemDialogBinding;
import com.bralerix.request.RequestManager;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Response;

public final class ThemeListCallback extends RequestManager.Callback {
    public final RedeemDialogFragment themeFragment;

    @Override
    public final void onSuccess(Response apiResponse, Object response) {
        ThemeList themeList;
        List<Theme> themes;
        List<ThemeItem> themeItems;
        ResultData resultData = (ResultData) response;
        // Each assignment runs only if the previous value was non-null; with null data, for
        // example, nothing below runs and the progress bar stays visible.
        if (!(resultData == null || (themeList = (ThemeList) resultData.getData()) == null || (themes = themeList.getThemes()) == null || (themeItems = ItemKt.toThemeItems(themes)) == null)) {
            // A separate list, so the ad can be inserted without changing themeItems.
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(themeItems);
            // A native ad is inserted at position 2 when there are enough themes
            if (themeItems.size() > 2) {
                AdManager adManager = AdManager.INSTANCE;
                Ad cachedAd = null;
                AdCache adCache = AdManager.getAdCache("native");
                if (adCache != null) {
                    cachedAd = adCache.getCachedAd();
                }
                NativeAdView2 nativeAdView2 = null;
                // A cached ad of another type is not used; only a warning is logged, and only when
                // AdLogSwitch is enabled.
                if ((cachedAd != null)) {
                    if (cachedAd instanceof NativeAdView2) {
                        nativeAdView2 = (NativeAdView2) cachedAd;
                    } else if (AdLogSwitch.enabled) {
                        String tag = AdLogSwitch.tag;
                        Log.w(tag, "ads from native should be shown with show()");
                    }
                }
                if (nativeAdView2 != null) {
                    arrayList.add(2, new NativeAdItem(nativeAdView2));
                    RedeemDialogFragment redeemDialogFragment = this.themeFragment;
                    int i = RedeemDialogFragment.DEFAULT_FLAG;
                    // The fragment's binding is read only while the fragment is added.
                    if (redeemDialogFragment.isAdded()) {
                        ViewBinding gridBinding = redeemDialogFragment.binding;
                        RecyclerView recyclerView = ((RedeemDialogBinding) gridBinding).recyclerView;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // The span lookup is set only for a grid layout and only when an ad was
                        // inserted; position 2 then takes spanCount columns and every other
                        // position takes one.
                        if (layoutManager instanceof GridLayoutManager) {
                            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                            final int spanCount = gridLayoutManager.getSpanCount();
                            NativeAdSpanLookup nativeAdSpanLookup = new NativeAdSpanLookup(spanCount);
                            gridLayoutManager.setSpanSizeLookup(nativeAdSpanLookup);
                        }
                    }
                }
            }
            RedeemDialogFragment redeemDialogFragment2 = this.themeFragment;
            int i2 = RedeemDialogFragment.DEFAULT_FLAG;
            if (redeemDialogFragment2.isAdded()) {
                // A new adapter is built for each response, wired to InstallThemeAction for this
                // fragment.
                ThemeListAdapter themeListAdapter = new ThemeListAdapter(arrayList, new InstallThemeAction(redeemDialogFragment2));
                ViewBinding adapterBinding = redeemDialogFragment2.binding;
                RecyclerView recyclerView2 = ((RedeemDialogBinding) adapterBinding).recyclerView;
                recyclerView2.setAdapter(themeListAdapter);
                ViewBinding listBinding = redeemDialogFragment2.binding;
                RecyclerView recyclerView3 = ((RedeemDialogBinding) listBinding).recyclerView;
                // The list replaces the progress bar once
                // filled.
                recyclerView3.setVisibility(View.VISIBLE);
                ViewBinding progressBinding = redeemDialogFragment2.binding;
                View progressBar = ((RedeemDialogBinding) progressBinding).progressBar;
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public ThemeListCallback(RedeemDialogFragment redeemDialogFragment) {
        super();
        this.themeFragment = redeemDialogFragment;
    }
}
