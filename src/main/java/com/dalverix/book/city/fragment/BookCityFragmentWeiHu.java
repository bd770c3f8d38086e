/*
 * Builds a screen with a search entry, a category button and a tab strip bound to a swipeable
 * pager. In createView both click targets share one listener that opens an activity by class name,
 * and then the MagicIndicator tab strip is linked to the ViewPager. The base fragment takes the
 * layout from bindLayoutId and the host activity from bindActivity, and the adapters here are
 * built with the inherited activity field.
 */
package com.dalverix.book.city.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalverix.book.R;
import com.dalverix.book.city.adapter.TabLayoutBookCityTypeWeiHu;
import com.dalverix.book.city.adapter.page.ViewPagerBookCityWeiHu;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.base.WeiHuCommonBaseFragment;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.blankj.utilcode.util.ActivityUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class BookCityFragmentWeiHu extends WeiHuCommonBaseFragment {

    /**
     * One listener serves both views and branches on the clicked view's id, so a view with any
     * other id does nothing. Targets are given as fully qualified class-name strings, so renaming
     * those activity classes breaks navigation without a compile error.
     */
    private WeiHuCommonBaseViewClick viewClickEvent = new WeiHuCommonBaseViewClick() {
        @Override
        protected void onWidgetClick(View view) {
            int ID = view.getId();

            if (ID == R.id.text_search) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.SearchBookWeiHu");
            } else if (ID == R.id.iv_book_city_classify) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.TopCategoryWeiHu");
            }
        }
    };

    @Override
    protected void createView(View view) {
        findViewById(R.id.text_search).setOnClickListener(viewClickEvent);
        findViewById(R.id.iv_book_city_classify).setOnClickListener(viewClickEvent);
        // Runs after the click wiring, once the layout is inflated, so the indicator and pager can
        // be found by id.
        bindTabLayoutAndViewPager();
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_book_city_wei_hu;
    }

    @Override
    protected FragmentActivity bindActivity() {
        return getActivity();
    }

    private void bindTabLayoutAndViewPager(){
        MagicIndicator tabLayout = findViewById(R.id.magic_indicator);
        ViewPager viewPager = findViewById(R.id.book_city_view_pager);

        // The navigator and the pager adapter take the host activity, while the tab adapter is
        // handed the ViewPager itself rather than the pager's adapter.
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        ViewPagerBookCityWeiHu viewPagerBookCityWeiHu = new ViewPagerBookCityWeiHu(activity);
        TabLayoutBookCityTypeWeiHu tabLayoutBookCityTypeWeiHu = new TabLayoutBookCityTypeWeiHu(viewPager);

        viewPager.setAdapter(viewPagerBookCityWeiHu);
        commonNavigator.setAdapter(tabLayoutBookCityTypeWeiHu);
        tabLayout.setNavigator(commonNavigator);

        // Binding forwards the pager's scroll and selection events to the indicator, which keeps
        // the highlighted tab in step with swipes; the navigator is set on the indicator first.
        ViewPagerHelper.bind(tabLayout, viewPager);
    }
}
