/*
 * Inflates a theme card layout into this frame and looks up its four child views once, so every
 * setter reuses them. setTheme shows the theme's name and loads its preview image.
 * setPreviewHintImageRes turns a badge over the preview on or off. setOnActionClickListener
 * forwards clicks on the action button.
 */
package com.bralerix.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

/**
 * A store card for one theme: its preview, name, an optional hint badge over the preview and an
 * action button (download).
 */
public class SingleThemeView extends FrameLayout {
    private final ImageView preview;
    private final ImageView previewHint;
    private final TextView name;
    private final View action;

    public SingleThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this frame adds the inflated views as its children; the lookups below
        // expect these ids in that layout.
        LayoutInflater.from(context).inflate(R.layout.view_single_theme, this, true);
        preview = findViewById(R.id.single_theme_preview);
        previewHint = findViewById(R.id.single_theme_hint);
        name = findViewById(R.id.single_theme_name);
        action = findViewById(R.id.single_theme_action);
    }

    public void setTheme(Theme theme) {
        name.setText(theme.name);
        // Uses the compressed preview URL and falls back to the full one when it is null or empty.
        // The placeholder shows until Glide finishes loading.
        Glide.with(getContext()).load(TextUtils.isEmpty(theme.previewCompress) ? theme.preview : theme.previewCompress)
                .placeholder(R.drawable.promotion_theme_placeholder).into(preview);
    }

    public void setPreviewHintImageRes(int res) {
        previewHint.setImageResource(res);
        // Resource 0 means no badge, so the view is taken out of layout instead of showing an
        // empty image.
        previewHint.setVisibility(res == 0 ? GONE : VISIBLE);
    }

    public void setOnActionClickListener(final OnActionClickListener listener) {
        // Each call replaces the earlier click handler on the action view, and the listener
        // receives that view.
        action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public interface OnActionClickListener {
        void onClick(View v);
    }
}
