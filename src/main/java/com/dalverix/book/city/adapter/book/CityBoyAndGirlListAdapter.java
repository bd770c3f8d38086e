/*
 * Adapter for the gender-specific book-city list. It maps four item types to layouts, and convert
 * hands each row's data list to the matching row builder from BaseBookCityAdapter, always with
 * false. initHeadData adds a banner header at most once and loads the banners' picture URLs. On a
 * tap it opens an advertising page or the book details, again passing false. The gender given to
 * the constructor is stored in a field.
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
 * describe:男生/女生适配器
 */

public class CityBoyAndGirlListAdapter extends BaseBookCityAdapter {
    /**
     * Banner inside bannerView, looked up again on each initHeadData call.
     */
    private Banner mBannerGirl;

    public CityBoyAndGirlListAdapter(List<CityBooksListBeanMultiItemEntity> data, Context context, int gender) {
        super(data, context);
        this.gender = gender;

        // Types 0, 3, 4 and 5 each have a layout and a branch in convert, and any other type
        // renders nothing.
        addItemType(0, R.layout.item_city_gender_first);
        addItemType(3, R.layout.item_city_gender_second);
        addItemType(4, R.layout.item_city_gender_third);
        addItemType(5, R.layout.item_city_gender_comment);
    }

    @Override
    protected void convert(WeiHuBaseViewHolder holder, CityBooksListBeanMultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                // Each case passes false where BooksListAdapter passes true to the same builders.
                initTwoRowWithOneHListView(holder, item.getDataList(), false);
                break;
            case 3:
                initVListView(holder, item.getDataList(), false);
                break;
            case 4:
                initHListAndVListView(holder, item.getDataList(), false);
                break;
            case 5:
                initCommonView(holder, item.getDataList(), false);
                break;
            default:
                break;
        }

    }

    private int gender;
    /**
     * Inflated once and kept, so later initHeadData calls reuse the same header instead of adding
     * another.
     */
    private View bannerView;

    /**
     * Rebinds the banner on each call. An empty list gives a banner with no images, and a null
     * list throws when it is iterated.
     */
    public void initHeadData(final List<BannerBean> bannerArray) {
        if (getHeaderLayoutCount() == 0) {
            bannerView = LayoutInflater.from(context).inflate(R.layout.item_city_banner, null);
            addHeaderView(bannerView);
        }
        mBannerGirl = bannerView.findViewById(R.id.banner_head);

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
                // position indexes bannerArray directly because the URL list was built in the same
                // order, so tapping the first image reads element 0.
                BannerBean bannerBean = bannerArray.get(position);
                // Type 1 is an ad: without a URL the tap is ignored, otherwise the URL goes to the
                // advertising screen under the ADVERTISING extra.
                if (bannerBean.getType() == 1) {//广告
                    if (TextUtils.isEmpty(bannerBean.getUrl())) {
                        return;
                    }

                    Intent intent = new Intent(mContext, ShowAdvertisingWeiHu.class);
                    intent.putExtra("ADVERTISING", bannerBean.getUrl());
                    ActivityUtils.startActivity(intent);
                } else {
                    // Any type other than 1 opens book details by the banner's book id.
                    BookCityInitItemView.toBookDetail(bannerBean.getBookId(), false);
                }
            }
        });
        mBannerGirl.start();
    }

}
