/*
 * Holds the single title text view of a group header row, found once when the holder is created.
 */
package customtheme;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import adapters.BaseItemHolder;

public final class GroupTitleViewHolder extends BaseItemHolder {

	public AppCompatTextView titleText;

	public GroupTitleViewHolder(View itemView) {
		super(itemView);
		titleText = (AppCompatTextView) itemView.findViewById(R.id.tv_group_title);
	}
}
