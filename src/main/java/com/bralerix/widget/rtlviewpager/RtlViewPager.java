package com.bralerix.widget.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home pager; in a right-to-left layout page 0 is the rightmost one, so positions are mirrored.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int mirror(int position) {
        if (getLayoutDirection() != LAYOUT_DIRECTION_RTL || getAdapter() == null) {
            return position;
        }
        // With 5 pages, position 0 maps to 4. Mirroring is its own inverse, and both setter and
        // getter apply it, so callers get their own positions back.
        return getAdapter().getCount() - 1 - position;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mirror(item));
    }

    @Override
    public int getCurrentItem() {
        return mirror(super.getCurrentItem());
    }
}
