/*
 * Declares an abstract data-binding holder for the theme content screen: final references to its
 * widgets, plus bindable state that a concrete subclass turns into view updates. Most widgets come
 * in through the constructor after the subclass maps them from the inflated layout, while six are
 * looked up by id under the root view. The abstract setters are meant to store a value, mark it
 * dirty and request a rebind, so the views change on the next binding pass rather than at once.
 * inflate and the two visibility helpers act directly, outside that pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ikeyboard.theme.red.heartbeat.live.R;

import com.bralerix.widget.RatioImageView;

public abstract class ActivityThemeContentBinding extends ViewDataBinding {
    public final View downloadButton;
    public final View unlockButton;
    public final View applyButton;
    public final android.widget.ImageView previewImage;
    public final android.widget.ImageView avatarImage;
    public final android.widget.TextView designerText;
    public ActivityThemeContentBinding(Object _bindingComponent, View _root
            , FrameLayout adContainer
            , RatioImageView bannerImage
            , AppCompatImageView favoritesIcon
            , AppCompatImageView downloadCompleteIcon
            , AppCompatImageView likeIcon
            , AppCompatImageView downloadIcon
            , ProgressBar adLoadingBar
            , ProgressBar downloadBar
            , RelativeLayout layoutContainer
            , NestedScrollView scrollView
            , AppCompatTextView themeAuthor
            , AppCompatTextView themeName
            , AppCompatTextView appliedText
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , AppCompatTextView themeSize
            , View actionDivider
            , View blankView
            , View reserveView
    ) {
        // The 0 tells the superclass that this binding watches no observable fields, so no change
        // listeners are set up.
        super(_bindingComponent, _root, 0);
        this.downloadButton = _root.findViewById(R.id.tv_theme_download);
        this.unlockButton = _root.findViewById(R.id.view_ad_unlock);
        this.applyButton = _root.findViewById(R.id.tv_theme_apply);
        this.previewImage = _root.findViewById(R.id.image_preview);
        this.avatarImage = _root.findViewById(R.id.iv_author_avatar);
        this.designerText = _root.findViewById(R.id.tv_author_name);
        // Arguments are stored as given; the subclass decides which array slot fills each one, so
        // this argument order must match its casts.
        this.adContainer = adContainer;
        this.bannerImage = bannerImage;
        this.favoritesIcon = favoritesIcon;
        this.downloadCompleteIcon = downloadCompleteIcon;
        this.likeIcon = likeIcon;
        this.downloadIcon = downloadIcon;
        this.adLoadingBar = adLoadingBar;
        this.downloadBar = downloadBar;
        this.layoutContainer = layoutContainer;
        this.scrollView = scrollView;
        this.themeAuthor = themeAuthor;
        this.themeName = themeName;
        this.appliedText = appliedText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.themeSize = themeSize;
        this.actionDivider = actionDivider;
        this.blankView = blankView;
        this.reserveView = reserveView;
    }

    public static final int DEFAULT_STATE = 0;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RatioImageView bannerImage;

    @NonNull
    public final AppCompatImageView downloadIcon;

    @NonNull
    public final ProgressBar adLoadingBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView themeAuthor;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView downloadCompleteIcon;

    @NonNull
    public final AppCompatTextView themeName;

    @NonNull
    public final View reserveView;

    @NonNull
    public final View actionDivider;

    @NonNull
    public final AppCompatTextView appliedText;

    @NonNull
    public final AppCompatTextView themeSize;

    @NonNull
    public final RelativeLayout layoutContainer;

    @NonNull
    public final AppCompatImageView likeIcon;

    @NonNull
    public final AppCompatImageView favoritesIcon;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final View blankView;

    @NonNull
    public final ProgressBar downloadBar;

    /**
     * Bindable fields are read by the subclass's executeBindings; assigning one directly does not
     * mark it dirty, so use the setter or setVariable to get the views refreshed.
     */
    @Bindable
    public View.OnClickListener clickListener;

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Has no abstract setter; the subclass assigns it inside setVariable, which also marks its
     * dirty bit and notifies.
     */
    @Bindable
    public String title;

    @Bindable
    public String subtitle;

    public abstract void setSubtitle(@Nullable String subtitle);

    @Bindable
    public int progress;

    public abstract void setProgress(int progress);

    @Bindable
    public boolean expanded;

    public abstract void setExpanded(boolean expanded);

    @Bindable
    public boolean visible;

    public abstract void setVisible(boolean visible);

    /**
     * Like title, it only triggers a rebind when set through setVariable.
     */
    @Bindable
    public boolean selected;

    /**
     * Inflates with no parent and attachToParent false, so the caller must add getRoot() to a
     * container itself; the binding that DataBindingUtil returns for this layout is cast to this
     * type.
     */
    public static ActivityThemeContentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_theme_content, null, false);
    }

    /**
     * Changes downloadBar at once, outside the dirty-flag cycle: true gives VISIBLE, false gives
     * GONE, which also frees its space in the layout.
     */
    public void setDownloading(boolean downloading) {
        downloadBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
    }

    /**
     * Inverted mapping: previewMode true hides adContainer with GONE, and false shows it.
     */
    public void setPreviewMode(boolean previewMode) {
        adContainer.setVisibility(previewMode ? View.GONE : View.VISIBLE);
    }
}
