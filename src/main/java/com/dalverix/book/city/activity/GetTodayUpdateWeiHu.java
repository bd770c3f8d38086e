/*
 * Shows the today-updated screen as tabbed pages and opens the tab that matches a gender. The
 * gender comes from bundle_gender when bundle_boolean_jump is set, or from the stored
 * USER_SELECTION_SEX preference otherwise. createView fills isJump and gender before
 * createCategoryNovel, which ends by choosing the tab.
 */
package com.dalverix.book.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.dalverix.book.R;
import com.dalverix.book.city.adapter.page.ViewPagerTodayUpdateWeiHu;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.blankj.utilcode.util.SPStaticUtils;

public class GetTodayUpdateWeiHu extends WeiHuCommonBaseActivity {

    private boolean isJump = false;
    private int gender = -1;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_today_update_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        isJump = intent.getBooleanExtra("bundle_boolean_jump",false);
        if(isJump){
            gender = intent.getIntExtra("bundle_gender",-1);
        }
        setTextTitle("今日更新");
        openImageBack();
        createCategoryNovel();
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

    private void createCategoryNovel() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewPagerTodayUpdateWeiHu viewPagerTodayUpdateWeiHu = new ViewPagerTodayUpdateWeiHu(fragmentManager);
        ViewPager viewPager = findViewById(R.id.view_pager_today_update);
        TabLayout tabLayout = findViewById(R.id.tab_today_update);
        // The adapter both provides the pages and is registered as the tab selection listener.
        // Tabs are linked to the pager before the starting tab is selected.
        viewPager.setAdapter(viewPagerTodayUpdateWeiHu);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(viewPagerTodayUpdateWeiHu);
        tabLayout.setTabsFromPagerAdapter(viewPagerTodayUpdateWeiHu);
        initUserSelectorSex(tabLayout);
    }

    private void initUserSelectorSex(TabLayout tabLayout) {
        int gender = isJump ? this.gender : SPStaticUtils.getInt("USER_SELECTION_SEX");
        // Gender 0 selects the second tab; gender 1 and anything else select the first. Both
        // getTabAt calls assume at least two pages exist.
        switch (gender) {
            case 0:
                tabLayout.getTabAt(1).select();
                break;
            case 1:
                tabLayout.getTabAt(0).select();
                break;
            default:
                tabLayout.getTabAt(0).select();
                break;
        }
    }
}
