/*
 * Sets selection and visibility on three screens from observed values, chosen by the constructor
 * type. For the ZalleRio screen it maps a state enum to one visible label among title, apply and
 * font-apply text. For the emoticon screen it installs a new EmoticonAdapter over the emitted
 * list. For the DIY save screen it switches an action label and its selected state depending on
 * whether the value is APPLY.
 */
package app.lanberen;

import android.view.View;

import androidx.lifecycle.Observer;

import base.BindingActivity;

import app.ui.binding.ActionButtonBinding;
import app.ui.binding.ZalleRioItemBinding;
import app.ui.binding.EmoticonDetailBinding;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;

import app.jalrerel.ApplyOrPurchase;

import adapter.EmoticonAdapter;

import fontstate.ZalleRioState;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStateObserver implements Observer {
    // Selects which activity's data this observer handles
    public final int type;
    public final BindingActivity activity;

    public ActivityStateObserver(BindingActivity bindingActivity, int type) {
        this.type = type;
        this.activity = bindingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Types 0 and 1 select a case; every other value goes to default and casts the owner to
        // DiyThemeSaveActivity.
        switch (type) {
            case 0:
                // The owner is cast in each branch, so an observer built with a type that does not
                // match its activity fails with ClassCastException on the first value.
                ZalleRioContentActivity zalleRioContentActivity = (ZalleRioContentActivity) this.activity;
                ZalleRioState zalleRioState = (ZalleRioState) obj;
                int zalleRioDefaultValue = ZalleRioContentActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(zalleRioContentActivity, "this$0");
                // A null state gives -1 and returns with no change, as do ordinals the table does
                // not map to 1 to 4.
                int stateIndex = zalleRioState == null ? -1 : ZalleRioContentActivity.WhenMappings.$SwitchMap$fontstate$ZalleRioState[zalleRioState.ordinal()];
                // States 1 to 3 each show exactly one of titleText, applyText and fontApplyText
                // and then clear the selected flag; state 4 hides all three and sets selected
                // instead.
                if (stateIndex != 1) {
                    if (stateIndex != 2) {
                        if (stateIndex != 3) {
                            if (stateIndex != 4) {
                                return;
                            }
                            ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).setSelected(true);
                            ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).applyText.setVisibility(View.GONE);
                            ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).fontApplyText.setVisibility(View.GONE);
                            ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).titleText.setVisibility(View.GONE);
                            // The early return keeps the trailing setSelected(false) from
                            // overriding state 4.
                            return;
                        }
                        ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).fontApplyText.setVisibility(View.VISIBLE);
                        ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).applyText.setVisibility(View.GONE);
                        ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).titleText.setVisibility(View.GONE);
                    } else {
                        ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).applyText.setVisibility(View.VISIBLE);
                        ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).titleText.setVisibility(View.GONE);
                        ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).fontApplyText.setVisibility(View.GONE);
                    }
                } else {
                    ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).titleText.setVisibility(View.VISIBLE);
                    ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).applyText.setVisibility(View.GONE);
                    ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).fontApplyText.setVisibility(View.GONE);
                }
                ((ZalleRioItemBinding) zalleRioContentActivity.getBinding()).setSelected(false);
                return;
            case 1:
                EmoticonContentActivity emoticonContentActivity = (EmoticonContentActivity) this.activity;
                ArrayList arrayList = (ArrayList) obj;
                EmoticonContentActivity.Companion emoticonCompanion = EmoticonContentActivity.Companion;
                Intrinsics.checkNotNullParameter(emoticonContentActivity, "this$0");
                // Null or empty lists keep the previous adapter and background; otherwise a fresh
                // adapter is built on each update instead of refreshing the existing one.
                if (arrayList == null || arrayList.isEmpty()) {
                        return;
                }
                ((EmoticonDetailBinding) emoticonContentActivity.getBinding()).nameBgView.setBackgroundResource(R.drawable.bg_gray_corners_12dp);
                ((EmoticonDetailBinding) emoticonContentActivity.getBinding()).emoticonList.setAdapter(new EmoticonAdapter(emoticonContentActivity, arrayList));
                return;
            default:
                DiyThemeSaveActivity diyThemeSaveActivity = (DiyThemeSaveActivity) this.activity;
                ApplyOrPurchase applyOrPurchase = (ApplyOrPurchase) obj;
                int diyDefaultValue = DiyThemeSaveActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(diyThemeSaveActivity, "this$0");
                // Compared by identity with APPLY; every other value, including null, sets
                // selected and hides the label.
                if (applyOrPurchase == ApplyOrPurchase.APPLY) {
                    ((ActionButtonBinding) diyThemeSaveActivity.getBinding()).label.setVisibility(View.VISIBLE);
                    ((ActionButtonBinding) diyThemeSaveActivity.getBinding()).setSelected(false);
                    return;
                }
                ((ActionButtonBinding) diyThemeSaveActivity.getBinding()).setSelected(true);
                ((ActionButtonBinding) diyThemeSaveActivity.getBinding()).label.setVisibility(View.GONE);
                return;
        }
    }
}
