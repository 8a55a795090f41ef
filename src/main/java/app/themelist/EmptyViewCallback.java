/*
 * Connects the theme list fragment to its EmptyLayout's empty view. When the empty view is
 * created, it stores the title and button views in the fragment's fields and gives the button a
 * click listener; showing and hiding need no work.
 */
package app.themelist;

import android.view.View;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.widget.EmptyLayout;

import app.ui.listeners.MultiTypeClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewCallback implements EmptyLayout.EmptyLifeCycle {
    public final ThemeListFragment fragment;

    public EmptyViewCallback(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEmptyViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "container");

        // Until this runs, the fragment's titleView is null and showMessage leaves its text
        // unchanged.
        this.fragment.titleView = (TextView) view.findViewById(R.id.empty_title);
        this.fragment.buttonView = (TextView) view.findViewById(R.id.empty_btn);

        View buttonView = this.fragment.buttonView;
        if (buttonView != null) {
            // 为空状态按钮设置点击监听
            buttonView.setOnClickListener(new MultiTypeClickListener(this.fragment, 3));
        }
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }
}
