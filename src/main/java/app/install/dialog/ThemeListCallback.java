/*
 * Handles the theme list response requested by PromotionBottomSheetFragment.onViewCreated. It
 * unwraps ResultData, then ThemeList, then the themes, and converts them to ThemeItems; a null at
 * any step ends the callback with no effect. The items are stored on the fragment even when it is
 * detached. Only an attached fragment gets its peek height set (once) and its list shown in
 * appsRV.
 */
package app.install.dialog;

import android.view.View;

import com.bralerix.data.model.ItemKt;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.data.model.ThemeList;
import com.bralerix.model.app.ResultData;

import java.util.List;

import retrofit2.Response;

import app.ui.binding.PromotionDialogBinding;

import com.bralerix.request.RequestManager;

import app.themestore.ThemeListAdapter;

public final class ThemeListCallback extends RequestManager.Callback {

    public final PromotionBottomSheetFragment fragment;

    public ThemeListCallback(PromotionBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Response response, Object result) {
        ResultData resultData = (ResultData) result;
        ThemeList themeList = resultData == null ? null : (ThemeList) resultData.getData();
        if (themeList != null) {
            List<Theme> themes = themeList.getThemes();
            if (themes != null) {
                List<ThemeItem> themeItems = ItemKt.toThemeItems(themes);
                if (themeItems != null) {
                    // The items are stored before the isAdded check, so an expansion after this
                    // point can pass them to SimilarAppsActivity.
                    this.fragment.items = themeItems;
                    if (this.fragment.isAdded()) {
                        PromotionBottomSheetFragment promotionBottomSheetFragment = this.fragment;
                        // The peek is set only the first time, and expandBottomSheet sets expanded
                        // to true.
                        if (!promotionBottomSheetFragment.expanded) {
                            promotionBottomSheetFragment.expandBottomSheet();
                        }
                        // A fresh adapter replaces any earlier one. appsRV is made visible only
                        // once it has data.
                        ThemeListAdapter themeListAdapter = new ThemeListAdapter(themeItems, null);
                        ((PromotionDialogBinding) this.fragment.binding).appsRV.setAdapter(themeListAdapter);
                        ((PromotionDialogBinding) this.fragment.binding).appsRV.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
