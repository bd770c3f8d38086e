/*
 * Serves two instances of the same completed-book fragment as male and female tabs. It also acts
 * as the tab listener, telling the chosen fragment its index through setPosition. Index 0 is the
 * male page and index 1 the female page, matching the titles array.
 */
package com.dalverix.book.city.adapter.page;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalverix.book.city.fragment.FinishClassicFragmentWeiHu;

/**
 * 完本 - ViewPage的本页
 */

public class ViewPagerFinishClassicWeiHu extends FragmentPagerAdapter implements TabLayout.OnTabSelectedListener {
    /**
     * Both slots hold separate instances of one fragment class. Only the position value passed in
     * later tells them apart.
     */
    private FinishClassicFragmentWeiHu[] mFragmentArray = new FinishClassicFragmentWeiHu[]{new FinishClassicFragmentWeiHu(),new FinishClassicFragmentWeiHu()};
    private String[] mPageTitleArray = new String[]{"男生完本","女生完本"};
    public ViewPagerFinishClassicWeiHu(FragmentManager fragmentManager) {
        super(fragmentManager);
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

    /**
     * With no body and no super call, pages are never detached when the pager moves away from
     * them.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index is used both to pick the fragment and as the value it receives. Selecting
        // tab 1 calls setPosition(1) on the second fragment.
        mFragmentArray[tab.getPosition()].setPosition(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
