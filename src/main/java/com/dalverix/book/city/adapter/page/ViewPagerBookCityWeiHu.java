/*
 * Supplies the four home page tabs from two parallel lists. One holds fragment instances built
 * once in the constructor, and the other holds titles read from string resources. The entry at
 * index i of each list belongs to the same page, so both lists must be changed together.
 */
package com.dalverix.book.city.adapter.page;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalverix.book.R;
import com.dalverix.book.city.fragment.WeiHuNewBooksFragment;
import com.dalverix.book.city.fragment.WeiHuNewBoyFragment;
import com.dalverix.book.city.fragment.WeiHuNewGirlFragment;
import com.dalverix.book.city.fragment.WeiHuNewPickFragment;

import java.util.ArrayList;

/**
 * 首页 - ViewPage的本页
 */

public class ViewPagerBookCityWeiHu extends FragmentPagerAdapter {
    private ArrayList<String> mPageTitleArray;
    private ArrayList<Fragment> mFragmentArray;

    public ViewPagerBookCityWeiHu( FragmentActivity context) {
        super( context.getSupportFragmentManager());
        ArrayList<Fragment> fragmentArray = new ArrayList<>();

        // Each fragment is created once here. getItem returns these same instances rather than
        // making new ones.
        fragmentArray.add(new WeiHuNewPickFragment());
        fragmentArray.add(new WeiHuNewGirlFragment());
        fragmentArray.add(new WeiHuNewBoyFragment());
        fragmentArray.add(new WeiHuNewBooksFragment());

        ArrayList<String> pageTitleArray = new ArrayList<>();
        // Titles are added in the same order as the fragments above, so index 0 names the pick
        // page and index 3 names the new books page.
        pageTitleArray.add(context.getString(R.string.BooKCityTypeName1));
        pageTitleArray.add(context.getString(R.string.BooKCityTypeName2));
        pageTitleArray.add(context.getString(R.string.BooKCityTypeName3));
        pageTitleArray.add(context.getString(R.string.BooKCityTypeName4));

        mPageTitleArray = pageTitleArray;
        mFragmentArray = fragmentArray;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitleArray.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentArray.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list, so a missing title at the same index would throw
        // in getPageTitle.
        return mFragmentArray.size();
    }

    /**
     * The body is empty and super is not called, so the base adapter never detaches fragments that
     * scroll out of range, and all pages stay attached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
