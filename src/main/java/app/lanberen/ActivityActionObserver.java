/*
 * Handles observed values for six screens, choosing the branch by the type given at construction.
 * Each branch casts both the owner activity and the emitted value to what that screen expects.
 * Three branches turn a boolean into a launch of KeyboardTryActivity with a content kind and a
 * download flag. The other three load an icon with Glide, map a volume factor onto a seek bar, or
 * open a designer page.
 */
package app.lanberen;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import base.BindingActivity;

import app.ui.binding.EmoticonDetailBinding;
import app.ui.binding.SeekBarEditBinding;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.sound.ui.KeyboardSoundTryActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.DesignerActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.ThemeContentActivity;

import display.DimenUtils;

import util.FeatureGate;

import app.transform.ColorEffectTransform;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityActionObserver implements Observer {
    // Selects which activity's data this observer handles
    public final int type;
    public final BindingActivity activity;

    public ActivityActionObserver(BindingActivity bindingActivity, int type) {
        this.type = type;
        this.activity = bindingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Types 0 to 4 pick the matching case; any other value goes to default, which casts the
        // owner to ThemeContentActivity, so a mismatched owner or value type throws
        // ClassCastException.
        switch (type) {
            case 0:
                ZalleRioContentActivity zalleRioContentActivity = (ZalleRioContentActivity) this.activity;
                Boolean bool = (Boolean) obj;
                int zalleRioDefaultValue = ZalleRioContentActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(zalleRioContentActivity, "this$0");
                // A null value throws here rather than being treated as false.
                Intrinsics.checkNotNullExpressionValue(bool, "applied");
                // Only true navigates: the try screen gets type font with key_download true, and
                // this screen finishes; false leaves everything as it was.
                if (bool.booleanValue()) {
                    Intent intent = new Intent(zalleRioContentActivity, KeyboardTryActivity.class);
                    intent.putExtra("type", "font");
                    intent.putExtra("key_download", true);
                    zalleRioContentActivity.startActivity(intent);
                    zalleRioContentActivity.finish();
                    return;
                }
                return;
            case 1:
                EmoticonContentActivity emoticonContentActivity = (EmoticonContentActivity) this.activity;
                Integer num = (Integer) obj;
                EmoticonContentActivity.Companion emoticonCompanion = EmoticonContentActivity.Companion;
                Intrinsics.checkNotNullParameter(emoticonContentActivity, "this$0");
                // Zero counts as no icon and is skipped; null is not caught here and is passed on
                // to Glide.
                if (num != null && num.intValue() == 0) {
                    return;
                }
                // Loads the resource id center-cropped through ColorEffectTransform, using 2 dp
                // converted to pixels, and shows the same placeholder while loading and on error.
                Glide.with(emoticonContentActivity).load(num).placeholder(R.drawable.placeholder_icon).error(R.drawable.placeholder_icon).apply(new RequestOptions().centerCrop().transform(new ColorEffectTransform(DimenUtils.dpToPx(emoticonContentActivity, 2.0f)))).into(((EmoticonDetailBinding) emoticonContentActivity.getBinding()).iconThree);
                return;
            case 2:
                KeyboardSoundTryActivity keyboardSoundTryActivity = (KeyboardSoundTryActivity) this.activity;
                Float factor = (Float) obj;
                KeyboardSoundTryActivity.Companion soundTryCompanion = KeyboardSoundTryActivity.Companion;
                Intrinsics.checkNotNullParameter(keyboardSoundTryActivity, "this$0");
                ProgressBar progressBar = ((SeekBarEditBinding) keyboardSoundTryActivity.getBinding()).seekBar;
                float max = ((SeekBarEditBinding) keyboardSoundTryActivity.getBinding()).seekBar.getMax();
                Intrinsics.checkNotNullExpressionValue(factor, "volumeFactor");
                // Scales the factor by the bar maximum and truncates toward zero: factor 0.35 with
                // max 100 gives progress 35, and 0.999 gives 99.
                progressBar.setProgress((int) (factor.floatValue() * max));
                return;
            case 3:
                DiyThemeSaveActivity diyThemeSaveActivity = (DiyThemeSaveActivity) this.activity;
                Boolean bool2 = (Boolean) obj;
                int diyDefaultValue = DiyThemeSaveActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(diyThemeSaveActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool2, "exit");
                // The try screen opens only when exit is true and FeatureGate allows it for this
                // activity, and it then gets key_download false.
                if (bool2.booleanValue() && FeatureGate.isEnabled(diyThemeSaveActivity)) {
                    Intent intent2 = new Intent(diyThemeSaveActivity, KeyboardTryActivity.class);
                    intent2.putExtra("type", "diy");
                    intent2.putExtra("key_download", false);
                    diyThemeSaveActivity.startActivity(intent2);
                }
                // Finishing here does not depend on the value, unlike the font and sticker
                // branches, so false still closes the save screen.
                diyThemeSaveActivity.finish();
                return;
            case 4:
                Sticker2ContentActivity sticker2ContentActivity = (Sticker2ContentActivity) this.activity;
                Boolean bool3 = (Boolean) obj;
                Sticker2ContentActivity.Companion stickerCompanion = Sticker2ContentActivity.Companion;
                Intrinsics.checkNotNullParameter(sticker2ContentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool3, "exit");
                if (bool3.booleanValue()) {
                    Intent intent3 = new Intent(sticker2ContentActivity, KeyboardTryActivity.class);
                    intent3.putExtra("type", "sticker2");
                    intent3.putExtra("key_download", true);
                    sticker2ContentActivity.startActivity(intent3);
                    sticker2ContentActivity.finish();
                    return;
                }
                return;
            default:
                ThemeContentActivity themeContentActivity = (ThemeContentActivity) this.activity;
                Designer designer = (Designer) obj;
                ThemeContentActivity.IntentFactory intentFactory = ThemeContentActivity.factory;
                Intrinsics.checkNotNullParameter(themeContentActivity, "this$0");
                // A null designer is ignored; otherwise it is passed as a Parcelable under
                // key_designer and the theme screen stays open.
                if (designer != null) {
                    Intent intent4 = new Intent(themeContentActivity, DesignerActivity.class);
                    intent4.putExtra("key_designer", (Parcelable) designer);
                    themeContentActivity.startActivity(intent4);
                    return;
                }
                return;
        }
    }
}
