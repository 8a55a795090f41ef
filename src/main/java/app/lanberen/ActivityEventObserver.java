/*
 * Applies observed values to the same family of content screens, again routing by the constructor
 * type and casting the owner and the value in each branch. It sets a title text and switches a
 * sound panel between download, progress and apply layouts by state. It also recolors preview
 * function keys and refills the sticker adapter. For a theme name it opens the try screen with a
 * locked flag taken from the launching category. Every branch but the last updates views in place;
 * the last starts another activity and finishes this one.
 */
package app.lanberen;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import base.BindingActivity;

import app.ui.binding.BaseSoundDetailBinding;
import app.ui.binding.ZalleRioItemBinding;
import app.ui.binding.ThemeDetailBinding;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.ThemeContentActivity;

import customtheme.PreviewHolder;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import soundstate.SoundState;

import kotlin.text.StringsKt;

import app.theme.list.StickerAdapter;

public final class ActivityEventObserver implements Observer {
    // Selects which activity's data this observer handles
    public final int type;
    public final BindingActivity activity;

    public ActivityEventObserver(BindingActivity bindingActivity, int type) {
        this.type = type;
        this.activity = bindingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Types 0 to 3 select a case; every other value falls to default and treats the owner as
        // ThemeContentActivity.
        switch (type) {
            case 0:
                ZalleRioContentActivity zalleRioContentActivity = (ZalleRioContentActivity) this.activity;
                String str = (String) obj;
                int zalleRioDefaultValue = ZalleRioContentActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(zalleRioContentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(str, "title");
                // Empty or whitespace-only titles keep the current text; a null title has already
                // thrown on the check above.
                if (!StringsKt.isBlank(str)) {
                    ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).nameText.setText(str);
                }
                return;
            case 1:
                SoundContentActivity soundContentActivity = (SoundContentActivity) this.activity;
                SoundState soundState = (SoundState) obj;
                int soundDefaultValue = SoundContentActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(soundContentActivity, "this$0");
                // The WhenMappings table turns the enum ordinal into a case number; a null state
                // becomes -1 and, like any unmapped value, returns without touching the layout.
                int stateIndex = soundState == null ? -1 : SoundContentActivity.WhenMappings.$SwitchMap$soundstate$SoundState[soundState.ordinal()];
                // Cases 1, 2 and 3 each show exactly one of the download, progress and apply
                // layouts and hide the other two; case 4 hides all three and marks the binding
                // applied.
                if (stateIndex != 1) {
                    if (stateIndex != 2) {
                        if (stateIndex != 3) {
                            if (stateIndex != 4) {
                                return;
                            }
                            ((BaseSoundDetailBinding) soundContentActivity.getBinding()).setApplied(true);
                            ((BaseSoundDetailBinding) soundContentActivity.getBinding()).progressLayout.setVisibility(View.GONE);
                            ((BaseSoundDetailBinding) soundContentActivity.getBinding()).applyLayout.setVisibility(View.GONE);
                            ((BaseSoundDetailBinding) soundContentActivity.getBinding()).downloadLayout.setVisibility(View.GONE);
                            // Returning here stops the setApplied(false) shared by cases 1 to 3
                            // from undoing the applied flag.
                            return;
                        }
                        ((BaseSoundDetailBinding) soundContentActivity.getBinding()).applyLayout.setVisibility(View.VISIBLE);
                        ((BaseSoundDetailBinding) soundContentActivity.getBinding()).progressLayout.setVisibility(View.GONE);
                        ((BaseSoundDetailBinding) soundContentActivity.getBinding()).downloadLayout.setVisibility(View.GONE);
                    } else {
                        ((BaseSoundDetailBinding) soundContentActivity.getBinding()).progressLayout.setVisibility(View.VISIBLE);
                        ((BaseSoundDetailBinding) soundContentActivity.getBinding()).downloadLayout.setVisibility(View.GONE);
                        ((BaseSoundDetailBinding) soundContentActivity.getBinding()).applyLayout.setVisibility(View.GONE);
                    }
                } else {
                    ((BaseSoundDetailBinding) soundContentActivity.getBinding()).downloadLayout.setVisibility(View.VISIBLE);
                    ((BaseSoundDetailBinding) soundContentActivity.getBinding()).progressLayout.setVisibility(View.GONE);
                    ((BaseSoundDetailBinding) soundContentActivity.getBinding()).applyLayout.setVisibility(View.GONE);
                }
                ((BaseSoundDetailBinding) soundContentActivity.getBinding()).setApplied(false);
                return;
            case 2:
                DiyThemeSaveActivity diyThemeSaveActivity = (DiyThemeSaveActivity) this.activity;
                Integer num = (Integer) obj;
                int diyDefaultValue = DiyThemeSaveActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(diyThemeSaveActivity, "this$0");
                PreviewHolder diyPreviewHolder = diyThemeSaveActivity.mPreviewHolder;
                if (diyPreviewHolder == null) {
                    // A missing preview holder throws instead of quietly skipping the recolor.
                    Intrinsics.throwUninitializedProperty("mPreviewHolder");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(diyPreviewHolder.functionKeys, "mPreviewHolder.functionKeys");
                for (View view : diyPreviewHolder.functionKeys) {
                    // The color null check runs once per key, so with no function keys a null
                    // color goes unnoticed; with any key it throws before the first one is
                    // painted.
                    Intrinsics.checkNotNullExpressionValue(num, "color");
                    // Every function key gets the same color value; for example 0xFFFF0000 paints
                    // each key opaque red.
                    view.setBackgroundColor(num.intValue());
                }
                return;
            case 3:
                Sticker2ContentActivity sticker2ContentActivity = (Sticker2ContentActivity) this.activity;
                List list = (List) obj;
                Sticker2ContentActivity.Companion stickerCompanion = Sticker2ContentActivity.Companion;
                Intrinsics.checkNotNullParameter(sticker2ContentActivity, "this$0");
                ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).bgView.setBackgroundResource(R.drawable.bg_white_corners_12dp);
                // The card background is set before this check, so even a null or empty list
                // restyles it, while the adapter keeps its old items.
                if (list == null || list.isEmpty()) {
                        return;
                }
                StickerAdapter themeListAdapter = sticker2ContentActivity.stickerAdapter;
                Intrinsics.checkNotNullExpressionValue(list, "stickers");
                Objects.requireNonNull(themeListAdapter);
                // Replaces rather than appends: the adapter's list is cleared, refilled with the
                // emitted stickers, and then the whole list is redrawn.
                themeListAdapter.stickers.clear();
                if (!list.isEmpty()) {
                    themeListAdapter.stickers.addAll(list);
                }
                themeListAdapter.notifyDataSetChanged();
                ((ThemeDetailBinding) sticker2ContentActivity.getBinding()).contentList.getScrollBarSize();
                return;
            default:
                ThemeContentActivity themeContentActivity = (ThemeContentActivity) this.activity;
                String str2 = (String) obj;
                ThemeContentActivity.IntentFactory intentFactory = ThemeContentActivity.factory;
                Intrinsics.checkNotNullParameter(themeContentActivity, "this$0");
                // Only a non-blank theme name launches the try screen; null or blank names are
                // ignored and the screen stays open.
                if (str2 != null && !StringsKt.isBlank(str2)) {
                    // locked is true only when the launching intent's key_category_name equals the
                    // title_category_foryou string; a missing extra compares as null and gives
                    // false.
                    boolean locked = Intrinsics.areEqual(themeContentActivity.getIntent().getStringExtra("key_category_name"), themeContentActivity.getString(R.string.title_category_foryou));
                    Intent intent = new Intent(themeContentActivity, KeyboardTryActivity.class);
                    intent.putExtra("type", "theme");
                    intent.putExtra("name", str2);
                    intent.putExtra("key_locked", locked);
                    intent.putExtra("index", -1);
                    themeContentActivity.startActivity(intent);
                    // The theme screen finishes after starting the try screen, so going back skips
                    // it.
                    themeContentActivity.finish();
                    return;
                }
                return;
        }
    }
}
