/*
 * A grid item holder that does all its setup in the constructor. It loads a default image into the
 * binding's icon through Glide and attaches a click listener to the ripple text.
 */
package app.holder;

import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.common.CoroutineLauncher;

import app.ui.binding.RippleItemBinding;
import app.ui.listeners.ActivityActionClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeGridHolder extends RecyclerView.ViewHolder {
    public static final Companion companion = new Companion();

    public ThemeGridHolder(RippleItemBinding binding) {
        super(binding.getRoot());

        Context context = this.itemView.getContext();
        RequestManager requestManager = Glide.with(context);
        Resources resources = this.itemView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "itemView.resources");
        // The image is set once when the holder is created, not on each bind, so a reused holder
        // keeps this same resource, picked from the item view's resources.
        requestManager.load(CoroutineLauncher.getDefaultImageRes(resources)).into(binding.icon);


        binding.rippleText.setOnClickListener(new ActivityActionClickListener(context, 1));
    }

    public static final class Companion {
    }
}
