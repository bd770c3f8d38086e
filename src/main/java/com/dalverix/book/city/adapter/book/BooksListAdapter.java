/*
 * Adapter for a book-city list that renders two multi-item layouts and an optional auto-playing
 * banner header. The constructor maps item types to layouts, and convert sends each row's data
 * list to a row builder inherited from BaseBookCityAdapter, always passing true. initHeadData
 * inflates the banner header once, fills it with picture URLs and sends taps either to an
 * advertising page or to book details.
 */
package com.dalverix.book.city.adapter.book;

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
import com.dalverix.common.ui.activity.ShowAdvertisingWeiHu;
import com.blankj.utilcode.util.ActivityUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:精品书库适配器
 */

public class BooksListAdapter extends BaseBookCityAdapter {
    /**
     * Banner found inside bannerView, looked up again on every initHeadData call.
     */
    private Banner mBannerGirl;
    /**
     * Header inflated on the first initHeadData call and reused while a header is attached.
     */
    private View bannerView;

    public BooksListAdapter(List<CityBooksListBeanMultiItemEntity> data, Context context) {
        super(data, context);

        // Only types 0 and 3 get layouts here, and rows of any other type fall to the empty
        // default branch in convert.
        addItemType(0, R.layout.item_city_gender_first);
        addItemType(3, R.layout.item_city_gender_second);
    }

    @Override
    protected void convert(WeiHuBaseViewHolder holder, CityBooksListBeanMultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                initTwoRowWithOneHListView(holder, item.getDataList(), true);
                break;
            case 3:
                initVListView(holder, item.getDataList(), true);
                break;
            default:
                break;
        }
    }

    /**
     * Safe to call again on refresh: the header-count check keeps a second banner from being
     * stacked, and the banner is reconfigured with the new list each time.
     */
    public void initHeadData(final List<BannerBean> bannerArray) {
        if (getHeaderLayoutCount() == 0) {
            bannerView = LayoutInflater.from(context).inflate(R.layout.item_city_banner, null);
            addHeaderView(bannerView);
        }
        mBannerGirl = bannerView.findViewById(R.id.banner_head);

        // Picture URLs are kept in list order, so banner position n shows bannerArray element n.
        List<String> strings = new ArrayList<>();
        for (BannerBean bannerBean : bannerArray) {
            strings.add(bannerBean.getPic());
        }

        mBannerGirl.setImageLoader(new BannerAdapterWeiHu());
        mBannerGirl.setBannerStyle(0);
        mBannerGirl.setImages(strings);
        mBannerGirl.isAutoPlay(true);
        mBannerGirl.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The listener keeps bannerArray, so the tap index maps back to the same element:
                // with three banners, tapping the second gives position 1 and reads element 1.
                BannerBean bannerBean = bannerArray.get(position);
                // Type 1 opens the advertising screen with the URL, and a null or empty URL makes
                // the tap do nothing. Every other type goes to book details.
                if (bannerBean.getType() == 1) {//广告
                    if (TextUtils.isEmpty(bannerBean.getUrl())) {
                        return;
                    }

                    Intent intent = new Intent(mContext, ShowAdvertisingWeiHu.class);
                    intent.putExtra("ADVERTISING", bannerBean.getUrl());
                    ActivityUtils.startActivity(intent);
                } else {
                    BookCityInitItemView.toBookDetail(bannerBean.getBookId(), true);
                }
            }
        });
        // Runs last, once the images, loader and listener are all in place.
        mBannerGirl.start();

    }

}
