/*
 * Shows five download pages on tabs (themes, DIY themes, stickers, cool fonts, sounds) in a
 * ViewPager linked to a TabLayout. The optional type extra picks the opening tab. currentPage
 * tracks the page on screen and is kept in step with the fragment instances the pager really
 * shows. The edit menu item flips editing and passes the new value to the current page.
 */
package com.bralerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.settings.LocalThemeFragment;
import app.settings.LocalThemeFragment2;
import app.settings.StickerManagementFragment;
import app.ui.listeners.BaseTrackingFragment;
import app.ui.listeners.DownloadPageChangeListener;
import app.ui.listeners.DownloadTabSelectRunnable;
import app.ui.listeners.DownloadTabSelectedListener;
import app.util2.TabLayoutUtils;
import app.zallerio.ZalleRioManageFragment;
import sound.local.LocalSoundFragment2;

/**
 * My downloads: the downloaded themes, own (DIY) themes, stickers, cool fonts and sounds on tabs, with an edit mode for the
 * page on screen. The "type" extra names the tab to open.
 */
public class MyDownloadsActivity extends BaseActivity {
    /**
     * Same order as the pages list and the titles array, so a type's index is also its tab index.
     */
    private static final List<String> TYPES = Arrays.asList("theme", "diy", "sticker", "font", "sound");
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public final ArrayList<BaseTrackingFragment> pages = new ArrayList<>();
    public BaseTrackingFragment currentPage;
    public boolean editing;

    public static Intent newIntent(Context context, String type) {
        return new Intent(context, MyDownloadsActivity.class).putExtra("type", type);
    }

    public static Intent createIntent(Context context) {
        return newIntent(context, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_downloads);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.my_downloads);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pages.add(new LocalThemeFragment2());
        pages.add(new LocalThemeFragment());
        pages.add(new StickerManagementFragment());
        pages.add(new ZalleRioManageFragment());
        pages.add(new LocalSoundFragment2());
        // Titles are indexed by page position and must stay in the pages order.
        final int[] titles = {R.string.my_downloads_themes, R.string.my_downloads_diy, R.string.my_downloads_stickers, R.string.cool_font, R.string.title_sound};
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After a recreation, the fragment manager can return a restored fragment instead
                // of the one from getItem. The list and currentPage are therefore pointed at the
                // instance actually in use.
                Object item = super.instantiateItem(container, position);
                // Checked before the slot is overwritten, while pages still holds the old object
                // that currentPage may reference.
                if (currentPage == pages.get(position)) {
                    currentPage = (BaseTrackingFragment) item;
                }
                pages.set(position, (BaseTrackingFragment) item);
                return item;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutUtils.initTabs(tabLayout, null);
        tabLayout.addOnTabSelectedListener(new DownloadTabSelectedListener(this));
        viewPager.addOnPageChangeListener(new DownloadPageChangeListener(this));
        // Defaults to the first page so the edit action has a target before any tab change is
        // reported.
        currentPage = pages.get(0);
        // indexOf gives -1 for a null or unknown type, and max turns that into 0. For example,
        // "font" gives 3, the cool fonts tab, while no extra opens themes.
        selectTab(Math.max(0, TYPES.indexOf(getIntent().getStringExtra("type"))));
    }

    public int getCurrentTabIndex() {
        // Gives -1 if currentPage is not in the list.
        return pages.indexOf(currentPage);
    }

    public void selectTab(int index) {
        // Posted to the pager's message queue, so the switch runs after onCreate returns instead
        // of at once.
        viewPager.post(new DownloadTabSelectRunnable(this, index));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title follows editing, and invalidateOptionsMenu after each toggle rebuilds the menu
        // so the label flips between edit and done.
        menu.add(Menu.NONE, R.id.edit, Menu.NONE, editing ? R.string.menu_done : R.string.menu_edit)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // With no current page the tap falls through to the default handling and editing is left
        // unchanged.
        if (item.getItemId() == R.id.edit && currentPage != null) {
            editing = !editing;
            currentPage.onVisibilityChanged2(editing);
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getPageName() {
        return "my_downloads";
    }
}
