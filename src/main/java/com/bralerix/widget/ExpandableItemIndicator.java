package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The arrow at the end of a group header that shows whether the group is open.
 */
public class ExpandableItemIndicator extends FrameLayout {
    public final Content content;

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView arrow = new ImageView(context);
        addView(arrow);
        // Content gives outside code the arrow view; this class sets no image or state on it.
        content = new Content(arrow);
    }

    public static final class Content {
        public final ImageView arrow;

        Content(ImageView arrow) {
            this.arrow = arrow;
        }
    }
}
