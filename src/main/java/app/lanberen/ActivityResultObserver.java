/*
 * Another per-screen observer, whose target may be an activity or a WallpaperPreviewFragment,
 * chosen by the constructor type. It shows download progress limited to 0 to 100 and loads an icon
 * from a string source with Glide. It also sets a preview background drawable, forwards an Intent
 * as the activity result, shows a toast on download failure, and refreshes changed wallpaper rows
 * by position.
 */
package app.lanberen;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ZalleRioItemBinding;
import app.ui.binding.EmoticonDetailBinding;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.ThemeContentActivity;

import customtheme.PreviewHolder;

import display.DimenUtils;

import app.transform.ColorEffectTransform;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.ui.wallpaper.WallpaperPreviewFragment;

public final class ActivityResultObserver implements Observer {
    // Selects which screen's data this observer handles
    public final int type;
    /**
     * Typed as Object because the default branch treats it as a fragment rather than an activity.
     */
    public final Object target;

    public ActivityResultObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Shared flag that starts at 1; case 0 clears it for out-of-range progress and case 1
        // clears it for blank text.
        int i10 = 1;
        switch (type) {
            case 0:
                ZalleRioContentActivity zalleRioContentActivity = (ZalleRioContentActivity) this.target;
                Integer num = (Integer) obj;
                int zalleRioDefaultValue = ZalleRioContentActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(zalleRioContentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(num, "progress");
                // Only 0 to 100 inclusive updates the bar and label: 57 shows progress 57 and
                // title 57%, while -1 or 101 leave both unchanged.
                if (num.intValue() < 0 || num.intValue() >= 101) {
                    i10 = 0;
                }
                if (i10 != 0) {
                    ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).setProgress(num);
                    ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).setTitle(num + "%");
                }
                // The complete icon is only ever made visible here; progress below 100 never hides
                // it again.
                if (num.intValue() == 100) {
                    ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).completeIcon.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                EmoticonContentActivity emoticonContentActivity = (EmoticonContentActivity) this.target;
                String str = (String) obj;
                EmoticonContentActivity.Companion emoticonCompanion = EmoticonContentActivity.Companion;
                Intrinsics.checkNotNullParameter(emoticonContentActivity, "this$0");
                // Null or blank sources skip the load; any other string goes to Glide with the
                // same center-crop transform and placeholders as the icon load elsewhere.
                if (str == null || StringsKt.isBlank(str)) {
                    i10 = 0;
                }
                if (i10 == 0) {
                    return;
                }
                Glide.with(emoticonContentActivity).load(str).placeholder(R.drawable.placeholder_icon).error(R.drawable.placeholder_icon).apply(new RequestOptions().centerCrop().transform(new ColorEffectTransform(DimenUtils.dpToPx(emoticonContentActivity, 2.0f)))).into(((EmoticonDetailBinding) emoticonContentActivity.getBinding()).iconThree);
                return;
            case 2:
                DiyThemeSaveActivity diyThemeSaveActivity = (DiyThemeSaveActivity) this.target;
                Drawable drawable = (Drawable) obj;
                int diyDefaultValue = DiyThemeSaveActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(diyThemeSaveActivity, "this$0");
                // A null drawable leaves the current background; a non-null one needs the preview
                // holder, and its absence throws.
                if (drawable != null) {
                    PreviewHolder diyPreviewHolder = diyThemeSaveActivity.mPreviewHolder;
                    if (diyPreviewHolder != null) {
                        diyPreviewHolder.space.setBackground(drawable);
                        return;
                    } else {
                        Intrinsics.throwUninitializedProperty("mPreviewHolder");
                        throw null;
                    }
                }
                return;
            case 3:
                Sticker2ContentActivity sticker2ContentActivity = (Sticker2ContentActivity) this.target;
                Intent intent = (Intent) obj;
                Sticker2ContentActivity.Companion stickerCompanion = Sticker2ContentActivity.Companion;
                Intrinsics.checkNotNullParameter(sticker2ContentActivity, "this$0");
                // Passes the emitted Intent, which may be null, back as this activity's result
                // with the code shown; the activity is not finished here.
                sticker2ContentActivity.setResult(32768, intent);
                return;
            case 4:
                ThemeContentActivity themeContentActivity = (ThemeContentActivity) this.target;
                Boolean bool = (Boolean) obj;
                ThemeContentActivity.IntentFactory intentFactory = ThemeContentActivity.factory;
                Intrinsics.checkNotNullParameter(themeContentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "failed");
                // The toast appears only for true; false does nothing and null throws on the check
                // above.
                if (bool.booleanValue()) {
                    themeContentActivity.showToast(R.string.download_failed);
                    return;
                }
                return;
            default:
                WallpaperPreviewFragment wallpaperPreviewFragment = (WallpaperPreviewFragment) this.target;
                List list = (List) obj;
                int initialOffset = WallpaperPreviewFragment.INITIAL_OFFSET;
                Intrinsics.checkNotNullParameter(wallpaperPreviewFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "changed");
                // Each element is a changed adapter position and each is refreshed on its own, so
                // an empty list does nothing and the adapter is only checked once a position
                // arrives.
                for (Number number : (Iterable<Number>) list) {
                    int intValue = number.intValue();
                    RecyclerView.Adapter adapter = wallpaperPreviewFragment.wallpaperAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(intValue);
                    } else {
                        Intrinsics.throwUninitializedProperty("wallpaperAdapter");
                        throw null;
                    }
                }
                return;
        }
    }
}
