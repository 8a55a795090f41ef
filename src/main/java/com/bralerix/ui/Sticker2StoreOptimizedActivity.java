/*
 * Shows the sticker store as a two-page pager, with all online groups first and the user's own
 * groups second. When launched with a non-empty "store_url" extra, it also opens a dialog.
 * bindStoreButtons() wires that dialog's OK and Cancel buttons, and Sticker2StoreActivity
 * overrides it with its own listeners.
 */
package com.bralerix.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.ui.listeners.StoreOptimizedCancelClickListener;
import app.ui.listeners.StoreOptimizedOkClickListener;

/**
 * The sticker store: the online groups and the user's own groups as pages. Opened with a
 * "store_url" extra it first asks whether to open that store page.
 */
public class Sticker2StoreOptimizedActivity extends BaseActivity {
    /**
     * Fragment class names in page order. getItem builds the pages by name, so renaming one of
     * these classes requires changing it here too.
     */
    static final String[] PAGES = {"app.settings.StickerAllFragment", "app.settings.StickerManagementFragment"};
    public PagerAdapter pagerAdapter;
    public Dialog storeDialog;
    public String storeUrl;

    @Override
    public String getPageName() {
        return "sticker2_store";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker2_store);
        ViewPager pager = findViewById(R.id.view_pager);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), pager.getId());
        pager.setAdapter(pagerAdapter);
        storeUrl = getIntent().getStringExtra("store_url");
        // storeDialog stays null without a URL, and bindStoreButtons is reached only after the
        // dialog exists.
        if (!TextUtils.isEmpty(storeUrl)) {
            storeDialog = new Dialog(this);
            storeDialog.setContentView(R.layout.dialog_sticker2_store);
            bindStoreButtons();
            storeDialog.show();
        }
    }

    void bindStoreButtons() {
        storeDialog.findViewById(R.id.btn_ok).setOnClickListener(new StoreOptimizedOkClickListener(this));
        storeDialog.findViewById(R.id.btn_cancel).setOnClickListener(new StoreOptimizedCancelClickListener(this));
    }

    public final class PagerAdapter extends FragmentPagerAdapter {
        public final FragmentManager fragmentManager;
        public final int viewId;

        PagerAdapter(FragmentManager fragmentManager, int viewId) {
            // Only the page on screen is resumed; the other page is at most started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentManager = fragmentManager;
            this.viewId = viewId;
        }

        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built through the fragment manager's FragmentFactory from
            // PAGES[position], using this activity's class loader.
            return fragmentManager.getFragmentFactory().instantiate(getClassLoader(), PAGES[position]);
        }
    }
}
