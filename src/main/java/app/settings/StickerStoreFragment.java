/*
 * Shows a four-tab store in a ViewPager: a sticker page, the base category fragment from ZalleRio,
 * the sound category fragment, and an emotion page. onViewCreated rebuilds the shared fragments
 * list in that order and records the tab position of each page in the index fields. The pager
 * adapter reads that list, and getCurrentTabName reads the index fields. Selecting the sound tab
 * can reload its list. onResume starts a sticker download for each gated package that is installed
 * and not yet marked in PrefStore. selectTab posts the tab switch to the fragment's handler.
 */
package app.settings;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.ikeyboarduirestruct.NavigationActivityNew;
import com.bralerix.model.Sticker2;
import com.bralerix.modularization.ZalleRio;
import com.bralerix.modularization.Sound;

import app.startup.AppContext;
import app.ui.listeners.BaseTrackingFragment;
import app.zallerio.ZalleRioListFragment;
import emotion.EmotionFragment;
import analytics3.StickerManager;
import app.listener.RefreshableFragment;
import sound.local.LocalSoundFragment;
import sound.local.SoundListFragment;
import util.FeatureGate;
import utils.PackageUtils;
import util.PrefStore;
import app.util2.TabLayoutUtils;

import java.util.ArrayList;

public class StickerStoreFragment extends BaseTrackingFragment implements TabLayout.OnTabSelectedListener, StickerManager.StickerGroupListener {

    public TabLayout tabLayout;
    public View rootView;
    public ViewPager viewPager;
    public StorePagerAdapter pagerAdapter;

    /**
     * The order of this list is the tab order; the pager adapter serves pages and titles straight
     * from it.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public ZalleRioListFragment zalleRioCategoryFragment;
    public LocalSoundFragment soundCategoryFragment;
    /**
     * Last tab position reported by onTabSelected, compared against the index fields by
     * getCurrentTabName.
     */
    public int selectedPosition;
    public int unusedPosition;
    /**
     * The defaults 1, 2 and 3 match the positions onViewCreated assigns, so tab names resolve the
     * same way before and after setup.
     */
    public int zalleRioIndex = 1;
    public int soundIndex = 2;
    public int textfaceIndex = 3;
    /**
     * Read only while building the pages, so it must be set before onViewCreated to affect the
     * font page.
     */
    public String zalleRioSource;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    public final Handler handler3 = new Handler();

    /**
     * Serves pages from the outer fragments list, so the list must be complete before the adapter
     * is attached.
     */
    public final class StorePagerAdapter extends FragmentStatePagerAdapter {

        public StorePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Titles are chosen by the page's type, so reordering the list keeps each title on its own
         * page.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof StickerAllFragment) {
                return getString(R.string.title_sticker_store);
            } else if (fragment instanceof ZalleRioListFragment) {
                return getString(R.string.title_zallerio);
            } else if (fragment instanceof SoundListFragment
                    || fragment instanceof LocalSoundFragment) {
                return getString(R.string.title_sound);
            } else if (fragment instanceof EmotionFragment) {
                return getString(R.string.title_emotion);
            }
            // Any other page type falls back to the sticker store title.
            return getString(R.string.title_sticker_store);
        }
    }

    public StickerStoreFragment() {
    }

    @Override
    public String getPageName() {
        return "sticker2_store_in_navigation_activity";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sticker_store, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // The list is cleared first, so recreating the view does not add a second set of pages.
        fragments.clear();
        // The sticker page takes position 0 and each later page pre-increments the counter: font
        // 1, sound 2, emotion 3.
        int sticker2Index = 0;
        Fragment stickerAllFragment = Fragment.instantiate(context, StickerAllFragment.class.getName());
        Bundle args = new Bundle();
        // Arguments for the sticker page: force the optimized mode, hide the floating button, and
        // report its own page name.
        args.putBoolean("is_force_optimized", true);
        args.putBoolean("hid_floating_button", true);
        args.putString("page_name", "sticker2_store_all_in_navigation_activity");
        stickerAllFragment.setArguments(args);
        fragments.add(stickerAllFragment);

        zalleRioCategoryFragment = (ZalleRioListFragment) ZalleRio.getInstance().getBaseCategoryFragment();
        // Only the keyboard cool font sources are passed through; anything else counts as the app source
        zalleRioCategoryFragment.source = !"kb_cool_font_my".equals(zalleRioSource)
                && !"kb_cool_font_recom".equals(zalleRioSource) ? "app_cool_font" : zalleRioSource;
        fragments.add(zalleRioCategoryFragment);
        zalleRioIndex = ++sticker2Index;

        soundCategoryFragment = (LocalSoundFragment) Sound.getInstance().getBaseCategoryFragment();
        fragments.add(soundCategoryFragment);
        soundIndex = ++sticker2Index;

        Fragment emotionFragment = Fragment.instantiate(getActivity(), EmotionFragment.class.getName());
        fragments.add(emotionFragment);
        textfaceIndex = ++sticker2Index;

        tabLayout = (TabLayout) rootView.findViewById(R.id.fragment_sticker_store_fragment_tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.fragment_sticker_store_fragment_container);
        // A limit of 3 keeps three pages on each side of the current one, so all four pages stay
        // alive while switching.
        viewPager.setOffscreenPageLimit(3);
        // Pages are nested in this fragment, so the adapter uses the child fragment manager.
        pagerAdapter = new StorePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager builds one tab per page from getPageTitle, and only then do the
        // selection listener and the tab setup attach to those tabs.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
        TabLayoutUtils.initTabs(tabLayout, new StoreTabCallback(this));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectedPosition = tab.getPosition();
        // On the sound tab, the inner list is reloaded only when it is a SoundListFragment whose
        // remote data has already loaded.
        if (soundCategoryFragment != null && "sound".equals(getCurrentTabName())) {
            BaseTrackingFragment soundFragment = soundCategoryFragment.soundFragment;
            if (soundFragment != null && soundFragment instanceof SoundListFragment) {
                SoundListFragment listFragment = (SoundListFragment) soundFragment;
                if (listFragment.remoteLoaded) {
                    listFragment.loadSounds();
                }
            }
        }
        // Every selection clears the tab click listener and, in a NavigationActivityNew host,
        // marks the store tab as selected.
        TabLayoutUtils.setTabClickListener(tabLayout, null);
        if (getActivity() instanceof NavigationActivityNew) {
            NavigationActivityNew activity = (NavigationActivityNew) getActivity();
            activity.setStoreTabSelected(true);
        }
    }

    /**
     * Maps selectedPosition to a tab name through the index fields; for example, 2 gives "sound",
     * and a position matching none of them gives an empty string.
     */
    public String getCurrentTabName() {
        if (selectedPosition == 0) {
            return "sticker";
        } else if (selectedPosition == zalleRioIndex) {
            return "zallerio";
        } else if (selectedPosition == soundIndex) {
            return "sound";
        } else if (selectedPosition == textfaceIndex) {
            return "textface";
        }
        return "";
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void onStoreShown() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the selected page is refreshed if it implements
        // RefreshableFragment. Any exception is only printed.
        if (!hidden && pagerAdapter != null && tabLayout != null) {
            try {
                Fragment fragment = pagerAdapter.getItem(tabLayout.getSelectedTabPosition());
                if (fragment != null && fragment instanceof RefreshableFragment) {
                    ((RefreshableFragment) fragment).refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStickerGroupSelected(Sticker2.StickerGroup group) { }

    @Override
    public void onResume() {
        super.onResume();
        // For each gated package name, a stored value of 1 under that name skips it. Otherwise, if
        // the package is installed, a download task runs on the shared thread pool and reports
        // back to this fragment.
        String[] topPacks = FeatureGate.getPackageNames(AppContext.getInstance().getContext());
        if (topPacks != null && topPacks.length > 0) {
            for (String name : topPacks) {
                int topPackInstalled = PrefStore.getInt(name, 0);
                if (topPackInstalled != 1) {
                    boolean isAppInstalled = PackageUtils.isInstalled(AppContext.getInstance().getContext(), name);
                    if (isAppInstalled) {
                        StickerManager.StickerDownloadTask task = new StickerManager.StickerDownloadTask(
                                AppContext.getInstance().getContext(), name, this);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The switch is posted so it runs after the current message. A call made before the pager
     * exists, or with a position at or past the page count, does nothing.
     */
    public void selectTab(final int position) {
        handler3.post(new Runnable() {
            @Override
            public void run() {
                if (viewPager != null && fragments != null && !fragments.isEmpty()
                        && position < fragments.size()) {
                    viewPager.setCurrentItem(position, false);
                    TabLayoutUtils.setTabClickListener(tabLayout, null);
                }
            }
        });
    }
}
