/*
 * Updates text and layout state on five screens from observed values, chosen by the constructor
 * type. It fills content and status text when non-blank and opens the sound try screen on exit. It
 * switches the sticker download, progress and apply layouts by ApplyState, and shows theme
 * download progress limited to 0 to 100, with a completion icon at 100. Each branch casts the
 * owner and the value to its own types, so the type must match the activity that registered the
 * observer.
 */
package app.lanberen;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import base.BindingActivity;

import app.ui.binding.ActivityThemeContentBinding;
import app.ui.binding.ZalleRioItemBinding;
import app.ui.binding.EmoticonDetailBinding;
import app.ui.binding.ThemeDetailBinding;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.sound.ui.KeyboardSoundTryActivity;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.ThemeContentActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.content.viewmodel.ApplyState;

public final class ActivityTextObserver implements Observer {
    // Selects which activity's data this observer handles
    public final int type;
    public final BindingActivity activity;

    public ActivityTextObserver(BindingActivity bindingActivity, int type) {
        this.type = type;
        this.activity = bindingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Types 0 to 3 pick a case; any other value reaches default, which expects a
        // ThemeContentActivity owner and an Integer value.
        switch (type) {
            case 0:
                ZalleRioContentActivity zalleRioContentActivity = (ZalleRioContentActivity) this.activity;
                String str = (String) obj;
                int zalleRioDefaultValue = ZalleRioContentActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(zalleRioContentActivity, "this$0");
                // A null content string throws here; blank strings keep the existing text.
                Intrinsics.checkNotNullExpressionValue(str, "content");
                if (!StringsKt.isBlank(str)) {
                    ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).contentText.setText(str);
                    return;
                }
                return;
            case 1:
                EmoticonContentActivity emoticonContentActivity = (EmoticonContentActivity) this.activity;
                String str2 = (String) obj;
                EmoticonContentActivity.Companion emoticonCompanion = EmoticonContentActivity.Companion;
                Intrinsics.checkNotNullParameter(emoticonContentActivity, "this$0");
                ((EmoticonDetailBinding) emoticonContentActivity.getBinding()).namePlaceholder.setVisibility(View.GONE);
                // The name placeholder is hidden on every update, even when the status text is
                // null or blank and is therefore not set.
                if (!(str2 == null || StringsKt.isBlank(str2))) {
                    ((EmoticonDetailBinding) emoticonContentActivity.getBinding()).statusText.setText(str2);
                    return;
                }
                return;
            case 2:
                SoundContentActivity soundContentActivity = (SoundContentActivity) this.activity;
                Boolean bool = (Boolean) obj;
                int soundDefaultValue = SoundContentActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(soundContentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "exit");
                // Only true opens KeyboardSoundTryActivity, with no extras, and closes the sound
                // screen; false changes nothing.
                if (bool.booleanValue()) {
                    Intent intent = new Intent(soundContentActivity, KeyboardSoundTryActivity.class);
                    soundContentActivity.startActivity(intent);
                    soundContentActivity.finish();
                    return;
                }
                return;
            case 3:
                Sticker2ContentActivity sticker2ContentActivity = (Sticker2ContentActivity) this.activity;
                ApplyState applyState = (ApplyState) obj;
                Sticker2ContentActivity.Companion stickerCompanion = Sticker2ContentActivity.Companion;
                Intrinsics.checkNotNullParameter(sticker2ContentActivity, "this$0");
                // WhenMappings turns the ApplyState ordinal into a case number; null gives -1 and
                // returns with the layouts untouched.
                int stateIndex = applyState == null ? -1 : Sticker2ContentActivity.WhenMappings.$SwitchMap$viewmodel$ApplyState[applyState.ordinal()];
                // States 1 to 3 each show exactly one of the download, progress and apply layouts,
                // hide the other two and then clear the visible flag.
                if (stateIndex != 1) {
                    if (stateIndex != 2) {
                        if (stateIndex != 3) {
                            if (stateIndex != 4) {
                                return;
                            }
                            ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).setVisible(true);
                            ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).progressLayout.setVisibility(View.GONE);
                            ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).downloadLayout.setVisibility(View.GONE);
                            ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).unlockLayout.setVisibility(View.GONE);
                            ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).actionContainer.setBackgroundResource(R.drawable.bg_gray_border_corners_12dp);
                            ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).actionIcon.setVisibility(View.INVISIBLE);
                            ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).actionText.setVisibility(View.INVISIBLE);
                            // State 4 hides the download, progress and unlock layouts, leaves
                            // applyLayout as it was, and swaps in the bordered background. It
                            // makes the action icon and text INVISIBLE so they keep their space,
                            // and returning here keeps setVisible(true).
                            return;
                        }
                        ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).applyLayout.setVisibility(View.VISIBLE);
                        ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).downloadLayout.setVisibility(View.GONE);
                        ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).progressLayout.setVisibility(View.GONE);
                    } else {
                        ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).progressLayout.setVisibility(View.VISIBLE);
                        ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).downloadLayout.setVisibility(View.GONE);
                        ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).applyLayout.setVisibility(View.GONE);
                    }
                } else {
                    ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).downloadLayout.setVisibility(View.VISIBLE);
                    ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).progressLayout.setVisibility(View.GONE);
                    ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).applyLayout.setVisibility(View.GONE);
                }
                ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).setVisible(false);
                return;
            default:
                ThemeContentActivity themeContentActivity = (ThemeContentActivity) this.activity;
                Integer num = (Integer) obj;
                ThemeContentActivity.IntentFactory intentFactory = ThemeContentActivity.factory;
                Intrinsics.checkNotNullParameter(themeContentActivity, "this$0");
                // Casting and this null check both come before any update, so a wrong type or a
                // null value fails without changing the screen.
                Intrinsics.checkNotNullExpressionValue(num, "progress");
                int intValue = num.intValue();
                // Values 0 to 100 set both the bar and the subtitle: 42 gives progress 42 and
                // subtitle 42%; values outside that range skip the update.
                if (intValue >= 0 && intValue < 101) {
                    ((ActivityThemeContentBinding) themeContentActivity.getBinding()).setProgress(num);
                    ((ActivityThemeContentBinding) themeContentActivity.getBinding()).setSubtitle(num.intValue() + "%");
                }
                // At exactly 100 the download-complete icon becomes visible; nothing here hides it
                // again for later, lower values.
                if (num.intValue() == 100) {
                    ((ActivityThemeContentBinding) themeContentActivity.getBinding()).downloadCompleteIcon.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
