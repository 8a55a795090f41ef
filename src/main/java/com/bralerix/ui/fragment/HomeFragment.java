/*
 * Builds the home tabs from PAGES, keeping only pages whose fragment class can be loaded, and
 * shows them in a view pager with a tab strip; the menu button starts MenuActivity. pages and
 * titles are parallel lists filled together, so a page's index is both its pager position and its
 * title index. restoreState may be called before the view exists: it then parks the page name in
 * pendingPage, and onCreateView replays it once the lists are filled. The chosen position is kept
 * in pendingPosition for a coroutine that runs when the fragment is resumed.
 */
package com.bralerix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bralerix.ui.MenuActivity;
import com.bralerix.widget.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;
import java.util.List;

import app.settings.RestorePagerPositionCoroutine;
import kotlin.jvm.functions.Function2;

/**
 * The home screen: the store pages in tabs, and the button to the menu. A page whose class is not in the app is left out.
 */
public class HomeFragment extends Fragment {
    public static final String MORE_APPS = "app.theme.more.MoreAppsFragment";
    /**
     * Fragment class names are tried in this order; PAGES[i] goes with TITLES[i], so both arrays
     * must keep the same length and order.
     */
    static final String[] PAGES = {"app.theme2.ThemeCategoryFragment", "theme3d.ThemeCategory3dFragment",
            "app.themelist.ThemeListFragment", "app.categorylist.CategoryListFragment", MORE_APPS, "app.ui.wallpaper.WallpaperPreviewFragment",
            "app.theme.preview.KeyboardPreviewFragment", "dorsaVan.preview.DorsaVanPreviewFragment"};
    static final int[] TITLES = {R.string.home_tab_themes, R.string.home_tab_3d, R.string.home_tab_love,
            R.string.home_tab_categories, R.string.home_tab_more_apps, R.string.home_tab_wallpapers,
            R.string.home_tab_keyboard, R.string.home_tab_more_keyboards};

    public RtlViewPager viewPager;
    public int pendingPosition;
    public final List<String> pages = new ArrayList<>();
    final List<Integer> titles = new ArrayList<>();
    private String pendingPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.home_fragment, container, false);
        FragmentFactory factory = getChildFragmentManager().getFragmentFactory();
        // Cleared each time the view is recreated so that the lists are not doubled from a
        // previous view.
        pages.clear();
        titles.clear();
        for (int i = 0; i < PAGES.length; i++) {
            try {
                // This only checks that the class loads; a failure throws InstantiationException
                // and the page is skipped with its title. If the 3D class is missing, for example,
                // pages holds seven entries and the love tab moves to position 1.
                FragmentFactory.loadFragmentClass(requireContext().getClassLoader(), PAGES[i]);
                pages.add(PAGES[i]);
                titles.add(TITLES[i]);
            } catch (Fragment.InstantiationException e) {
            }
        }
        // Runs after the lists are filled so that restoreState can find the page; pendingPage is
        // cleared first, and restoreState parks it again if pages is still empty.
        if (pendingPage != null) {
            String page = pendingPage;
            pendingPage = null;
            restoreState(page);
        }
        viewPager = root.findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(1);
        // Pages are created from their class names through the child fragment factory, and only
        // the current page is resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return factory.instantiate(requireContext().getClassLoader(), pages.get(position));
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles.get(position));
            }
        });
        ((TabLayout) root.findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        root.findViewById(R.id.homeMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireContext(), MenuActivity.class));
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        // Anything that reads viewPager after the view is gone sees null.
        viewPager = null;
        super.onDestroyView();
    }

    /**
     * Moves the pager to the page once the fragment is resumed.
     */
    public void restoreState(String page) {
        // Empty lists mean onCreateView has not filled them yet, or that no page class loaded; the
        // request waits for onCreateView.
        if (pages.isEmpty()) {
            pendingPage = page;
            return;
        }
        int position = pages.indexOf(page);
        // Names that are unknown or were left out as unloadable are ignored.
        if (position < 0) {
            return;
        }
        pendingPosition = position;
        // The coroutine is given this fragment and is launched to run once the fragment is
        // resumed; pendingPosition holds the index it needs.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenResumed((Function2) new RestorePagerPositionCoroutine(this, null));
    }
}
