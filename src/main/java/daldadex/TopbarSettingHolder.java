/*
 * Renders a 24dp settings icon tab. When it is tapped, it hides the input method window, switches
 * to the menu board and opens MyDownloadsActivity. The tab opened there depends on funType: the
 * emoticon type opens the emoticon tab and logs two click events, and every other type opens the
 * theme tab.
 */
package daldadex;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import analytics3.AnalyticsTracker;
import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.bralerix.ui.MyDownloadsActivity;
import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import app.startup.AppContext;
import core.AppFilter;

public final class TopbarSettingHolder extends DaldaDexHolder {
    public FunModel.FunType funType;

    public TopbarSettingHolder(FunModel.FunType funType) {
        this.funType = funType;
    }

    @Override
    public final void bindCategory(DaldaDexModel model) {
        final AppCompatImageView iconView = new AppCompatImageView(holder.getContext());
        int px = app.lanberen.ZalleRioPresetHelper.dpToPx(24f);
        iconView.setLayoutParams(new ViewGroup.LayoutParams(px, px));
        iconView.setImageResource(R.drawable.ic_kb_topbar_setting);

        // The drawable is wrapped before tinting so the DrawableCompat tint works across platform
        // versions, then set back on the view.
        final Drawable wrappedDrawable = DrawableCompat.wrap(iconView.getDrawable());
        DrawableCompat.setTint(wrappedDrawable, AppFilter.Blocklist.instance.getColor("emojiBaseContainerColor", 0));
        iconView.setImageDrawable(wrappedDrawable);

        // Opens the downloads screen on the tab matching the current fun type.
        holder.itemView.setOnClickListener((v) -> {
            // funType is read at click time, not at bind time, so a later change to this public
            // field affects the next tap. Each bind replaces any earlier listener on itemView.
            LatinIME.instance.hideWindow();
            KeyboardBoards.showBoard(PanelType.BOARD_MENU);
            final String type;
            if (funType == FunModel.FunType.FUN_TYPE_EMOTICON) {
                type = "emoticon";
                AppContext.getInstance().getContext();
                EventLogger.logEvent("keyboard_textface_manage", "click", "click", null);
                AnalyticsTracker.getInstance().logEvent("keyboard_textface_manage_click", null);
            } else {
                type = "theme";
            }
            final Intent intent = MyDownloadsActivity.newIntent(AppContext.getInstance().getContext(), type);
            // Android requires NEW_TASK when starting an activity from a context that is not an
            // Activity. CLEAR_TOP finishes the activities above an existing downloads screen in
            // the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppContext.getInstance().getContext().startActivity(intent);
        });
        holder.addView(iconView);

    }

    @Override
    public final void onRecycle() {

    }
}
