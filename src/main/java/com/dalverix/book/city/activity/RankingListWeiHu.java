/*
 * Shows the ranking screen as tabbed pages whose adapter is built with a sub-type and gender, then
 * picks the starting tab. Gender and subType come from bundle_gender and bundle_string only when
 * bundle_boolean_jump is set. Otherwise the adapter gets -1 and an empty sub-type, while the tab
 * choice reads the stored USER_SELECTION_SEX preference.
 */
package com.dalverix.book.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalverix.book.R;
import com.dalverix.book.city.adapter.page.ViewPagerRankingWeiHu;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;

public class RankingListWeiHu extends WeiHuCommonBaseActivity {

    private boolean isJump = false;
    private int gender = -1;
    private String subType = "";

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_ranking_list_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // The left title icon finishes this activity when clicked.
        setLeftImage(R.mipmap.wei_hu_icon_back_black, new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                ActivityUtils.finishActivity(RankingListWeiHu.this.activity);
            }
        });
        setTextTitle("排行榜");
        Intent intent = getIntent();
        isJump = intent.getBooleanExtra("bundle_boolean_jump",false);
        if (isJump) {
            gender = intent.getIntExtra("bundle_gender", -1);//跳转而来的性别
            // A jump without bundle_string leaves subType null rather than empty, since
            // getStringExtra returns null for a missing key.
            subType = intent.getStringExtra("bundle_string"); // 跳转而来的二级分类
        }
        createRankingList();
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

    private void createRankingList() {
        ViewPagerRankingWeiHu pagerRankingWeiHu =
                new ViewPagerRankingWeiHu(getSupportFragmentManager(), subType, gender);
        TabLayout tabLayout = findViewById(R.id.tab_layout_ranking);
        ViewPager viewPager = findViewById(R.id.view_pager_ranking);
        viewPager.setAdapter(pagerRankingWeiHu);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerRankingWeiHu);
        tabLayout.addOnTabSelectedListener(pagerRankingWeiHu);
        initUserSelectorSex(tabLayout);
    }

    private void initUserSelectorSex(TabLayout tabLayout) {
        int gender = isJump ? this.gender : SPStaticUtils.getInt("USER_SELECTION_SEX");
        // Unlike the other two tabbed screens, the default case here picks the second tab: 0 and
        // any unknown value such as -1 open tab 1, and only gender 1 opens tab 0.
        switch (gender) {
            case 0:
                tabLayout.getTabAt(1).select();
                break;
            case 1:
                tabLayout.getTabAt(0).select();
                break;
            default:
                tabLayout.getTabAt(1).select();
                break;
        }
    }
}
