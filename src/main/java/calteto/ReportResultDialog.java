/*
 * Report-result dialog that shows an icon and a message, uses a success icon and text when their
 * ids are 0, and closes itself 2 seconds after it appears.
 */
package calteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;

public class ReportResultDialog extends BaseCalteTo {

    /**
     * Set both ids before the dialog is created; a value of 0 selects the default success drawable
     * or string.
     */
    public int iconResId = 0;
    public int messageResId = 0;

    @Override
    public void bindViews(View contentView) {
        // The view ids come from the imported androidx.media R class, while the drawable, string
        // and layout come from the app's own R.
        AppCompatImageView icon = contentView.findViewById(R.id.icon);
        AppCompatTextView title = contentView.findViewById(R.id.title);

        icon.setImageResource(iconResId == 0
                ? com.ikeyboard.theme.red.heartbeat.live.R.drawable.sticker_2_shop_add_sucessful
                : iconResId);
        title.setText(resources.getString(messageResId == 0
                ? com.ikeyboard.theme.red.heartbeat.live.R.string.sticker2_store_sticker_detail_report_result_successful
                : messageResId));
    }

    @Override
    public final boolean shouldAutoDismiss() {
        return true;
    }

    @Override
    public final int getAutoDismissDelay() {
        // milliseconds before the dialog closes itself
        return 2000;
    }

    @Override
    public final int getLayoutRes() {
        return com.ikeyboard.theme.red.heartbeat.live.R.layout.dialogfg_sticker2_detail_report_result;
    }

}
