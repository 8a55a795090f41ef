/*
 * Ties one fun panel tab to the event bus between onAttach and onDetach. Every tab posts EventMsg
 * type 25 with its FunType on a tap. Every registered tab receives that message and marks itself
 * selected only when the message carries its own FunType.
 */
package funbottom;

import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.ikeyboard.theme.red.heartbeat.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventMsg;
import component.BaseComponent;
import reddot.RedDotManager;

/**
 * A tab button of the fun panel: a tap opens its page (event 25) and clears its red dot; it shows
 * as selected while its page is the current one.
 */
public final class FunTypeItem extends BaseComponent {
    private final FunModel.FunType funType;

    public FunTypeItem(FunModel.FunType funType) {
        this.funType = funType;
    }

    @Override
    public void onAttach(Object data) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bind(Object data) {
        final RedDotManager.RedDotType redDot = ((FunModel) data).getRedDotsType();
        final View dot = view.findViewById(R.id.fun_bottom_red_dot);
        // The dot is hidden at bind when RedDotManager reports no dot for this tab's type. The
        // view may lack a dot, hence the null checks here and in the click.
        if (dot != null && !RedDotManager.hasRedDot(redDot)) {
            dot.setVisibility(View.GONE);
        }
        view.findViewById(R.id.fun_bottom_image).setOnClickListener(v -> {
            if (dot != null) {
                RedDotManager.dismiss(redDot);
                dot.setVisibility(View.GONE);
            }
            EventBus.getDefault().post(new EventMsg(25, funType));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        if (msg.type == 25) {
            // The types are compared by reference, so every other tab gets setSelected(false).
            view.findViewById(R.id.fun_bottom_image).setSelected(msg.obj == funType);
        }
    }
}
