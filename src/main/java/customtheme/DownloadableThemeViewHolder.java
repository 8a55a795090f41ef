/*
 * Holds the views of one downloadable theme card: a preview image, a circular loading bar with its
 * backdrop, a new tag, and a selected icon with its background. All of them are found once in the
 * constructor.
 */
package customtheme;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.bralerix.widget.RatioImageView;

import adapters.BaseItemHolder;

public final class DownloadableThemeViewHolder extends BaseItemHolder {

	public RatioImageView previewImage;
	public CircularProgressBar loadingProgress;
	public View progressBackground;
	public AppCompatImageView selectedIcon;
	public View selectedBackground;
	public View newTagView;

	public DownloadableThemeViewHolder(View itemView) {
		super(itemView);
		previewImage = (RatioImageView) itemView.findViewById(R.id.iv_content);
		loadingProgress = (CircularProgressBar) itemView.findViewById(R.id.pb_Loading);
		progressBackground = itemView.findViewById(R.id.v_pb_background);
		// Uses the same 1.35 ratio that ThemeCardViewHolder applies to its card.
		previewImage.setRatio(1.35F);
		newTagView = itemView.findViewById(R.id.v_tag_new);
		selectedIcon = (AppCompatImageView) itemView.findViewById(R.id.selected);
		selectedBackground = itemView.findViewById(R.id.view_selected_background);
	}
}
