package com.bralerix.inputmethod.keyboard.ui.view.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import core.AppFilter;

/** An icon button showing the current keyboard theme's image of the given name, if it has one, else the given image. */
public class ThemeButton extends ImageView {
    public ThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The theme's drawable wins; imageId is used when imageName is null or the current theme has
     * no drawable of that name.
     */
    public void setThemeImage(String imageName, int imageId) {
        Drawable image = imageName == null ? null : AppFilter.Blocklist.instance.getDrawable(imageName);
        if (image != null) {
            setImageDrawable(image);
        } else {
            setImageResource(imageId);
        }
    }
}
