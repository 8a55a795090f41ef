/*
 * Card view that inflates view_local_theme into itself and keeps references to its parts, which
 * callers show, hide or fill directly through the public fields. The preview hint image is private
 * and changes only through setPreviewHintImageRes. setOnActionClickListener sends clicks on both
 * the delete and the edit button to one listener, which receives the tapped view and can tell the
 * two apart by its id.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ikeyboard.theme.red.heartbeat.live.R;

/**
 * A "My themes" card: preview, placeholder, selected and version marks, and edit-mode actions
 * (delete, edit) that report to one action listener.
 */
public class LocalThemeView extends FrameLayout {
    public final View cardView;
    public final ImageView previewImage;
    public final View placeholderView;
    public final View selectedIcon;
    public final View versionIcon;
    public final View editModeIcon;
    private final ImageView previewHint;

    public LocalThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this frame, so the inflated children become its descendants and the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_local_theme, this, true);
        cardView = findViewById(R.id.local_theme_card);
        previewImage = findViewById(R.id.local_theme_preview);
        placeholderView = findViewById(R.id.local_theme_placeholder);
        selectedIcon = findViewById(R.id.local_theme_selected);
        versionIcon = findViewById(R.id.local_theme_version);
        editModeIcon = findViewById(R.id.local_theme_edit_mode);
        previewHint = findViewById(R.id.local_theme_hint);
    }

    public void setPreviewHintImageRes(int res) {
        previewHint.setImageResource(res);
        // Resource 0 means no hint, and the image is hidden.
        previewHint.setVisibility(res == 0 ? GONE : VISIBLE);
    }

    public void setOnActionClickListener(final SingleThemeView.OnActionClickListener listener) {
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked button is passed on unchanged.
                listener.onClick(v);
            }
        };
        findViewById(R.id.delete_button_action).setOnClickListener(click);
        findViewById(R.id.edit_button_action).setOnClickListener(click);
    }
}
