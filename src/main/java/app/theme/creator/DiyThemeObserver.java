/*
 * Observes one of two live values for the theme save screen and applies it to the keyboard
 * preview. Type 0 receives an Integer color for the dividers: 0 hides the inner dividers and
 * clears the bottom one, while any other value colors them all and shows them. Any other type
 * receives a Drawable set as the background of every function key, and a null drawable is ignored.
 */
package app.theme.creator;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.tortaren.DiyThemeSaveActivity;

import customtheme.PreviewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class DiyThemeObserver implements Observer {
    // 0 observes the divider color, anything else the function key background
    public final int observerType;
    /**
     * The activity whose preview holder gets updated. The holder must be set before any value
     * arrives, or an uninitialized-property exception is thrown.
     */
    public final DiyThemeSaveActivity activity;

    public DiyThemeObserver(DiyThemeSaveActivity diyThemeSaveActivity, int observerType) {
        this.observerType = observerType;
        this.activity = diyThemeSaveActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0:
                DiyThemeSaveActivity diyThemeSaveActivity = this.activity;
                Integer color = (Integer) obj;
                Intrinsics.checkNotNullParameter(diyThemeSaveActivity, "this$0");
                // Zero is fully transparent. The inner dividers are hidden outright, while the
                // bottom divider only gets a transparent background and keeps its visibility.
                if (color != null && color.intValue() == 0) {
                    PreviewHolder previewHolder = diyThemeSaveActivity.mPreviewHolder;
                    if (previewHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    for (View separator : previewHolder.dividers) {
                        separator.setVisibility(View.INVISIBLE);
                    }
                    PreviewHolder previewHolder2 = diyThemeSaveActivity.mPreviewHolder;
                    if (previewHolder2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    previewHolder2.bottomDivider.setBackgroundColor(Color.TRANSPARENT);
                    return;
                } else {
                    // Each inner divider gets the color and is made visible again, undoing an
                    // earlier zero.
                    PreviewHolder previewHolder3 = diyThemeSaveActivity.mPreviewHolder;
                    if (previewHolder3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    for (View separator2 : previewHolder3.dividers) {
                        Intrinsics.checkNotNullExpressionValue(color, "color");
                        separator2.setBackgroundColor(color.intValue());
                        separator2.setVisibility(View.VISIBLE);
                    }
                    PreviewHolder previewHolder4 = diyThemeSaveActivity.mPreviewHolder;
                    if (previewHolder4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    View bottomSeparator = previewHolder4.bottomDivider;
                    Intrinsics.checkNotNullExpressionValue(color, "color");
                    bottomSeparator.setBackgroundColor(color.intValue());
                    PreviewHolder previewHolder5 = diyThemeSaveActivity.mPreviewHolder;
                    if (previewHolder5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    previewHolder5.bottomDivider.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                DiyThemeSaveActivity diyThemeSaveActivity2 = this.activity;
                Drawable drawable = (Drawable) obj;
                Intrinsics.checkNotNullParameter(diyThemeSaveActivity2, "this$0");
                // A null drawable leaves the keys as they are.
                if (drawable == null) {
                    return;
                }
                PreviewHolder previewHolder6 = diyThemeSaveActivity2.mPreviewHolder;
                if (previewHolder6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                    throw null;
                }
                for (View functionKey : previewHolder6.functionKeys) {
                    // The same Drawable object is set on every key.
                    functionKey.setBackground(drawable);
                }
                return;
        }
    }
}
