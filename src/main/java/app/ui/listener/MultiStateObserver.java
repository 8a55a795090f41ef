/*
 * LiveData observer whose mode picks both the activity it casts to and how the emitted value is
 * read. Mode 0 opens a keyboard trial screen from an emoticon screen. Mode 1 sets a sound preview
 * image. Mode 2 recolours DIY theme preview labels. Mode 3 shows sticker download progress. Any
 * other mode loads an avatar image from a URL on a theme screen. The activity must match the class
 * its mode casts to, or onChanged throws ClassCastException.
 */
package app.ui.listener;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import base.BindingActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.ThemeContentActivity;

import app.transform.AvatarTransform;
import kotlin.text.StringsKt;
import app.ui.binding.ActivityThemeContentBinding;
import app.ui.binding.BaseSoundDetailBinding;
import app.ui.binding.ThemeDetailBinding;

import customtheme.PreviewHolder;

public final class MultiStateObserver implements Observer<Object> {
    // Selects which activity callback this instance serves.
    public final int mode;
    public final BindingActivity activity;

    public MultiStateObserver(BindingActivity bindingActivity, int mode) {
        this.mode = mode;
        this.activity = bindingActivity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                EmoticonContentActivity emoticonActivity = (EmoticonContentActivity) this.activity;
                Boolean exit = (Boolean) object;
                if (exit) {
                    // On true, starts the trial activity with extras marking an emoticon download,
                    // then finishes this screen so it leaves the back stack; false does nothing.
                    Intent intent = new Intent(emoticonActivity, KeyboardTryActivity.class);
                    intent.putExtra("type", "emoticon");
                    intent.putExtra("key_download", true);
                    emoticonActivity.startActivity(intent);
                    emoticonActivity.finish();
                }
                return;
            }
            case 1: {
                BindingActivity soundActivity = (SoundContentActivity) this.activity;
                // Applied without a null check; setImageDrawable(null) clears the preview image.
                Drawable drawable = (Drawable) object;
                ((BaseSoundDetailBinding) soundActivity.getBinding()).previewImage.setImageDrawable(drawable);
                return;
            }
            case 2: {
                DiyThemeSaveActivity diyThemeActivity = (DiyThemeSaveActivity) this.activity;
                Integer color = (Integer) object;
                // A colour of 0 is not applied, so the labels keep their current colour. Every
                // label and the holder's space label receive the same colour.
                if (color == null || color.intValue() != 0) {
                    PreviewHolder previewHolder = diyThemeActivity.mPreviewHolder;
                    TextView[] labels = previewHolder.labels;
                    for (TextView view : labels) {
                        view.setTextColor(color.intValue());
                    }
                    PreviewHolder holder = diyThemeActivity.mPreviewHolder;
                    TextView previewLabel = holder.space;
                    previewLabel.setTextColor(color.intValue());
                }
                return;
            }
            case 3: {
                BindingActivity stickerActivity = (Sticker2ContentActivity) this.activity;
                Integer progress = (Integer) object;
                // Same percentage handling as the emoticon screen: values from 0 to 100 update the
                // bar and status text, so 75 shows "75%", and only exactly 100 shows the done
                // view.
                int value = progress;
                if (value >= 0 && value < 101) {
                    ((ThemeDetailBinding) stickerActivity.getBinding()).setProgress(progress);
                    ((ThemeDetailBinding) stickerActivity.getBinding()).setStatusText(progress + "%");
                }
                if (progress.intValue() == 100) {
                    ((ThemeDetailBinding) stickerActivity.getBinding()).progressDoneView.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                BindingActivity themeActivity = (ThemeContentActivity) this.activity;
                String avatarUrl = (String) object;
                // Null or blank URLs, including whitespace-only ones, skip the request and keep
                // the current image. Otherwise Glide loads a bitmap, centre-crops it and passes it
                // through AvatarTransform, with the placeholder avatar shown while loading and on
                // error.
                if (!(avatarUrl == null || StringsKt.isBlank(avatarUrl))) {
                    Glide.with(themeActivity).asBitmap().load(avatarUrl)
                            .apply(new RequestOptions().placeholder(R.drawable.placeholder_avatar).centerCrop()
                            .error(R.drawable.placeholder_avatar).transform(new AvatarTransform(themeActivity)))
                            .into(((ActivityThemeContentBinding) themeActivity.getBinding()).avatarImage);
                }
                return;
            }
        }
    }
}
