package customtheme;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import common.LoadException;
import imageloading.LoadListener;

/**
 * Shows the button layout once its image has loaded.
 */
public final class ImageLoadCallback implements LoadListener<Drawable> {
	public final CustomThemeButtonViewHolder holder;

	@Override
	public final void onLoaded(Object resultData) {
		holder.buttonLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onFailed(@Nullable LoadException e) {
	}

	public ImageLoadCallback(CustomThemeButtonViewHolder holder) {
		this.holder = holder;
	}
}
