/*
 * Looks up a sound item's child views once, when the holder is created, so binding code can reuse
 * them without searching again.
 */
package app.sound.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import adapters.BaseItemHolder;

public final class SoundItemHolder extends BaseItemHolder {

    public View cardView;

    public ImageView imageView;

    public View vipImage;

    public AppCompatImageView superThemeIcon;

    public AppCompatImageButton deleteButton;

    public View selectedView;

    public ImageView previewHint;

    public ProgressBar progressBar;

    public SoundItemHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id missing from the inflated layout, so any of these
        // fields can be null.
        this.cardView = itemView.findViewById(R.id.card_view);
        this.imageView = itemView.findViewById(R.id.image_view);
        this.superThemeIcon = itemView.findViewById(R.id.sound_super_theme_icon);
        this.deleteButton = itemView.findViewById(R.id.delete_button_action);
        this.selectedView = itemView.findViewById(R.id.selected);
        this.previewHint = itemView.findViewById(R.id.image_preview_hint);
        this.vipImage = itemView.findViewById(R.id.image_vip);
        AppCompatImageView mBtnUpdate = itemView.findViewById(R.id.btn_update);
        this.progressBar = itemView.findViewById(R.id.progress);
    }

}
