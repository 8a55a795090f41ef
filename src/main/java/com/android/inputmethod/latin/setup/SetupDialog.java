/*
 * The Builder collects settings in public fields, and build() inflates the layout with no parent
 * and wraps it in a SetupDialog whose content becomes the dialog's view. build() then applies the
 * cancel flags and binds each stored listener to the view with its id. It fills a title TextView
 * and an icon ImageView only when the layout has them, and sizes the window only when both
 * dimensions are set. getView looks ids up inside the inflated content, so every binding depends
 * on ids present in the chosen layout.
 */
package com.android.inputmethod.latin.setup;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A dialog over a layout of the caller's choosing, built with click listeners bound by view id.
 */
public final class SetupDialog extends Dialog {
    /**
     * The inflated root; getView searches only within this view tree.
     */
    public final View content;

    public SetupDialog(Context context, int theme, View content) {
        super(context, theme);
        this.content = content;
        setContentView(content);
    }

    public View getView(int id) {
        return content.findViewById(id);
    }

    public static final class Builder {
        public final Context context;
        /**
         * Keyed by view id; setting a listener again for the same id replaces the earlier one.
         */
        public final SparseArray<View.OnClickListener> listeners = new SparseArray<>();
        /**
         * Always applied by build, so the default false makes the dialog ignore the back key
         * unless set.
         */
        public boolean cancelable;
        /**
         * Boxed so that null leaves the platform's touch-outside behaviour untouched.
         */
        public Boolean canceledOnTouchOutside;
        public int theme;
        /**
         * Layout resource that build inflates; it must be set before build is called.
         */
        public int layout;
        /**
         * Window width and height are applied only when both are nonzero.
         */
        public int width;
        public int height;
        public String title;
        /**
         * Drawable resource id; 0 leaves the icon view as the layout has it.
         */
        public int icon;

        public Builder(Context context) {
            this.context = context;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }

        public void setOnClickListener(int id, View.OnClickListener listener) {
            listeners.put(id, listener);
        }

        public SetupDialog build() {
            // With a null root, the layout_ attributes of the inflated root are ignored; window
            // size comes only from width and height below.
            SetupDialog dialog = new SetupDialog(context, theme, LayoutInflater.from(context).inflate(layout, null));
            dialog.setCancelable(cancelable);
            if (canceledOnTouchOutside != null) {
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
            // Ids that the layout does not contain are skipped without error.
            for (int i = 0; i < listeners.size(); i++) {
                View view = dialog.getView(listeners.keyAt(i));
                if (view != null) {
                    view.setOnClickListener(listeners.valueAt(i));
                }
            }
            // The title is shown only if the layout uses android.R.id.title on a TextView.
            View titleView = dialog.getView(android.R.id.title);
            if (title != null && titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
            }
            View iconView = dialog.getView(android.R.id.icon);
            if (icon != 0 && iconView instanceof ImageView) {
                ((ImageView) iconView).setImageResource(icon);
            }
            // Both dimensions must be nonzero; one of them alone is ignored.
            if (width != 0 && height != 0 && dialog.getWindow() != null) {
                dialog.getWindow().setLayout(width, height);
            }
            return dialog;
        }
    }
}
