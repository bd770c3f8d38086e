/*
 * Serves male and female ranking pages as two instances of one fragment class. The constructor
 * hands the ranking tab string to only one of them, chosen by type. The adapter also listens for
 * tab selection and passes each selected tab's index to its fragment through setPosition.
 */
package com.dalverix.book.city.adapter.page;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalverix.book.city.fragment.RankingListFragmentWeiHu;

import java.util.ArrayList;

/**
 * 排行榜 - ViewPage的本页
 */

public class ViewPagerRankingWeiHu extends FragmentPagerAdapter implements TabLayout.OnTabSelectedListener {
    private ArrayList<RankingListFragmentWeiHu> mFragmentArray;
    private String[] mPageTitleArray = {"男生排行榜","女生排行榜"};

    /**
     * rankingTab is the value stored under "bundle_string". type chooses which page receives it.
     */
    public ViewPagerRankingWeiHu( FragmentManager fragmentManager, String rankingTab,int type) {
        super(fragmentManager);

        ArrayList<RankingListFragmentWeiHu> fragmentArray = new ArrayList<>();
        // A single Bundle is built, and at most one fragment ever receives it.
        Bundle bundle = new Bundle();
        bundle.putString("bundle_string",rankingTab);

        RankingListFragmentWeiHu boyFragment = new RankingListFragmentWeiHu();
        RankingListFragmentWeiHu girlFragment = new RankingListFragmentWeiHu();
        // type 1 gives the argument to the male page and type 0 to the female page. Any other
        // value leaves both fragments without arguments.
        if (type == 1){
            boyFragment.setArguments(bundle);
        } else if (type == 0){
            girlFragment.setArguments(bundle);
        }

        // A swipe loads a page before onTabSelected reaches it, so the female page gets its gender now.
        girlFragment.setPosition(1);
        // The order of this list must match mPageTitleArray: index 0 is the male ranking and index
        // 1 the female ranking.
        fragmentArray.add(boyFragment);
        fragmentArray.add(girlFragment);
        mFragmentArray = fragmentArray;
    }

    /*设置标题栏的名字*/
    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitleArray[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentArray.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentArray.size();
    }
    /**
     * With no body and no super call, fragments stay attached after the pager moves away from
     * them.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab passes its own index to the fragment at that index. For example, tab 0
        // calls setPosition(0) on the male page.
        mFragmentArray.get(tab.getPosition()).setPosition(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
