package rentelix;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.ikeyboard.theme.red.heartbeat.live.R;

import app.keyboard.support.KeyboardBoards;
import app.keyboard.support.SuggestionEntries;
import component.BoardComponent;
import inputview.InputView;
import settings.DictStore;

/**
 * The input board, the base panel of the keyboard: a notice line and the function bar over the key
 * area. In one-handed
 * mode the keys shrink to the chosen side.
 */
public final class InputBoardModule extends BoardComponent {
    public LinearLayout boardView;
    public KeyboardView keyboardView;
    public View noticeView;
    public FunctionBar renteLix;
    public InputView inputView;

    @Override
    public int getTabIndex() {
        // This board is tab 0.
        return 0;
    }

    @Override
    public View createView(ViewGroup container) {
        Context context = container.getContext();
        boardView = new LinearLayout(context);
        boardView.setOrientation(LinearLayout.VERTICAL);
        // A held key's preview on the top row shows over the function bar.
        boardView.setClipChildren(false);
        renteLix = new FunctionBar(context);
        boardView.addView(renteLix, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height)));
        keyboardView = new KeyboardView(context);
        keyboardView.setId(R.id.keyboard_view);
        boardView.addView(keyboardView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.keyboard_height)));
        KeyboardBoards.keyboardView = keyboardView;
        // Must run after the keyboard view is added, since reset reads the layout params addView
        // gave it.
        reset();
        return boardView;
    }

    /** The bar's entries follow the config each time the keyboard shows. */
    @Override
    public void onShow() {
        renteLix.setEntries(SuggestionEntries.getMenuEntries());
    }

    @Override
    public void onDestroy() {
        // Clears the shared reference only while it still points at this board's view, so a newer
        // board's view stays in place.
        if (KeyboardBoards.keyboardView == keyboardView) {
            KeyboardBoards.keyboardView = null;
        }
    }

    /** Lays the keys out for the current mode: full width, or 80% on the one-handed side. */
    public void reset() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keyboardView.getLayoutParams();
        if (DictStore.isOneHandMode()) {
            // 80% of the screen width, multiplied before dividing: 1080 px gives 864 px.
            params.width = boardView.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            // Option 1 puts the keys at the start; any other value puts them at the end.
            params.gravity = DictStore.getOneHandedOption() == 1 ? Gravity.START : Gravity.END;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.NO_GRAVITY;
        }
        keyboardView.setLayoutParams(params);
    }

    public void enterOneHandMode() {
        reset();
    }

    public void exitOneHandMode() {
        reset();
    }

    public void onOneHandedSwitched() {
        reset();
    }

    /** Shows view over the keys at the given height, replacing an earlier notice. */
    public void setNoticeView(View view, int height) {
        // A null view only removes the current notice.
        if (noticeView != null) {
            boardView.removeView(noticeView);
        }
        noticeView = view;
        if (view != null) {
            // Index 0 puts the notice above the function bar.
            boardView.addView(view, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
