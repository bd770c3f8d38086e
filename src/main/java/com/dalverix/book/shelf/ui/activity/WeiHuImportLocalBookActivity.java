/*
 * Shows a titled screen with two tabs, holding WeiHuIntelligentImportBookFragment and
 * WeiHuMobileDirectoryFragment, paged by a ViewPager. Its adapter takes fragments from list and
 * titles from a string array by the same index. Each window focus change uses reflection on
 * TabLayout's private fields to shrink every tab to its text width with 30dp margins on either
 * side.
 */
package com.dalverix.book.shelf.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.ui.fragment.WeiHuIntelligentImportBookFragment;
import com.dalverix.book.shelf.ui.fragment.WeiHuMobileDirectoryFragment;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.blankj.utilcode.util.SizeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名：WeiHuImportLocalBookActivity
 * <p>
 * 功能：导入本地书籍
 */
public class WeiHuImportLocalBookActivity extends WeiHuBaseActivity {
    @BindView(R.id.tb_base_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_base_tab_pager)
    ViewPager mViewPager;

    /**
     * Tab titles, indexed in step with list; getPageTitle reads them by position.
     */
    private String[] titles;

    private List<Fragment> list = new ArrayList<>();

    @Override
    protected int bindLayout() {
        return R.layout.base_tab_pager_list;
    }

    @Override
    protected void doBusiness() {
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        initTitle();
        initTabLayout();
    }

    private void initTitle() {
        mTitleBar.setMiddleTitle(getResources().getString(R.string.import_local_book));
    }

    private void initTabLayout() {
        // Fragments must be added in the same order as the entries in import_local_book_list,
        // because position n picks both the fragment and its title.
        titles = getResources().getStringArray(R.array.import_local_book_list);
        WeiHuIntelligentImportBookFragment intelligentImportBookFragment = new WeiHuIntelligentImportBookFragment();
        list.add(intelligentImportBookFragment);
        WeiHuMobileDirectoryFragment mobileDirectoryFragment = new WeiHuMobileDirectoryFragment();
        list.add(mobileDirectoryFragment);
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myFragmentAdapter);
        // setupWithViewPager builds the tabs from the adapter's count and page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, not only the first, so the tab widths are reapplied each
        // time the window gains or loses focus.
        super.onWindowFocusChanged(hasFocus);
        //根据字数修改tab下面横线长度
        initTableBottomLine();
    }

    /**
     * getItem hands back the fragment instances already held in list rather than creating new
     * ones.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    private void initTableBottomLine() {
        try {
            // slidingTabIndicator and textView are private TabLayout fields found by name. If
            // either is missing, the exception is printed and the remaining tabs keep their
            // default layout, while tabs already changed earlier in the loop stay changed.
            Field field = mTabLayout.getClass().getDeclaredField("slidingTabIndicator");
            field.setAccessible(true);
            LinearLayout layout = (LinearLayout) field.get(mTabLayout);
            //动态设置 tablayout 底部下划线距离左右间距
            int margin = SizeUtils.dp2px(30);
            for (int i = 0; i < layout.getChildCount(); i++) {
                View tabView = layout.getChildAt(i);
                Field to = tabView.getClass().getDeclaredField("textView");
                to.setAccessible(true);
                TextView tv = (TextView) to.get(tabView);
                tabView.setPadding(0, 0, 0, 0);
                //获取文字宽度
                int width = tv.getWidth();
                // Before layout getWidth returns 0, so the text is measured with unspecified specs
                // (0, 0) to get its natural width.
                if (width == 0) {
                    tv.measure(0, 0);
                    width = tv.getMeasuredWidth();
                }
                //改变宽度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Example: text measuring 120px makes the tab 120px wide with dp2px(30) on each
                // side. The zeroed padding keeps the tab to exactly the text width.
                params.width = width;
                params.leftMargin = margin;
                params.rightMargin = margin;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onWidgetClick(View v) {

    }
}
