/*
 * Navigator adapter for a MagicIndicator tab bar that drives a ViewPager. The constructor builds
 * four fragments and four title strings in matching order. The tab count comes from the titles.
 * Each title view switches the pager to its own index when tapped, and getIndicator supplies the
 * moving underline drawn beneath the selected tab.
 */
package com.dalverix.book.city.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dalverix.book.R;
import com.dalverix.book.city.adapter.pick.TextBookCityTypeTextStyleWeiHu;
import com.dalverix.book.city.fragment.WeiHuNewBooksFragment;
import com.dalverix.book.city.fragment.WeiHuNewBoyFragment;
import com.dalverix.book.city.fragment.WeiHuNewGirlFragment;
import com.dalverix.book.city.fragment.WeiHuNewPickFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabLayoutBookCityTypeWeiHu extends CommonNavigatorAdapter {
    /**
     * Titles and fragments are filled in the same order, so index i of each list refers to the
     * same tab.
     */
    private final ArrayList<String> pageTitleArray;
    private final ArrayList<Fragment> fragmentArray;
    private ViewPager viewPager;

    /**
     * viewPager must be non-null, because its context resolves the titles here and every title
     * click drives it.
     */
    public TabLayoutBookCityTypeWeiHu(ViewPager viewPager) {
        this.viewPager = viewPager;

        pageTitleArray = new ArrayList<>();
        fragmentArray = new ArrayList<>();
        fragmentArray.add(new WeiHuNewPickFragment());//精选
        fragmentArray.add(new WeiHuNewGirlFragment());//女生
        fragmentArray.add(new WeiHuNewBoyFragment());//男生
        fragmentArray.add(new WeiHuNewBooksFragment());//书库
        Context context = viewPager.getContext();
        pageTitleArray.add(context.getString(R.string.BooKCityTypeName1));//精选
        pageTitleArray.add(context.getString(R.string.BooKCityTypeName2));//女生
        pageTitleArray.add(context.getString(R.string.BooKCityTypeName3));//男生
        pageTitleArray.add(context.getString(R.string.BooKCityTypeName4));//书库
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so it is four, and the fragment list is not consulted.
        return pageTitleArray.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A new styled title view is built for each index, with separate colours for the selected
        // and normal states and a text size of 18.
        SimplePagerTitleView simplePagerTitleView = new TextBookCityTypeTextStyleWeiHu(context);
        simplePagerTitleView.setSelectedColor(Color.parseColor("#ffff9305"));
        simplePagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
        simplePagerTitleView.setText(pageTitleArray.get(index));
        simplePagerTitleView.setTextSize(18);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is captured per title view, so tapping the third title always selects page
                // 2.
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line's end edge decelerates and its start edge accelerates, so the two edges move at
        // different rates during a page swipe.
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#ffff9305"));
        // dp values are converted to pixels for the screen density: a 2dp corner radius, a 3dp
        // height and a 20dp width.
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        // MODE_EXACTLY makes the line use the fixed 20dp width instead of stretching to the
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        return indicator;
    }
}
