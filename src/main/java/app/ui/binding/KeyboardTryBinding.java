/*
 * Abstract data binding base that stores six views passed in by a subclass and declares two
 * bindable values, a click listener and a visibility flag. A subclass implements the two setters
 * and reads mClickListener and mVisible when it applies bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class KeyboardTryBinding extends ViewDataBinding {
    public static final int layoutId;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatImageView actionImage;

    @NonNull
    public final View background;

    /**
     * Stored exactly as given, null included. KeyboardTryBindingImpl applies it to three views at
     * once.
     */
    @Bindable
    public View.OnClickListener mClickListener;

    /**
     * KeyboardTryBindingImpl reads this as View.VISIBLE when true and View.GONE when false.
     */
    @Bindable
    public boolean mVisible;

    static {
        layoutId = 0;
    }

    public KeyboardTryBinding(Object _bindingComponent, View _root,
            FrameLayout adContainer, AppCompatEditText editText,
            AppCompatTextView titleText, ImageView imageView, AppCompatImageView actionImage,
            View background) {
        // The zero tells ViewDataBinding there are no observable local fields to track.
        super(_bindingComponent, _root, 0);
        this.adContainer = adContainer;
        this.editText = editText;
        this.titleText = titleText;
        this.imageView = imageView;
        this.actionImage = actionImage;
        this.background = background;
    }

    public abstract void setVisible(boolean visible);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
