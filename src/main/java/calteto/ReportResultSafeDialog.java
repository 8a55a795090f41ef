/*
 * Same report-result dialog, but it loads the icon as a Drawable through the view's Context
 * resources. A failure to load a custom icon id is swallowed, which leaves the image view as the
 * layout defines it.
 */
package calteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;

public class ReportResultSafeDialog extends ReportResultDialog {

    @Override
    public final void bindViews(View contentView) {
        AppCompatImageView icon = contentView.findViewById(R.id.icon);
        AppCompatTextView title = contentView.findViewById(R.id.title);
        if (iconResId == 0) {
            icon.setImageDrawable(contentView.getContext().getResources()
                    .getDrawable(com.ikeyboard.theme.red.heartbeat.live.R.drawable.sticker_2_shop_add_sucessful));
        } else {
            // If iconResId names no drawable, getDrawable throws Resources.NotFoundException;
            // catching it lets the dialog still show its message.
            try {
                icon.setImageDrawable(contentView.getContext().getResources().getDrawable(iconResId));
            } catch (Exception ignored) {

            }
        }

        title.setText(resources.getString(messageResId == 0
                ? com.ikeyboard.theme.red.heartbeat.live.R.string.sticker2_store_sticker_detail_report_result_successful
                : messageResId));
    }

}
