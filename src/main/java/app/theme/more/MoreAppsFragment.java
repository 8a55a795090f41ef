/*
 * Screen with two theme catalogues, a top one and a bottom one, each backed by its own adapter and
 * RecyclerView. createBinding inflates the layout and checks that every required child is present.
 * initViews attaches new adapters and fills both with six placeholder items. It then either reuses
 * a list cached from an earlier load or starts a request whose callback fills the adapter and the
 * cache. Tapping a real item opens a promotion bottom sheet showing the theme's package, name and
 * images with a shared description. getContainer hands the adContainer frame to the base fragment.
 */
package app.theme.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.fragment.BaseBindingFragment;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;

import app.ui.binding.RecyclerScrollBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.install.dialog.PromotionBottomSheetFragment;

import themes.ThemeListLoader;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MoreAppsFragment extends BaseBindingFragment {
    /**
     * Assigned in initViews and null until then. The load callbacks throw the Kotlin
     * uninitialized-property exception if they find it unset.
     */
    public CustomizeMoreAdapter customizeMoreAdapter;
    public FeaturedMoreAdapter featuredMoreAdapter;
    /**
     * The click handlers are created once per fragment and reused by every adapter built in
     * initViews, so they outlive any single set of views.
     */
    public final CustomizeInstallHandler customizeItemClick;
    /**
     * Null until the top-list request succeeds. Once set, initViews shows it directly and sends no
     * request. It lives on the fragment rather than the binding, so it survives when the views are
     * recreated.
     */
    public List<ThemeItem> customizeItems;
    public final FeaturedInstallHandler featuredItemClick;
    /**
     * Cache for the bottom list, with the same rules as customizeItems.
     */
    public List<ThemeItem> featuredItems;

    public MoreAppsFragment() {
        this.customizeItemClick = new CustomizeInstallHandler();
        this.featuredItemClick = new FeaturedInstallHandler();
    }

    @Override
    public final void initViews() {
        // Adapters are recreated on each initViews because the binding and its RecyclerViews are
        // new each time.
        this.customizeMoreAdapter = new CustomizeMoreAdapter(this.customizeItemClick);
        // checkNotNull throws if binding is null, so this method must only run while the view
        // exists.
        final ViewBinding binding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        final RecyclerView listTop = ((RecyclerScrollBinding) binding).listTop;
        final CustomizeMoreAdapter customizeMoreAdapter = this.customizeMoreAdapter;
        if (customizeMoreAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("customizeMoreAdapter");
            throw null;
        }
        listTop.setAdapter((RecyclerView.Adapter) customizeMoreAdapter);
        this.featuredMoreAdapter = new FeaturedMoreAdapter(this.featuredItemClick);
        final ViewBinding binding2 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
        final RecyclerView listBottom = ((RecyclerScrollBinding) binding2).listBottom;
        final FeaturedMoreAdapter featuredMoreAdapter = this.featuredMoreAdapter;
        if (featuredMoreAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("featuredMoreAdapter");
            throw null;
        }
        listBottom.setAdapter((RecyclerView.Adapter) featuredMoreAdapter);
        // Placeholder items shown until the theme lists are loaded
        final ArrayList<ThemeItem> list = new ArrayList<ThemeItem>(6);
        for (int i = 0; i < 6; ++i) {
            // Every placeholder is the same EMPTY instance. ThemeItemViewHolder compares against
            // it by reference to ignore taps on placeholders.
            list.add(ThemeItem.Companion.getEMPTY());
        }
        final ThemeItemAdapter customizeMoreAdapter2 = this.customizeMoreAdapter;
        if (customizeMoreAdapter2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("customizeMoreAdapter");
            throw null;
        }
        customizeMoreAdapter2.submitThemes(list);
        final ThemeItemAdapter featuredMoreAdapter2 = this.featuredMoreAdapter;
        if (featuredMoreAdapter2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("featuredMoreAdapter");
            throw null;
        }
        featuredMoreAdapter2.submitThemes(list);
        // If a cached list exists, it replaces the placeholders at once. Otherwise the
        // placeholders stay until the callback submits the loaded themes.
        final List<ThemeItem> customizeItems = this.customizeItems;
        if (customizeItems != null) {
            final ThemeItemAdapter customizeMoreAdapter3 = this.customizeMoreAdapter;
            if (customizeMoreAdapter3 != null) {
                customizeMoreAdapter3.submitThemes(customizeItems);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("customizeMoreAdapter");
                throw null;
            }
        }
        else {
            // The string is the list identifier passed to ThemeListLoader. The callback keeps this
            // fragment and writes the result back into customizeItems and the top adapter.
            ThemeListLoader.loadThemes("Tm9WWw3I5B", new CustomizeMoreLoadCallback(this));
        }
        final List<ThemeItem> featuredItems = this.featuredItems;
        if (featuredItems != null) {
            final ThemeItemAdapter featuredMoreAdapter3 = this.featuredMoreAdapter;
            if (featuredMoreAdapter3 != null) {
                featuredMoreAdapter3.submitThemes(featuredItems);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("featuredMoreAdapter");
                throw null;
            }
        }
        else {
            // This request is independent of the top one. The two can finish in either order,
            // because each callback touches only its own adapter and field.
            ThemeListLoader.loadThemes("4CgGkHypQE", new FeaturedMoreLoadCallback(this));
        }
    }

    @Override
    public final ViewBinding createBinding(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, and the root reaches the base fragment through the returned
        // binding.
        final View inflate = layoutInflater.inflate(R.layout.more_apps_fragment, viewGroup, false);
        // As in the adapters, id follows each lookup, so the exception names the first missing
        // view. The two TextViews are required here but are not kept in the binding.
        int id = R.id.adContainer;
        final FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.adContainer);
        if (frameLayout != null) {
            id = R.id.customizedMoreRV;
            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.customizedMoreRV);
            if (recyclerView != null) {
                id = R.id.customizedMoreTV;
                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.customizedMoreTV)) != null) {
                    id = R.id.featuredThemesRV;
                    final RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.featuredThemesRV);
                    if (recyclerView2 != null) {
                        id = R.id.featuredThemesTV;
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.featuredThemesTV)) != null) {
                            // The root is cast to NestedScrollView, so the layout's root element
                            // must be of that type.
                            return new RecyclerScrollBinding((NestedScrollView) inflate, frameLayout, recyclerView, recyclerView2);
                        }
                    }
                }
            }
        }
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ViewGroup getContainer() {
        // Like initViews, this is only valid while the binding exists. The frame field holds the
        // adContainer view found in createBinding.
        final ViewBinding binding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        final FrameLayout adContainer = ((RecyclerScrollBinding) binding).frame;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adContainer, "binding.adContainer");
        return adContainer;
    }

    /**
     * Click target for the top list. It reads the tapped theme and opens the promotion sheet
     * through the parent fragment manager. It passes the package name, name, the
     * install_theme_desc text, the preview and the icon.
     */
    final class CustomizeInstallHandler extends Lambda<Unit> implements Function1<ThemeItem, Unit> {
        CustomizeInstallHandler() {
            super(1);
        }

        @Override
        public final Unit invoke(final ThemeItem themeItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeItem, "it");
            final Theme theme = themeItem.getTheme();
            final PromotionBottomSheetFragment.Companion companion = PromotionBottomSheetFragment.Companion;
            // getParentFragmentManager throws IllegalStateException if the fragment is no longer
            // attached when the tap is handled.
            final FragmentManager parentFragmentManager = MoreAppsFragment.this.getParentFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            final String packageName = theme.getPackageName();
            final String name = theme.getName();
            final String string = MoreAppsFragment.this.getString(R.string.install_theme_desc);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.install_theme_desc)");
            companion.showMoreApps(parentFragmentManager, packageName, name, string, theme.getPreview(), theme.getIcon());
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the same sheet with the same arguments as the top-list handler, but is used by the
     * bottom adapter.
     */
    final class FeaturedInstallHandler extends Lambda<Unit> implements Function1<ThemeItem, Unit> {
        FeaturedInstallHandler() {
            super(1);
        }

        @Override
        public final Unit invoke(final ThemeItem themeItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeItem, "it");
            final Theme theme = themeItem.getTheme();
            final PromotionBottomSheetFragment.Companion companion = PromotionBottomSheetFragment.Companion;
            final FragmentManager parentFragmentManager = MoreAppsFragment.this.getParentFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            final String packageName = theme.getPackageName();
            final String name = theme.getName();
            final String string = MoreAppsFragment.this.getString(R.string.install_theme_desc);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.install_theme_desc)");
            companion.showMoreApps(parentFragmentManager, packageName, name, string, theme.getPreview(), theme.getIcon());
            return Unit.INSTANCE;
        }
    }
}
