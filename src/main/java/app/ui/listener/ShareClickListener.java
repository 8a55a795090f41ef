/*
 * Handles the share action on the emoticon detail screen. It first expands the sliding panel. It
 * then either opens a share dialog listing face-text targets or, when no share targets are found,
 * falls back to ShareUtils.shareText with the same message. The dialog it creates is kept through
 * a weak reference in ShareUtils.dialogRef, replacing any earlier one.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.emoticon.ui.activity.EmoticonDetailActivity;
import com.bralerix.model.app.ThemeShare;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.android.inputmethod.latin.setup.SetupDialog;

import app.theme.list.ShareAdapter;
import app.transform.ColorEffectTransform;

import app.util2.DismissDialogListener;
import app.util2.FaceTextShareParams;
import app.util2.NonScrollGridLayoutManager;
import app.util2.ScreenUtils;
import app.util2.ShareUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final EmoticonDetailActivity activity;

    public ShareClickListener(EmoticonDetailActivity emoticonDetailActivity) {
        this.activity = emoticonDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        SlidingUpPanelLayout slidingUpPanelLayout = this.activity.slidingPanel;
        if (slidingUpPanelLayout != null) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
        ArrayList<ThemeShare> shareTargets = ShareUtils.getShareTargets(null);
        String shareContent = this.activity.getString(R.string.text_face_share_content);
        // The emptiness check uses the unfiltered list from getShareTargets(null), while the
        // dialog grid is filled from the "textface" list further down.
        if (!shareTargets.isEmpty()) {
            Activity context = this.activity;
            // The dialog is built only for a live activity; a finishing one gets neither the
            // dialog nor the text-share fallback.
            if (context != null && !context.isFinishing()) {
                SetupDialog.Builder builder = new SetupDialog.Builder(context);
                // Cancellation and outside-touch cancelling are switched off, leaving the close
                // icon's DismissDialogListener as the dismiss control.
                builder.cancelable = false;
                builder.canceledOnTouchOutside = Boolean.FALSE;
                builder.setLayout(R.layout.share_dialog);
                builder.theme = R.style.Dialog;
                builder.setOnClickListener(R.id.iv_close, new DismissDialogListener());
                builder.width = ScreenUtils.getDialogWidth(context);
                builder.height = ScreenUtils.getDialogHeight(context);
                SetupDialog dialog = builder.build();
                RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.rv_share);
                AppCompatImageView imageView = (AppCompatImageView) dialog.getView(R.id.iv);
                // If the layout lacks either view, nothing is shown and dialogRef is left as it
                // was.
                if (recyclerView != null && imageView != null) {
                    Glide.with(context).load(R.drawable.img_share_facetext)
                            .apply(new RequestOptions()
                            .transform(new CenterCrop(), new ColorEffectTransform(context, app.lanberen.ZalleRioPresetHelper.dpToPx(8.0F), 0, 6))).into(imageView);
                    ArrayList<ThemeShare> faceTextTargets = ShareUtils.getShareTargets("textface");
                    if (!faceTextTargets.isEmpty()) {
                        ShareAdapter shareAdapter = new ShareAdapter(context, faceTextTargets);
                        // The target count goes to the grid layout manager, and adapter clicks go
                        // to FaceTextShareParams with the shared content string. With an empty
                        // list the dialog still shows, just without targets.
                        recyclerView.setLayoutManager(new NonScrollGridLayoutManager(context, faceTextTargets.size()));
                        recyclerView.setAdapter(shareAdapter);
                        shareAdapter.listener = new FaceTextShareParams(context, shareContent);
                    }
                    dialog.show();
                    // Clearing the old reference only drops the reference itself; it does not
                    // dismiss the earlier dialog.
                    Reference<?> dialogRef = ShareUtils.dialogRef;
                    if (dialogRef != null) {
                        dialogRef.clear();
                        ShareUtils.dialogRef = null;
                    }
                    ShareUtils.dialogRef = new WeakReference<>(dialog);
                }
            }
        } else {
            ShareUtils.shareText(this.activity, shareContent);
        }
    }
}
