/*
 * Pager tab title that keeps MagicIndicator's color transition and adds scaling. A title grows to
 * full size as it becomes selected and shrinks back as it is left.
 */
package com.dalverix.book.city.adapter.pick;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TextBookCityTypeTextStyleWeiHu extends ColorTransitionPagerTitleView {
    /**
     * The smallest scale a fully unselected title reaches.
     */
    private float mMinScale = 0.75f;

    public TextBookCityTypeTextStyleWeiHu(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale is linear in enterPercent: 0 gives 0.75, 0.5 gives 0.875 and 1 gives 1.0.
        this.setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        this.setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: a leavePercent of 0 keeps 1.0, 0.4 gives 0.9 and 1 reaches 0.75.
        this.setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        this.setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }
}
