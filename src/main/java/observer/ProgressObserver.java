/*
 * Feeds four LiveData streams into activity screens, with the branch picked by the type index
 * given at construction and the host and value cast to that branch's types. It reports sound
 * progress as a bar value and percent text, colors every DIY preview key, sets the sticker name
 * with a leading GIF icon, and shows the theme size in megabytes. A mismatched host or value type
 * throws ClassCastException on the first emission.
 */
package observer;

import android.view.View;

import androidx.lifecycle.Observer;

import base.BindingActivity;

import customtheme.PreviewHolder;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.ThemeContentActivity;

import kotlin.text.StringsKt;

import display.DimenUtils;

import app.startup.AppContext;
import app.ui.binding.ActivityThemeContentBinding;
import app.ui.binding.BaseSoundDetailBinding;
import app.ui.binding.ThemeDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressObserver implements Observer {
    public final int type;
    public final BindingActivity host;

    @Override
    public final void onChanged(final Object o) {
        switch (type) {
            case 0: {
                final SoundContentActivity soundContentActivity = (SoundContentActivity)host;
                final Integer n2 = (Integer)o;
                Intrinsics.checkNotNullParameter(soundContentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(n2, "progress");
                final int intValue = n2;
                // The double negation reduces to 0 <= progress <= 100. For example, 42 sets the
                // bar to 42 and the text to "42%", while -1 or 101 leave both unchanged.
                if (!((0 <= intValue && intValue < 101) ^ true)) {
                    ((BaseSoundDetailBinding)soundContentActivity.getBinding()).setProgress(n2);
                    final StringBuilder sb = new StringBuilder();
                    sb.append(n2);
                    sb.append('%');
                    ((BaseSoundDetailBinding)soundContentActivity.getBinding()).setStatusText(sb.toString());
                }
                // This check is separate from the range test, and this observer only ever shows
                // the complete icon, never hides it again.
                if (n2.intValue() == 100) {
                    ((BaseSoundDetailBinding)soundContentActivity.getBinding()).completeIcon.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                final DiyThemeSaveActivity diyThemeSaveActivity = (DiyThemeSaveActivity)host;
                final Integer n3 = (Integer)o;
                Intrinsics.checkNotNullParameter(diyThemeSaveActivity, "this$0");
                final PreviewHolder previewHolder = diyThemeSaveActivity.mPreviewHolder;
                // Throws if the preview holder is not assigned yet, before the color is even
                // inspected.
                if (previewHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                    throw null;
                }
                final View[] keys = previewHolder.keys;
                Intrinsics.checkNotNullExpressionValue(keys, "mPreviewHolder.keys");
                for (int length = keys.length, i = 0; i < length; ++i) {
                    final View view = keys[i];
                    // The null check on the color sits inside the loop, so when there are no keys
                    // a null color passes without error.
                    Intrinsics.checkNotNullExpressionValue(n3, "color");
                    // The Integer unboxes to a packed ARGB color int and is applied as a flat
                    // background to every key.
                    view.setBackgroundColor((int)n3);
                }
                return;
            }
            case 2: {
                final Sticker2ContentActivity sticker2ContentActivity = (Sticker2ContentActivity)host;
                final String s = (String)o;
                Intrinsics.checkNotNullParameter(sticker2ContentActivity, "this$0");
                ((ThemeDetailBinding)sticker2ContentActivity.getBinding()).namePlaceholder.setVisibility(View.GONE);
                // For a non-blank name, ic_gifsticker is drawn on the left of the text, with 5 dp
                // of padding converted to pixels for the current display density.
                if (((s == null || StringsKt.isBlank(s)) ? 1 : 0) == 0) {
                    ((ThemeDetailBinding)sticker2ContentActivity.getBinding()).nameText.setText(s);
                    ((ThemeDetailBinding)sticker2ContentActivity.getBinding()).nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gifsticker, 0, 0, 0);
                    ((ThemeDetailBinding)sticker2ContentActivity.getBinding()).nameText.setCompoundDrawablePadding(DimenUtils.dpToPx(AppContext.getInstance().getContext(), 5.0f));
                }
                return;
            }
            default: {
                final ThemeContentActivity themeContentActivity = (ThemeContentActivity)host;
                final Long n = (Long)o;
                Intrinsics.checkNotNullParameter(themeContentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(n, "size");
                // Zero or negative sizes leave the label as it was. For example, 3145728 bytes
                // divided by 1048576 gives 3.0, which is passed to the theme_download_size format.
                if (n > 0L) {
                    // Size in bytes shown in megabytes
                    ((ActivityThemeContentBinding)themeContentActivity.getBinding()).themeSize.setText(themeContentActivity.getString(R.string.theme_download_size, new Object[] { n / 1048576.0f }));
                    ((ActivityThemeContentBinding)themeContentActivity.getBinding()).themeSize.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    public ProgressObserver(BindingActivity activity, int i) {
        type = i;
        host = activity;
    }
}
