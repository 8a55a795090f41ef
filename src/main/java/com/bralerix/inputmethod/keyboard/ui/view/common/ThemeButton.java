package com.bralerix.inputmethod.keyboard.ui.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import core.AppFilter;

/** An icon button drawn on the current keyboard theme's background of the given name. */
public class ThemeButton extends ImageView {
    public ThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThemeImage(String backgroundName, int imageId) {
        setBackground(AppFilter.Blocklist.instance.getDrawable(backgroundName));
        setImageResource(imageId);
    }
}
