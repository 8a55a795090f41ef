// Stand-in for the kika parallax library's GL surface view: a plain image view that parallax.MediaController shifts.
package com.kika.parallax.image.feature.parallax.engine.gl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ParallaxSurfaceView extends ImageView {
    public ParallaxSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
