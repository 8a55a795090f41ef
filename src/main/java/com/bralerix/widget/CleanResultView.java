/*
 * Holds a view inflated from view_clean_result and keeps direct references to its progress,
 * progress text, message and icon children so callers can update them. dismiss removes the view
 * from whatever parent it was added to.
 */
package com.bralerix.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.resize.Resizer;
import app.startup.AppContext;

/** The keyboard-cache clean result: progress while cleaning, then a message and a check mark. */
public final class CleanResultView implements Resizer {
    public final View rootView;
    public final View progressView;
    public final TextView progressText;
    public final TextView messageView;
    public final ImageView resultIcon;

    public CleanResultView() {
        // Inflated with the context from AppContext and no parent, so the caller must add rootView
        // to a container itself.
        rootView = LayoutInflater.from(AppContext.getInstance().getContext()).inflate(R.layout.view_clean_result, null);
        progressView = rootView.findViewById(R.id.clean_progress);
        progressText = rootView.findViewById(R.id.clean_progress_text);
        messageView = rootView.findViewById(R.id.clean_message);
        resultIcon = rootView.findViewById(R.id.clean_result_icon);
    }

    @Override
    public void dismiss() {
        // Does nothing if rootView was never added or has already been removed.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
