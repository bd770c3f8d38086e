/*
 * A DrawerLayout that always measures itself in EXACTLY mode, at whatever size its parent offers.
 */
package com.dalverix.book.shelf.reader;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class ReadDrawerLayout extends DrawerLayout {
    public ReadDrawerLayout(Context context) {
        super(context);
    }

    public ReadDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the mode changes and the size is kept, so an AT_MOST width of 1080 becomes exactly
     * 1080. An UNSPECIFIED spec whose size is 0 gives a zero size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                        MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }
}
