/*
 * Shows the finished-classics screen as a ViewPager of pages with tabs, then opens the tab that
 * fits a gender. When the intent flag bundle_boolean_jump is set, the gender comes from
 * bundle_gender; otherwise it comes from the stored USER_SELECTION_SEX preference.
 */
package com.dalverix.book.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.dalverix.book.R;
import com.dalverix.book.city.adapter.page.ViewPagerFinishClassicWeiHu;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.blankj.utilcode.util.SPStaticUtils;

public class FinishClassicWeiHu extends WeiHuCommonBaseActivity {

    /**
     * Both fields are filled in createView before createGetFinishClassic runs, because
     * initUserSelectorSex reads them to pick the first tab.
     */
    private boolean isJump = false;
    private int gender = -1;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_finish_classic_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        isJump = intent.getBooleanExtra("bundle_boolean_jump",false);
        if (isJump) {
            gender = intent.getIntExtra("bundle_gender", -1);
        }
        createGetFinishClassic();
        setTextTitle("完结精品");
        openImageBack();
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

    private void createGetFinishClassic() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewPagerFinishClassicWeiHu viewPagerFinishClassicWeiHu = new ViewPagerFinishClassicWeiHu(fragmentManager);
        ViewPager viewPager = findViewById(R.id.view_pager_get_finish_classic);
        TabLayout tabLayout = findViewById(R.id.tab_get_finish_classic);
        viewPager.setAdapter(viewPagerFinishClassicWeiHu);
        // The same adapter object supplies the pages and is registered as the tab selection
        // listener, so it is told which tab the user picks.
        tabLayout.addOnTabSelectedListener(viewPagerFinishClassicWeiHu);
        tabLayout.setTabsFromPagerAdapter(viewPagerFinishClassicWeiHu);
        tabLayout.setupWithViewPager(viewPager);
        initUserSelectorSex(tabLayout);
    }

    private void initUserSelectorSex(TabLayout tabLayout) {
        int gender = isJump ? this.gender : SPStaticUtils.getInt("USER_SELECTION_SEX");
        // Gender 0 opens the second tab. Gender 1 and any other value, such as -1 when a jump
        // carries no bundle_gender, open the first. getTabAt(1) needs the adapter to supply at
        // least two pages.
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
