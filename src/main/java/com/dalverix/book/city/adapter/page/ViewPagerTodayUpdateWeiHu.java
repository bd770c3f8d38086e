/*
 * Serves male and female today-update pages as two instances of one fragment class. It also
 * listens for tab selection and passes each selected tab's index to its fragment through
 * setPosition. Unlike the other pager adapters, destroyItem is not overridden here, so the base
 * class's detach behaviour applies.
 */
package com.dalverix.book.city.adapter.page;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalverix.book.city.fragment.TodayUpdateFragmentWeiHu;

/**
 * 今日更新 - ViewPage的本页
 */

public class ViewPagerTodayUpdateWeiHu extends FragmentPagerAdapter implements TabLayout.OnTabSelectedListener {
    /**
     * Index 0 is the male page and index 1 the female page, in the same order as the titles array.
     */
    private TodayUpdateFragmentWeiHu[] mFragmentArray = new TodayUpdateFragmentWeiHu[]{new TodayUpdateFragmentWeiHu(),new TodayUpdateFragmentWeiHu()};
    private String[] mPageTitleArray = new String[]{"男生更新","女生更新"};
    public ViewPagerTodayUpdateWeiHu(FragmentManager fragmentManager) {
        super(fragmentManager);
        // A swipe loads a page before onTabSelected reaches it, so the female page gets its gender now.
        mFragmentArray[1].setPosition(1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitleArray[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentArray[position];
    }

    @Override
    public int getCount() {
        return mFragmentArray.length;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting tab 1 sends 1 to the female page again, which repeats the value the
        // constructor already set.
        mFragmentArray[tab.getPosition()].setPosition(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
