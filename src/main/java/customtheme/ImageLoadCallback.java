/*
 * Glide listener that makes a button holder's layout visible once its image has loaded.
 */
package customtheme;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener<Drawable> {
	public final CustomThemeButtonViewHolder holder;

	@Override
	public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		// Returning false in both methods lets Glide continue and apply the image or error
		// drawable to the target itself.
		holder.buttonLayout.setVisibility(View.VISIBLE);
		return false;
	}

	@Override
	public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		// On failure the layout is left as it was, and nothing is made visible.
		return false;
	}

	public ImageLoadCallback(CustomThemeButtonViewHolder holder) {
		this.holder = holder;
	}
}
