/*
 * An abstract data binding for a sound detail screen. The constructor stores the views passed in
 * by the subclass and looks up four more by id from the root. The @Bindable fields hold a click
 * listener, a visibility flag, status text and progress, and subclasses set them through the
 * abstract setters. setApplied is the only concrete setter, and it changes the applied label's
 * visibility directly.
 */
package app.ui.binding;

import com.ikeyboard.theme.red.heartbeat.live.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the sound detail binding: the views of activity_sound_content and the values the
 * implementation binds to them.
 */
public abstract class BaseSoundDetailBinding extends ViewDataBinding {
    public final View actionButton;
    public final View applyLayout;
    public final View progressLayout;
    /**
     * findViewById's generic return type is inferred as ImageView here, so a different view class
     * at that id fails with a ClassCastException on assignment.
     */
    public final android.widget.ImageView coverImage;
    public final FrameLayout adContainer;
    public final FrameLayout downloadLayout;
    public final AppCompatImageView completeIcon;
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView previewImage;
    public final AppCompatImageView iconRight;
    public final AppCompatImageView mboundView2;
    public final ProgressBar pbDownload;
    public final AppCompatTextView statusTextView;
    public final AppCompatTextView appliedText;
    public final AppCompatTextView actionText;
    public final AppCompatTextView titleText;
    public final View actionDivider;

    @Bindable
    public View.OnClickListener mClickListener;
    @Bindable
    public boolean mVisible;
    @Bindable
    public String mStatusText;
    @Bindable
    public int mProgress;

    public BaseSoundDetailBinding(Object bindingComponent, View root, FrameLayout adContainer,
            FrameLayout downloadLayout, AppCompatImageView completeIcon, AppCompatImageView iconLeft,
            AppCompatImageView previewImage, AppCompatImageView iconRight, AppCompatImageView mboundView2,
            ProgressBar pbDownload, AppCompatTextView statusTextView, AppCompatTextView appliedText,
            AppCompatTextView actionText, AppCompatTextView titleText, View actionDivider) {
        // Zero observable local fields are passed to ViewDataBinding.
        super(bindingComponent, root, 0);
        // These four views come from id lookups on the root, not from parameters. findViewById
        // returns null when an id is absent, so unlike the injected views they may be null.
        this.actionButton = root.findViewById(R.id.fl_sound_action);
        this.applyLayout = root.findViewById(R.id.fl_sound_apply);
        this.progressLayout = root.findViewById(R.id.fl_sound_progress);
        this.coverImage = root.findViewById(R.id.iv_sound_cover);
        this.adContainer = adContainer;
        this.downloadLayout = downloadLayout;
        this.completeIcon = completeIcon;
        this.iconLeft = iconLeft;
        this.previewImage = previewImage;
        this.iconRight = iconRight;
        this.mboundView2 = mboundView2;
        this.pbDownload = pbDownload;
        this.statusTextView = statusTextView;
        this.appliedText = appliedText;
        this.actionText = actionText;
        this.titleText = titleText;
        this.actionDivider = actionDivider;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setVisible(boolean visible);

    public abstract void setStatusText(@Nullable String statusText);

    public abstract void setProgress(int progress);

    /**
     * GONE rather than INVISIBLE, so a hidden label also gives up its space in the layout.
     */
    public void setApplied(boolean applied) {
        appliedText.setVisibility(applied ? View.VISIBLE : View.GONE);
    }
}
