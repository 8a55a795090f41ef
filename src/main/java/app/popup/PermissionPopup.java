/*
 * A permission-request popup. bindData reads the permissions array, content text, title text and
 * an optional event reporter from AppContext slots 0 to 3, and onShown reports the display. Allow
 * starts PermissionRequestActivity with the permissions and reporter as extras and reports allow,
 * while deny only reports deny. Both then dismiss, and onDismissed clears the reporter so a reused
 * instance does not report through the previous one.
 */
package app.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.inputmethod.latin.LatinIME;
import com.applovin.sdk.R;
import com.bralerix.event.app.PermissionEventReporter;
import com.bralerix.ui.PermissionRequestActivity;

import app.startup.AppContext;

public final class PermissionPopup extends BasePopup implements View.OnClickListener {

    public TextView contentText;
    public TextView negativeButton;
    public TextView positiveButton;
    public String[] permissions;
    public PermissionEventReporter reporter;
    public TextView titleText;

    @Override
    public final void initView() {
        contentText = view.findViewById(R.id.content);
        positiveButton = view.findViewById(com.ikeyboard.theme.red.heartbeat.live.R.id.positive_button);
        negativeButton = view.findViewById(com.ikeyboard.theme.red.heartbeat.live.R.id.negative_button);
        titleText = view.findViewById(androidx.media.R.id.title);
        positiveButton.setTextColor(LatinIME.instance.getResources().getColor(com.ikeyboard.theme.red.heartbeat.live.R.color.accent_color));
        negativeButton.setTextColor(LatinIME.instance.getResources().getColor(com.ikeyboard.theme.red.heartbeat.live.R.color.accent_color));
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        dismissable = false;
    }

    @Override
    public final void bindData(@Nullable AppContext data) {
        // Data is required here despite the nullable signature, so PopupManager.show must be given
        // a filled AppContext for this class.
        if (data == null) {
            throw new IllegalArgumentException("data can NOT be null");
        }

        Object permissionsObj = data.getData(0);
        if (permissionsObj instanceof String[]) {
            permissions = (String[]) permissionsObj;
        } else {
            throw new IllegalArgumentException("data.getData(0) must be String[]");
        }

        // Slots 1 and 2 are cast to String unchecked, so a value of any other type throws
        // ClassCastException.
        String contentTip = (String) data.getData(1);
        contentText.setText(contentTip);
        String titleTip = (String) data.getData(2);
        titleText.setText(titleTip);
        // The reporter is optional: if slot 3 holds something else, the field keeps its value,
        // which onDismissed has already reset to null after an earlier showing.
        Object reporterObj = data.getData(3);
        if (reporterObj instanceof PermissionEventReporter) {
            reporter = ((PermissionEventReporter) reporterObj);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == positiveButton) {
            Context context = view.getContext();
            Intent intent = new Intent(context, PermissionRequestActivity.class);
            intent.putExtra("permissions", permissions);
            // Starting an activity from a context that is not an activity needs this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("event_reporter", reporter);
            view.getContext().startActivity(intent);
            if (reporter != null) {
                reporter.reportAllow(view.getContext());
            }
        } else if (view == negativeButton) {
            if (reporter != null) {
                reporter.reportDeny(view.getContext());
            }
        } else return;
        dismiss();
    }

    @Override
    public final int getLayoutId() {
        return com.ikeyboard.theme.red.heartbeat.live.R.layout.view_popup_permission_request;
    }

    @Override
    public final void onShown(ViewGroup viewGroup) {
        if (reporter != null) {
            reporter.reportShow(viewGroup.getContext());
        }
    }

    @Override
    public final void onDismissed() {
        reporter = null;
    }

    @Override
    public final void onReset() {
    }
}
