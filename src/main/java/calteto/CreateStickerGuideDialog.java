/*
 * Guide dialog that shows the create-sticker layout with a single positive button; clicking that
 * button does nothing except the built-in close.
 */
package calteto;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.red.heartbeat.live.R;

public class CreateStickerGuideDialog extends BaseCalteTo {

    @Override
    public final int getLayoutRes() {
        return R.layout.dialogfg_sticker2_create_sticker_guide;
    }

    @Override
    public final AlertDialog.Builder configurePositiveButton(AlertDialog.Builder builder) {
        // The resources field is already set here, because onCreate runs before onCreateDialog
        // calls this hook.
        return builder.setPositiveButton(resources.getString(R.string.sticker2_store_create_stickers_guide_btn),
                new NoOpClickListener());
    }

}
