/*
 * Abstract data-binding holder for a detail layout with a list, a progress bar, icons, several
 * text views and an ad frame. Most view references arrive through the constructor from the
 * concrete subclass. Nine more are looked up by ID on the root while the object is built. Four
 * bindable values (title, progress, click listener, selected) go through abstract setters. setDone
 * changes one view directly, outside the binding pass.
 */
package app.ui.binding;

import com.ikeyboard.theme.red.heartbeat.live.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EmoticonDetailBinding extends ViewDataBinding {
  public final View downloadButton;
  public final View unlockButton;
  public final View loadingView;
  public final View tipView;
  public final View actionContainer;
  public final android.widget.ImageView actionIcon;
  public final android.widget.TextView actionText;
  public final View progressDoneView;
  public final View doneView;
  /**
   * No observable local fields, which matches the 0 given to the superclass constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView emoticonList;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView previewText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgPlaceholder;

  @NonNull
  public final View nameBgView;

  @NonNull
  public final View namePlaceholder;

  @Bindable
  public String title;

  @Bindable
  public int progress;

  @Bindable
  public View.OnClickListener clickListener;

  @Bindable
  public boolean selected;

  public EmoticonDetailBinding(Object _bindingComponent, View _root,
      FrameLayout adContainer, AppCompatImageView iconOne, AppCompatImageView iconTwo,
      AppCompatImageView iconThree, AppCompatImageView iconFour, ProgressBar progressBar,
      androidx.recyclerview.widget.RecyclerView emoticonList, AppCompatTextView nameText,
      AppCompatTextView detailText, AppCompatTextView previewText, AppCompatTextView countText,
      AppCompatTextView statusText, View bgView, View bgPlaceholder, View nameBgView,
      View namePlaceholder) {
    // The superclass call has to come first, and only then can the ID lookups below search the
    // tree under _root.
    super(_bindingComponent, _root, 0);
    this.downloadButton = _root.findViewById(R.id.fl_emoticon_download);
    this.unlockButton = _root.findViewById(R.id.fl_emoticon_unlock);
    this.loadingView = _root.findViewById(R.id.fl_emoticon_loading);
    this.tipView = _root.findViewById(R.id.tv_emoticon_tip);
    this.actionContainer = _root.findViewById(R.id.fl_emoticon_action);
    this.actionIcon = _root.findViewById(R.id.iv_emoticon_action);
    this.actionText = _root.findViewById(R.id.tv_emoticon_action);
    this.progressDoneView = _root.findViewById(R.id.iv_download_complete);
    this.doneView = _root.findViewById(R.id.tv_emoticon_added);
    this.adContainer = adContainer;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.progressBar = progressBar;
    this.emoticonList = emoticonList;
    this.nameText = nameText;
    this.detailText = detailText;
    this.previewText = previewText;
    this.countText = countText;
    this.statusText = statusText;
    this.bgView = bgView;
    this.bgPlaceholder = bgPlaceholder;
    this.nameBgView = nameBgView;
    this.namePlaceholder = namePlaceholder;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setProgress(int progress);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSelected(boolean selected);

  /**
   * Changes visibility immediately, without setting a dirty bit or waiting for executeBindings.
   * doneView uses the same ID that the Impl maps to slot 10 and passes in as previewText, so both
   * fields point at one view. The Impl's executeBindings never sets that view's visibility, so a
   * later rebind does not undo this call.
   */
  public void setDone(boolean done) {
    doneView.setVisibility(done ? View.VISIBLE : View.GONE);
  }
}
