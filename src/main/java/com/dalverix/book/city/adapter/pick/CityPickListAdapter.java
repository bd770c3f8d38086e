/*
 * Turns the book-city "pick" page's mixed item list into rows and adds a header with an image
 * banner and four shortcut rows. The constructor ties each item type to a layout, and convert
 * sends each item to the matching build method from BaseBookCityAdapter. initHeadData inflates the
 * header once and keeps it in bannerView, so later calls only refill the banner. Banner taps open
 * either a web page or a book detail screen. Shortcut taps go through viewClickEvent, which starts
 * an activity by its class name in the app package.
 */
package com.dalverix.book.city.adapter.pick;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dalverix.bean.bookcity.BannerBean;
import com.dalverix.bean.bookcity.CityBooksListBeanMultiItemEntity;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.BannerAdapterWeiHu;
import com.dalverix.book.city.adapter.BaseBookCityAdapter;
import com.dalverix.book.city.adapter.BookCityInitItemView;
import com.dalverix.common.adapter.WeiHuBaseViewHolder;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.ui.activity.ShowAdvertisingWeiHu;
import com.blankj.utilcode.util.ActivityUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CityPickListAdapter extends BaseBookCityAdapter {

    /**
     * Banner widget found inside bannerView; it is looked up again on every initHeadData call.
     */
    private Banner bannerPickBanner;
    /**
     * Header view, inflated only when the adapter has no header yet; it is reused by every later
     * initHeadData call.
     */
    private View bannerView;


    /**
     * Each type number is bound to a layout before any row is built. Types 2 and 5 share
     * item_city_gender_comment but are filled by different build methods in convert.
     */
    public CityPickListAdapter(List<CityBooksListBeanMultiItemEntity> data, Context context) {
        super(data, context);
        addItemType(0, R.layout.item_city_gender_first);
        addItemType(1, R.layout.item_city_pic_second);
        addItemType(2, R.layout.item_city_gender_comment);
        addItemType(3, R.layout.item_city_gender_second);
        addItemType(5, R.layout.item_city_gender_comment);
    }

    @Override
    protected void convert(WeiHuBaseViewHolder helper, CityBooksListBeanMultiItemEntity item) {
        // The type picks both the layout, chosen in the constructor, and the build method. For
        // example, an item of type 3 is shown with item_city_gender_second and filled by
        // initVListView. A type with no case leaves its row unfilled.
        int itemType = item.getItemType();
        switch (itemType){
            case 0:
                initTwoRowWithOneHListView(helper,item.getDataList(),false);
                break;
            case 1:
                initTowRowLikeKView(helper,item.getDataList(),false);
                break;
            case 2:
                initHListView(helper,item.getDataList(),false);
                break;
            case 3:
                initVListView(helper,item.getDataList(),false);
                break;
            case 5:
                initCommonView(helper,item.getDataList(),false);
                break;
        }
    }

    /**
     * The banner list must not be null, because the loop below walks it. Image URLs are collected
     * in list order, so a slide's position is also its index in banner.
     */
    public void initHeadData(List<BannerBean> banner) {
        //头部banner图封装进行数据的更叫
        if(getHeaderLayoutCount() == 0){
            // Inflated without a parent; the header container supplies the layout parameters when
            // addHeaderView attaches it.
            bannerView = LayoutInflater.from(context).inflate(R.layout.item_city_pic_head,null);
            addHeaderView(bannerView);
        }
        bannerPickBanner = bannerView.findViewById(R.id.banner_pick_banner);
        List<Object>urlList = new ArrayList<>();
        for (BannerBean b : banner) {
            urlList.add(b.getPic());
        }
        bannerPickBanner.setImageLoader(new BannerAdapterWeiHu());
        bannerPickBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        bannerPickBanner.setImages(urlList);
        bannerPickBanner.isAutoPlay(true);
        // The listener captures the list from this call. After a refresh, taps index into the
        // newest list, whose order matches the images just set.
        bannerPickBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerBean bannerBean = banner.get(position);
                // type 1 为广告页，其余跳转小说详情
                if (bannerBean.getType() == 1){
                    if(TextUtils.isEmpty(bannerBean.getUrl())){
                        return;
                    }
                    Intent intent = new Intent(mContext, ShowAdvertisingWeiHu.class);
                    // The page URL travels in the "ADVERTISING" extra, which ShowAdvertisingWeiHu
                    // reads.
                    intent.putExtra("ADVERTISING",bannerBean.getUrl());
                    ActivityUtils.startActivity(intent);
                }else {
                    BookCityInitItemView.toBookDetail(bannerBean.getBookId(),false);
                }
            }
        });
        // start() runs only after the loader, style, images, autoplay and listener have been set,
        // so the first frame uses the full setup.
        bannerPickBanner.start();
        // All four shortcut rows share one listener, which tells them apart by view id.
        bannerView.findViewById(R.id.layout_end_products).setOnClickListener(viewClickEvent);
        bannerView.findViewById(R.id.layout_ranking_list).setOnClickListener(viewClickEvent);
        bannerView.findViewById(R.id.layout_now_update).setOnClickListener(viewClickEvent);
        bannerView.findViewById(R.id.layout_classify).setOnClickListener(viewClickEvent);
    }


    /**
     * Maps a tapped view's id to an activity class name and starts it in the app package. Ids it
     * does not list are ignored. The "more" links reuse the shortcut destinations:
     * text_look_finish_more opens the same screen as layout_end_products, and
     * text_picked_recommended_more opens the same screen as layout_ranking_list.
     */
    private final WeiHuCommonBaseViewClick viewClickEvent = new WeiHuCommonBaseViewClick() {
        @Override
        public void onWidgetClick(View v) {
            int id = v.getId();
            //头部图标点击事件
            if (id == R.id.layout_classify) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.TopCategoryWeiHu");
            } else if (id == R.id.layout_ranking_list) {
                //点击排行榜的时候
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.RankingListWeiHu");
            } else if (id == R.id.layout_end_products) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.FinishClassicWeiHu");
            } else if (id == R.id.layout_now_update) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.GetTodayUpdateWeiHu");
            //更多点击事件的跳转
            } else if (id == R.id.text_look_finish_more) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.FinishClassicWeiHu");
            } else if (id == R.id.text_look_new_more) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.GetTodayUpdateWeiHu");
            } else if (id == R.id.text_picked_recommended_more) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.RankingListWeiHu");
            }
        }
    };

}
