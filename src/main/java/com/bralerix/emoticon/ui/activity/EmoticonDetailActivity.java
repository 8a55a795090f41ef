/*
 * Shows one emoticon pack, read from the "emoticon" intent extra, inside a sliding-up panel: a
 * two-column grid of the pack's entries, its icon and title, and Add and Share buttons whose click
 * handlers receive this activity. onCreate wires views and listeners; the first onPostResume moves
 * the panel to its anchor, and a back press collapses the panel before leaving unless it is fully
 * expanded. When no extra is present, emoticon stays null and every step that reads it is skipped.
 */
package com.bralerix.emoticon.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import display.DimenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.bralerix.ui.ToolBarActivity;
import com.bralerix.widget.RoundFrameLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.ui.listener.AddEmoticonClickListener;
import app.ui.listener.BackClickListener;
import app.ui.listener.ExpandPanelClickListener;
import app.ui.listener.NoOpClickListener;
import app.ui.listener.OpenPanelClickListener;
import app.ui.listener.PanelColorListener;
import app.ui.listener.PanelSlideListener;
import app.ui.listener.PlaceholderClickListener;
import app.ui.listener.ShareClickListener;
import app.ui.listener.ShowPanelClickListener;

import adapter.EmoticonAdapter;

import app.util2.StatusBarUtils;

public class EmoticonDetailActivity extends ToolBarActivity {
    public AppCompatTextView actionButton;
    public View divider;
    /**
     * Set by onBackPressed and read by finish to choose a fade exit animation.
     */
    public boolean exitWithFade = false;
    public EmoticonEntity emoticon;
    public RoundFrameLayout panelFrame;
    public AppCompatImageView iconView;
    public AppCompatTextView titleView;
    public LinearLayout shareButton;
    public View dragHandleLine;
    public int statusBarColor;
    public View toolbarContainer;
    public RecyclerView recyclerView;
    public Toolbar toolbar;

    public SlidingUpPanelLayout slidingPanel;

    /**
     * Cleared on the first onPostResume so the panel is anchored only once per instance, not after
     * every return to the screen.
     */
    public boolean shouldExpandOnResume = true;
    /**
     * Static, so every instance shares the value set by the latest onCreate from 16 dp; used for
     * the panel's corners.
     */
    public static int cornerRadius;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_emoticon_detail;
    }

    @Override
    public final String getPageName() {
        return "emoticon_detail";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        statusBarColor = getResources().getColor(R.color.neon_status_bar_color);
        StatusBarUtils.setStatusBarColor2(this, statusBarColor,107);

        cornerRadius = DimenUtils.dpToPx(this, 16.0F);

        // Null when the extra is missing; the null checks below and in updateAddButton depend on
        // this.
        emoticon = (EmoticonEntity) getIntent().getSerializableExtra("emoticon");

        // 初始化控件
        toolbarContainer = findViewById(R.id.fl_toolbar);
        divider = findViewById(R.id.divider);
        panelFrame = findViewById(R.id.rfl_panel);
        toolbar = findViewById(R.id.tb_panel);
        recyclerView = findViewById(R.id.recycler_view);
        slidingPanel = findViewById(R.id.sliding_layout);
        iconView = findViewById(androidx.media.R.id.icon);
        titleView = findViewById(androidx.media.R.id.title);
        actionButton = findViewById(R.id.action);
        shareButton = findViewById(R.id.share);
        dragHandleLine = findViewById(R.id.view_line_drag);

        // 初始化ToolBar
        toolbar.setNavigationIcon(R.drawable.ic_sticker_close);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        toolbar.setTitle("");


        panelFrame.setAllDiagonal(cornerRadius);
        panelFrame.setOnClickListener(new PlaceholderClickListener());

        toolbar.setOnClickListener(new ExpandPanelClickListener(this));

        findViewById(R.id.fl_panel_content).setOnClickListener(new NoOpClickListener());

        slidingPanel.setFadeOnClickListener(new OpenPanelClickListener(this));

        toolbar.setOnClickListener(new ShowPanelClickListener(this));

        PanelColorListener panelColorListener = new PanelColorListener(this);
        panelColorListener.a(slidingPanel.getCoveredFadeColor());
        PanelSlideListener panelSlideListener = new PanelSlideListener(this);
        slidingPanel.addPanelSlideListener(panelSlideListener);

        // Fraction of the layout height the panel rises to in the ANCHORED state that onPostResume
        // requests.
        slidingPanel.setAnchorPoint(0.7f);

        // 初始化RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        if (emoticon != null) {
            // Items come from the pack's arr field and fill the grid two per row.
            EmoticonAdapter adapter = new EmoticonAdapter(this, emoticon.arr);
            recyclerView.setAdapter(adapter);
        }

        // 更新Add按钮状态
        actionButton.setOnClickListener(new AddEmoticonClickListener(this));
        actionButton.setBackgroundResource(R.drawable.btn_primary_bg);
        // Applies the initial Added or Add state; if emoticon is null the button keeps its layout
        // text.
        updateAddButton();

        // 显示图标和标题
        shareButton.setOnClickListener(new ShareClickListener(this));
        if (emoticon != null) {

            titleView.setText(emoticon.title);

            RequestBuilder requestBuilder;

            // Bundled packs load a drawable resource id, others load a URL; both show the default
            // background colour while loading and on failure.
            if (emoticon.isResData) {
                requestBuilder = Glide.with(this).load(Integer.valueOf(emoticon.resId));
            } else {
                requestBuilder = Glide.with(this).load(emoticon.imgUrl);
            }

            ((RequestBuilder) ((RequestBuilder) requestBuilder
                    .placeholder(R.color.item_default_background))
                    .error(R.color.item_default_background))
                    .into(iconView);
        }

    }

    @Override
    public final int getBackgroundColor() {
        return getResources().getColor(R.color.theme_detail_background);
    }


    public final void updateAddButton() {
        if (emoticon != null) {
            // Type 1 disables the button and shows "Added"; any other type enables it with "Add".
            if (emoticon.type == 1) {
                actionButton.setEnabled(false);
                actionButton.setActivated(false);
                actionButton.setText("Added");
            } else {
                actionButton.setActivated(true);
                actionButton.setEnabled(true);
                actionButton.setText("Add");
            }
        }
    }

    @Override
    public final void finish() {
        // The transition is overridden after super.finish so it applies to this exit; without the
        // flag the default animation is used.
        super.finish();
        if (exitWithFade) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public final void onBackPressed() {
        // Without a panel, or with the panel fully expanded, back closes the screen normally with
        // no fade.
        if (slidingPanel == null) {
            exitWithFade = false;
            super.onBackPressed();
        } else if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            exitWithFade = false;
            super.onBackPressed();
        } else {
            // In any other state back only collapses the panel and does not finish; the flag makes
            // a later finish fade out.
            exitWithFade = true;
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        if (slidingPanel != null && shouldExpandOnResume) {
            shouldExpandOnResume = false;
            // runDelayed comes from the base activity; after 100 ms the panel moves to the 0.7
            // anchor set in onCreate.
            runDelayed(() -> {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            }, 100L);
        }
    }

}
