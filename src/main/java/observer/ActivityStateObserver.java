/*
 * Drives five screen-state updates from LiveData, picking the branch by the type index fixed at
 * construction and casting the shared host and emitted value to that branch's types. It shows the
 * sound action button when enabled turns true, paints every DIY preview key with a drawable, and
 * fills in the sticker name. For the theme screen it maps a ThemeUnlockState to button
 * visibilities plus the downloading and preview-mode flags on the binding. Every mapped theme
 * state sets downloading, preview mode and all three action buttons explicitly, so the screen's
 * final layout does not depend on the previous state.
 */
package observer;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.Observer;

import base.BindingActivity;

import customtheme.PreviewHolder;

import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.ThemeContentActivity;

import kotlin.text.StringsKt;

import runnables.ActivityRunnable;

import app.content.viewmodel.ThemeUnlockState;
import app.ui.binding.ActivityThemeContentBinding;
import app.ui.binding.BaseSoundDetailBinding;
import app.ui.binding.ThemeDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStateObserver implements Observer {
    /**
     * Branch selector: 0 to 2 pick their own case, and any other value runs the theme-state
     * branch.
     */
    public final int type;
    /**
     * Must be the activity class the selected branch casts to.
     */
    public final BindingActivity host;

    @Override
    public final void onChanged(final Object o) {
        switch (type) {
            case 0: {
                final SoundContentActivity soundContentActivity = (SoundContentActivity)host;
                final Boolean b = (Boolean)o;
                Intrinsics.checkNotNullParameter(soundContentActivity, "this$0");
                // A null Boolean throws here instead of reading as false; false leaves the button
                // untouched, so this branch only ever shows it.
                Intrinsics.checkNotNullExpressionValue(b, "enabled");
                if (b) {
                    ((BaseSoundDetailBinding)soundContentActivity.getBinding()).actionButton.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                final DiyThemeSaveActivity diyThemeSaveActivity = (DiyThemeSaveActivity)host;
                final Drawable drawable = (Drawable)o;
                Intrinsics.checkNotNullParameter(diyThemeSaveActivity, "this$0");
                // A null drawable skips the update, so the keys keep their current background.
                if (drawable != null) {
                    final PreviewHolder previewHolder = diyThemeSaveActivity.mPreviewHolder;
                    // The preview holder must be assigned before any drawable is delivered, or
                    // this throws.
                    if (previewHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    final View[] keys = previewHolder.keys;
                    Intrinsics.checkNotNullExpressionValue(keys, "mPreviewHolder.keys");
                    for (int length = keys.length, i = 0; i < length; ++i) {
                        keys[i].setBackground(drawable);
                    }
                }
                return;
            }
            case 2: {
                final Sticker2ContentActivity sticker2ContentActivity = (Sticker2ContentActivity)host;
                final String s = (String)o;
                Intrinsics.checkNotNullParameter(sticker2ContentActivity, "this$0");
                ((ThemeDetailBinding)sticker2ContentActivity.getBinding()).namePlaceholder.setVisibility(View.GONE);
                // namePlaceholder is hidden for every value, but nameText is set only for a
                // non-null, non-blank name, so a blank value leaves the previous text in place.
                if (((s == null || StringsKt.isBlank(s)) ? 1 : 0) == 0) {
                    ((ThemeDetailBinding)sticker2ContentActivity.getBinding()).nameText.setText(s);
                }
                return;
            }
            default: {
                final ThemeContentActivity themeContentActivity = (ThemeContentActivity)host;
                final ThemeUnlockState themeUnlockState = (ThemeUnlockState)o;
                Intrinsics.checkNotNullParameter(themeContentActivity, "this$0");
                // A null state maps to -1 and falls to default, changing nothing. Otherwise the
                // ordinal is looked up in the activity's WhenMappings table, so the case labels
                // are table entries, not ordinals, and any unmapped state also lands in default.
                switch ((themeUnlockState == null) ? -1 : ThemeContentActivity.WhenMappings.$SwitchMap$themedetail$ThemeUnlockState[themeUnlockState.ordinal()]) {
                    default: {
                        return;
                    }
                    // While downloading, all three action buttons are hidden and preview mode is
                    // off.
                    case 6: {
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).setDownloading(true);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).downloadButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).unlockButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).applyButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).setPreviewMode(false);
                        return;
                    }
                    // Only the apply button is visible here, with downloading and preview both
                    // off.
                    case 5: {
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).setDownloading(false);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).downloadButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).unlockButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).applyButton.setVisibility(View.VISIBLE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).setPreviewMode(false);
                        return;
                    }
                    // Preview mode hides the action buttons, container, designer text and size
                    // label and clears the root background. The runnable is posted to the preview
                    // image so it runs on a later main-thread turn rather than inside this
                    // callback.
                    case 4: {
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).setPreviewMode(true);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).downloadButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).unlockButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).applyButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).setDownloading(false);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).layoutContainer.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).designerText.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).themeSize.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).getRoot().setBackground(null);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).previewImage.post(new ActivityRunnable(themeContentActivity, 7));
                        return;
                    }
                    // Ends in the same state as case 5: apply visible, download and unlock hidden,
                    // downloading and preview off.
                    case 3: {
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).applyButton.setVisibility(View.VISIBLE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).downloadButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).unlockButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).setPreviewMode(false);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).setDownloading(false);
                        return;
                    }
                    // Only the unlock button is visible, with downloading and preview off.
                    case 2: {
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).unlockButton.setVisibility(View.VISIBLE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).downloadButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).applyButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).setPreviewMode(false);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).setDownloading(false);
                        return;
                    }
                    // Only the download button is visible, with downloading and preview off.
                    case 1: {
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).downloadButton.setVisibility(View.VISIBLE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).unlockButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).applyButton.setVisibility(View.GONE);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).setPreviewMode(false);
                        ((ActivityThemeContentBinding)themeContentActivity.getBinding()).setDownloading(false);
                        return;
                    }
                }
            }
        }
    }

    /**
     * The index and host are stored as given and checked only by the casts in onChanged.
     */
    public ActivityStateObserver(BindingActivity activity, int i) {
        type = i;
        host = activity;
    }
}
