/*
 * Binds one sound to a grid cell. The constructor caches the child views. bindWithPosition sets
 * the card margins by column and calls bindSound, which picks the image source by sound type: type
 * 4 uses the current theme's icon and shows superThemeIcon, and type 5 loads the preview through
 * Glide. Type 3 reads the label and an "ic_preview" drawable from another installed package. Other
 * types resolve a drawable by name in the app's own resources, and any type that finds no image
 * falls back to sound_item_img.
 */
package app.sound.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import core.AppFilter;
import app.theme.AppInfoProvider;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import adapters.BaseItemHolder;

public final class SoundItemViewHolder extends BaseItemHolder {

    /**
     * Pixel sizes converted once per holder from 6 dp and 14 dp; bindWithPosition switches the
     * card margins between them.
     */
    public int marginSmall = app.lanberen.ZalleRioPresetHelper.dpToPx(6.0F);

    public int marginLarge = app.lanberen.ZalleRioPresetHelper.dpToPx(14.0F);

    public View itemView;

    public View cardView;

    public ImageView imageView;

    public View vipImage;

    public AppCompatImageView superThemeIcon;

    public AppCompatImageButton deleteButton;

    public View selectedView;

    public ImageView previewHint;

    public ProgressBar progressBar;

    public SoundItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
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

    public final void bindSound(Sound item) {

        // sounds of type 3 come from an installed package; take its label as the name
        if(item.type == 3) {
            PackageManager packageManager = imageView.getContext().getPackageManager();
            try {
                // On failure, such as an uninstalled package, the stack trace is printed and
                // item.name keeps its old value. On success the Sound object itself is changed.
                ApplicationInfo ai = packageManager.getApplicationInfo(item.pkgName, 0);
                item.name = (String) packageManager.getApplicationLabel(ai);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (item.type == 4) {
            // Falls back to ic_icon when there is no current theme or it has no icon.
            AppInfoProvider appInfo = AppFilter.Blocklist.instance.currentTheme;
            Drawable pDrawable = appInfo == null ? null : appInfo.getIcon();
            if (pDrawable == null) {
                imageView.setImageResource(R.drawable.ic_icon);
            }else {
                imageView.setImageDrawable(pDrawable);
            }

            // Returning here keeps superThemeIcon visible only for type 4. Every other path hides
            // it below, which matters when a recycled cell is rebound.
            superThemeIcon.setVisibility(View.VISIBLE);
            return;
        }
        superThemeIcon.setVisibility(View.GONE);

        if (item.type == 5) {
            // The listener returns false in both callbacks, so Glide handles display and failure
            // itself.
            Glide.with(imageView.getContext())
                    .load(item.preview)
                    .listener(new DrawableLoadCallback())
                    .into(imageView);
            return;
        }

        Context context = imageView.getContext();
        Resources resources = context.getResources();
        // 0 means "not found", the same value getIdentifier returns when a name has no match.
        int id = 0;
        if (item.type == 3 ) {
            try{
                // A package context makes both the identifier lookup and getDrawable below resolve
                // against the other package's resources. Because context is replaced, the fallback
                // must reset it.
                context = imageView.getContext().createPackageContext(item.pkgName, Context.CONTEXT_IGNORE_SECURITY);
                Resources resources1 = context.getResources();
                id = resources1.getIdentifier("ic_preview", "drawable", item.pkgName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // item.icon is looked up as a drawable name in this app's own package.
            id = resources.getIdentifier(item.icon, "drawable",
                    context.getPackageName());
        }


        // fall back to the bundled default image
        if (id == 0) {
            // The context is reset because the app's own fallback id would not resolve inside
            // another package's context.
            context = imageView.getContext();
            id = R.drawable.sound_item_img;
        }

        // getDrawable can still throw, for example Resources.NotFoundException, and the catch
        // falls back to the bundled image.
        try {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, id));
        } catch (Exception e){
            e.printStackTrace();
            imageView.setImageResource(R.drawable.sound_item_img);
        }

    }

    public final void bindWithPosition(Sound item, int position) {
        // items alternate between the two grid columns, so the outer side gets the larger margin
        if (position % 2 == 0) {
            // Position 0 gets 14 dp at the start and 6 dp at the end, and position 1 gets 6 dp and
            // 14 dp. Layout params are reset only when they differ, which avoids a relayout on
            // each rebind. The cast requires the card's parent to be a FrameLayout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            if (lp.getMarginStart() != marginLarge || lp.getMarginEnd() != marginSmall) {
                lp.setMarginStart(marginLarge);
                lp.setMarginEnd(marginSmall);
                cardView.setLayoutParams(lp);
            }
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            if (lp.getMarginStart() != marginSmall || lp.getMarginEnd() != marginLarge) {
                lp.setMarginStart(marginSmall);
                lp.setMarginEnd(marginLarge);
                cardView.setLayoutParams(lp);
            }
        }
        bindSound(item);
    }

    /**
     * Returns false from both callbacks, so Glide's default handling applies.
     */
    public static final class DrawableLoadCallback implements
            RequestListener<Drawable> {
        @Override
        public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }

        @Override
        public final boolean onLoadFailed(@Nullable GlideException cause, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }
    }

    public final void hidePreviewHint(@DrawableRes int resId) {
        // Does nothing when the layout has no preview hint view.
        ImageView imageView = previewHint;
        if (imageView == null) {
            return;
        }
        imageView.setVisibility(View.GONE);
    }

}
