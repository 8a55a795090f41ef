/*
 * Abstract data binding base that holds references to a large set of views plus four bindable
 * values: a click listener, a visibility flag, status text and a progress number. Nineteen views
 * arrive through the constructor, and nine more are looked up by id under the root during
 * construction. Subclasses implement the four setters and decide how the stored values reach the
 * views, since no binding logic runs here.
 */
package app.ui.binding;

import com.ikeyboard.theme.red.heartbeat.live.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ThemeDetailBinding extends ViewDataBinding {
    /**
     * Set by findViewById, which returns null when no view under the root has the id. Unlike the
     * annotated fields below, these nine can therefore be null.
     */
    public final android.widget.ImageView avatarImage;
    public final View progressLayout;
    public final View downloadLayout;
    public final View applyLayout;
    public final View unlockLayout;
    public final View actionContainer;
    public final android.widget.ImageView actionIcon;
    public final android.widget.TextView actionText;
    public final View progressDoneView;
    public static final int layoutId;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconOne;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconTwo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconThree;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconFour;
    @NonNull
    public final android.widget.ImageView previewImage;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contentList;
    @NonNull
    public final androidx.core.widget.NestedScrollView contentScroll;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView detailText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView previewText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView applyText;
    @NonNull
    public final android.view.View bgView;
    @NonNull
    public final android.view.View bgPlaceholder;
    @NonNull
    public final android.view.View nameBgView;
    @NonNull
    public final android.view.View namePlaceholder;
    /**
     * The bindable fields hold the last values passed to the setters, and this class reads none of
     * them itself.
     */
    @Bindable
    public android.view.View.OnClickListener mClickListener;
    @Bindable
    public boolean mVisible;
    @Bindable
    public String mStatusText;
    @Bindable
    public int mProgress;

    static {
        layoutId = 0;
    }

    public ThemeDetailBinding(Object _bindingComponent, View _root
            , android.widget.FrameLayout adContainer, androidx.cardview.widget.CardView card
            , androidx.appcompat.widget.AppCompatImageView iconOne, androidx.appcompat.widget.AppCompatImageView iconTwo, androidx.appcompat.widget.AppCompatImageView iconThree, androidx.appcompat.widget.AppCompatImageView iconFour, android.widget.ImageView previewImage, android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView contentList, androidx.core.widget.NestedScrollView contentScroll, androidx.appcompat.widget.AppCompatTextView nameText, androidx.appcompat.widget.AppCompatTextView detailText, androidx.appcompat.widget.AppCompatTextView previewText, androidx.appcompat.widget.AppCompatTextView statusTextView
            , androidx.appcompat.widget.AppCompatTextView applyText, android.view.View bgView, android.view.View bgPlaceholder, android.view.View nameBgView, android.view.View namePlaceholder) {
        // Zero observable local fields, so no observable objects are tracked for field changes.
        super(_bindingComponent, _root, 0);
        // Each lookup searches the tree under the root once, at construction, so views added later
        // are not picked up. The image and text fields are typed by assignment, so a view of
        // another type under that id throws ClassCastException here.
        this.avatarImage = _root.findViewById(R.id.iv_sticker2_avatar);
        this.progressLayout = _root.findViewById(R.id.fl_sticker2_progress);
        this.downloadLayout = _root.findViewById(R.id.fl_sticker2_download);
        this.applyLayout = _root.findViewById(R.id.fl_sticker2_apply);
        this.unlockLayout = _root.findViewById(R.id.fl_sticker2_unlock);
        this.actionContainer = _root.findViewById(R.id.fl_sticker2_action);
        this.actionIcon = _root.findViewById(R.id.iv_sticker2_action);
        this.actionText = _root.findViewById(R.id.tv_sticker2_action);
        // The same id, iv_download_complete, appears in SoundDetailBindingImpl's id table at slot
        // 14.
        this.progressDoneView = _root.findViewById(R.id.iv_download_complete);
        // The passed-in views are stored without checks, and the @NonNull annotations are not
        // enforced at runtime.
        this.adContainer = adContainer;
        this.card = card;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.previewImage = previewImage;
        this.progressBar = progressBar;
        this.contentList = contentList;
        this.contentScroll = contentScroll;
        this.nameText = nameText;
        this.detailText = detailText;
        this.previewText = previewText;
        this.statusTextView = statusTextView;
        this.applyText = applyText;
        this.bgView = bgView;
        this.bgPlaceholder = bgPlaceholder;
        this.nameBgView = nameBgView;
        this.namePlaceholder = namePlaceholder;
    }

    /**
     * All four setters are abstract, so only a subclass defines how each value reaches the views.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    public abstract void setVisible(boolean Visible);
    public abstract void setStatusText(@Nullable String StatusText);
    public abstract void setProgress(int Progress);
}
