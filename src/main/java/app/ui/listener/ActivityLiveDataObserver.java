/*
 * LiveData observer that routes each emitted value to one of three activity screens, chosen by the
 * mode given at construction. Mode 0 reads the value as an Integer download percentage for an
 * emoticon screen. Mode 1 reads it as a Drawable for a DIY theme preview background. Any other
 * mode reads it as a Boolean that closes a theme screen when true. The activity must be of the
 * class its mode casts to, or onChanged throws ClassCastException.
 */
package app.ui.listener;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.Observer;

import base.BindingActivity;

import app.ui.binding.EmoticonDetailBinding;

import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.ThemeContentActivity;

import customtheme.PreviewHolder;

public final class ActivityLiveDataObserver implements Observer<Object> {
    // Selects which activity callback this instance serves.
    public final int mode;
    public final BindingActivity activity;

    public ActivityLiveDataObserver(BindingActivity bindingActivity, int mode) {
        this.mode = mode;
        this.activity = bindingActivity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                BindingActivity emoticonActivity = (EmoticonContentActivity) this.activity;
                Integer progress = (Integer) object;
                // The value is unboxed, so it must not be null. Only 0 to 100 reach the binding:
                // 42 sets the bar to 42 and the title to "42%", while -1 or 150 leave both
                // unchanged.
                int value = progress;
                if (value >= 0 && value < 101) {
                    ((EmoticonDetailBinding) emoticonActivity.getBinding()).setProgress(progress);
                    ((EmoticonDetailBinding) emoticonActivity.getBinding()).setTitle(progress + "%");
                }
                // Checked separately from the range test, so only exactly 100 reveals the done
                // view, and nothing here hides it again.
                if (progress.intValue() == 100) {
                    ((EmoticonDetailBinding) emoticonActivity.getBinding()).progressDoneView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                DiyThemeSaveActivity diyThemeActivity = (DiyThemeSaveActivity) this.activity;
                Drawable drawable = (Drawable) object;
                // Drawables that are not bitmaps, such as colour drawables, are ignored because
                // the preview holder takes a Bitmap.
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    PreviewHolder previewHolder = diyThemeActivity.mPreviewHolder;
                    previewHolder.setBackgroundBitmap(((BitmapDrawable) drawable).getBitmap());
                }
                return;
            }
            default: {
                BaseActivity themeActivity = (ThemeContentActivity) this.activity;
                Boolean exit = (Boolean) object;
                if (exit) {
                    themeActivity.finish();
                }
                return;
            }
        }
    }
}
