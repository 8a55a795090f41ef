/*
 * LiveData observer that updates one of three screens, picked by mode, from an emitted value. Mode
 * 0 maps a ContentStatus onto the emoticon screen's download, loading and unlock controls. Mode 1
 * tints all key views of a DIY theme preview with a colour. Any other mode loads a theme preview
 * image from a URL. As in the sibling observers, the activity must be of the class its mode casts
 * to.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import base.BindingActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.ThemeContentActivity;

import app.content.ContentStatus;
import kotlin.text.StringsKt;
import app.transform.ColorEffectTransform;
import app.ui.binding.ActivityThemeContentBinding;
import app.ui.binding.EmoticonDetailBinding;
import display.DimenUtils;

import customtheme.PreviewHolder;

public final class ThemeStateObserver implements Observer<Object> {
    // Selects which activity callback this instance serves.
    public final int mode;
    public final BindingActivity activity;

    public ThemeStateObserver(BindingActivity bindingActivity, int mode) {
        this.mode = mode;
        this.activity = bindingActivity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                BindingActivity emoticonActivity = (EmoticonContentActivity) this.activity;
                ContentStatus status = (ContentStatus) object;
                // A null status is ignored, leaving the controls as they were.
                if (status == null) {
                    return;
                }
                View hiddenView;
                // DOWNLOAD, LOADING and UNLOCK each show one control, hide a second here, and name
                // the third as hiddenView for the shared tail to hide. For LOADING, that leaves
                // the loading view visible and the unlock and download buttons gone.
                switch (status) {
                    case DOWNLOAD:
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).downloadButton.setVisibility(View.VISIBLE);
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).unlockButton.setVisibility(View.GONE);
                        hiddenView = ((EmoticonDetailBinding) emoticonActivity.getBinding()).loadingView;
                        break;
                    case LOADING:
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).loadingView.setVisibility(View.VISIBLE);
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).unlockButton.setVisibility(View.GONE);
                        hiddenView = ((EmoticonDetailBinding) emoticonActivity.getBinding()).downloadButton;
                        break;
                    case UNLOCK:
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).unlockButton.setVisibility(View.VISIBLE);
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).downloadButton.setVisibility(View.GONE);
                        hiddenView = ((EmoticonDetailBinding) emoticonActivity.getBinding()).loadingView;
                        break;
                    // DONE hides all three controls and the tip, then returns early and skips the
                    // tail. The action icon and text use INVISIBLE rather than GONE, so they keep
                    // their space inside the grey-bordered container.
                    case DONE:
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).setDone(true);
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).unlockButton.setVisibility(View.GONE);
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).loadingView.setVisibility(View.GONE);
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).downloadButton.setVisibility(View.GONE);
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).tipView.setVisibility(View.GONE);
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).actionContainer.setBackgroundResource(R.drawable.bg_gray_border_corners_12dp);
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).actionIcon.setVisibility(View.INVISIBLE);
                        ((EmoticonDetailBinding) emoticonActivity.getBinding()).actionText.setVisibility(View.INVISIBLE);
                        return;
                    // Any other status returns without touching the views.
                    default:
                        return;
                }
                // Reached only from DOWNLOAD, LOADING and UNLOCK, so each of these resets the done
                // flag to false.
                hiddenView.setVisibility(View.GONE);
                ((EmoticonDetailBinding) emoticonActivity.getBinding()).setDone(false);
                return;
            }
            case 1: {
                DiyThemeSaveActivity diyThemeActivity = (DiyThemeSaveActivity) this.activity;
                Integer color = (Integer) object;
                // A colour of 0 is skipped so keys are never made transparent. A null colour
                // is skipped as well.
                if (color != null && color.intValue() != 0) {
                    PreviewHolder previewHolder = diyThemeActivity.mPreviewHolder;
                    // The same colour goes to textViews, to textFunctionKeys and, through a colour
                    // filter, to iconFunctionKeys, so the whole preview recolours in one update.
                    TextView[] textViews = previewHolder.textViews;
                    for (TextView view : textViews) {
                        view.setTextColor(color.intValue());
                    }
                    PreviewHolder holder = diyThemeActivity.mPreviewHolder;
                    TextView[] textFunctionKeys = holder.textFunctionKeys;
                    for (TextView view : textFunctionKeys) {
                        view.setTextColor(color.intValue());
                    }
                    PreviewHolder iconHolder = diyThemeActivity.mPreviewHolder;
                    ImageView[] iconFunctionKeys = iconHolder.iconFunctionKeys;
                    for (ImageView view : iconFunctionKeys) {
                        view.setColorFilter(color.intValue());
                    }
                }
                return;
            }
            default: {
                BindingActivity themeActivity = (ThemeContentActivity) this.activity;
                String previewUrl = (String) object;
                // Null or blank URLs skip the request and keep the image already shown. Otherwise
                // Glide loads the URL with the placeholder drawable shown while loading and on
                // failure. The image is centre-cropped and then passed through
                // ColorEffectTransform with a 12 dp value converted to pixels.
                if (!(previewUrl == null || StringsKt.isBlank(previewUrl))) {
                    Glide.with(themeActivity).load(previewUrl)
                            .placeholder(R.drawable.img_placeholder_corners_12dp).error(R.drawable.img_placeholder_corners_12dp)
                            .apply(new RequestOptions().centerCrop().transform(new ColorEffectTransform(DimenUtils.dpToPx(themeActivity, 12.0F))))
                            .into(((ActivityThemeContentBinding) themeActivity.getBinding()).previewImage);
                }
                return;
            }
        }
    }
}
