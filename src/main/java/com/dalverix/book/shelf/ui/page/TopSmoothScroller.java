/*
 * Smooth scroller whose snap preference of SNAP_TO_START on both axes makes a scroll end with the
 * target item at the start edge of the list.
 */
package com.dalverix.book.shelf.ui.page;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
