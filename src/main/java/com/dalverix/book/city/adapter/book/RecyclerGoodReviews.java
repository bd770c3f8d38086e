/*
 * Adapter for a good-reviews list whose header holds a featured book, a nested "everyone is
 * watching" list and a banner. Rows bind cover, title, intro and author. Taps on rows, on the
 * featured block, on nested rows and on banner images all open the same book-details activity with
 * book_id and is_book_fragment, or show a centered toast when the id is empty. openHeadView must
 * run before initEveryoneIsWatching and initBanner, because both look up views in headerView. The
 * featured book is the head of the list given to initEveryoneIsWatching, and the rest of that list
 * fills the nested list.
 */
package com.dalverix.book.city.adapter.book;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.bean.bookcity.PublicBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.BannerAdapterWeiHu;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.tools.ToolsImage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * describe: 封面推荐 头部 大家都在看布局
 * </p>
 */
public class RecyclerGoodReviews extends BaseQuickAdapter<PublicBean.GoodReviewsBean, BaseViewHolder> {
    public RecyclerGoodReviews(int layoutResId, @Nullable List<PublicBean.GoodReviewsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PublicBean.GoodReviewsBean item) {
        // The cover loads with the vertical placeholder mipmap, and the texts below show null as
        // empty.
        ImageView ivImageLink = helper.getView(R.id.image_image_link);
        ToolsImage.loadImage(mContext, R.mipmap.icon_default_book_radius_v_bg, item.getImageLink(), ivImageLink);

        ((TextView) helper.getView(R.id.text_title)).setText(StringUtils.null2Length0(item.getTitle()));
        ((TextView) helper.getView(R.id.text_description)).setText(StringUtils.null2Length0(item.getNovel_intro()));
        ((TextView) helper.getView(R.id.text_author)).setText(StringUtils.null2Length0(item.getAuthor_name()));
    }

    /**
     * Same tap behaviour as the nested adapter. The library reports position relative to the data
     * list, so the header does not shift the index.
     */
    public void openItemClickListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PublicBean.GoodReviewsBean bean = (PublicBean.GoodReviewsBean) adapter.getData().get(position);
                final String bookId = bean.getBookId();
                if (TextUtils.isEmpty(bookId)) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("book_id", bookId);
                bundle.putBoolean("is_book_fragment", true);
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME,
                        "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");

            }
        });
    }




    /**
     * Set by openHeadView. initEveryoneIsWatching and initBanner both read views from it, so it
     * must be set before either runs.
     */
    private View headerView;

    /**
     * Each call inflates and adds a new header, so calling it twice stacks two headers and the
     * field points to the last one.
     */
    public void openHeadView(Activity context) {
        headerView = LayoutInflater.from(context).inflate(R.layout.head_book_public, null);
        addHeaderView(headerView);
    }

    /**
     * Featured book taken from the list by initEveryoneIsWatching. The click handler below reads
     * it when the block is tapped.
     */
    private PublicBean.EveryoneIsWatchingBean everyoneIsWatchingBean;
    /**
     * Handler for the featured block, repeating the id check and the navigation used for list
     * taps.
     */
    private WeiHuCommonBaseViewClick viewClickEvent = new WeiHuCommonBaseViewClick() {
        @Override
        protected void onWidgetClick(View v) {
            final String bookId = everyoneIsWatchingBean.getBookId();
            if (TextUtils.isEmpty(bookId)) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("没有BOOK_ID");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("book_id", bookId);
            bundle.putBoolean("is_book_fragment", true);
            ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME,
                    "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
        }
    };

    public void initEveryoneIsWatching(List<PublicBean.EveryoneIsWatchingBean> everyoneIsWatchingBeanList) {
        ImageView ivEveryoneIsWatching = headerView.findViewById(R.id.image_image_link);
        // remove(0) takes the first bean out of the caller's own list, so the nested adapter below
        // shows only the rest. With four beans, the header shows bean 0 and the nested list shows
        // beans 1 to 3. An empty list throws IndexOutOfBoundsException, and so does any list that
        // does not support removal, with UnsupportedOperationException.
        everyoneIsWatchingBean = everyoneIsWatchingBeanList.remove(0);
        ToolsImage.loadImage(ivEveryoneIsWatching.getContext(), R.mipmap.icon_default_book_radius_v_bg, everyoneIsWatchingBean.getImageLink(), ivEveryoneIsWatching);
        ((TextView) headerView.findViewById(R.id.text_description)).setText(everyoneIsWatchingBean.getNovel_intro());
        ((TextView) headerView.findViewById(R.id.text_author)).setText(everyoneIsWatchingBean.getAuthor_name());
        ((TextView) headerView.findViewById(R.id.text_title)).setText(everyoneIsWatchingBean.getTitle());
        // The whole featured block takes the tap, not just its image.
        headerView.findViewById(R.id.layout_picked_recommend1).setOnClickListener(viewClickEvent);
        //大家都在看
        RecyclerEveryoneIsWatching everyoneIsWatchingAdapter = new RecyclerEveryoneIsWatching(R.layout.item_pick_popular_recommend, everyoneIsWatchingBeanList);
        RecyclerView everyoneRecyclerView = headerView.findViewById(R.id.recycler_everyone_is_watching);
        everyoneRecyclerView.setAdapter(everyoneIsWatchingAdapter);
        // Row taps in the nested list work only because of this call, as the nested adapter does
        // not enable them itself.
        everyoneIsWatchingAdapter.openItemClickListener();
    }

    /**
     * Needs headerView from openHeadView, since the banner lives in the same header layout.
     */
    public void initBanner(final List<PublicBean.BannerBean> bannerArray) {
        Banner bannerGirl = headerView.findViewById(R.id.book_banner);

        // URLs are added in list order, so a tapped banner position indexes bannerArray: position
        // 2 reads the third banner.
        List<String> strings = new ArrayList<>();
        for (PublicBean.BannerBean bannerBean : bannerArray) {
            strings.add(bannerBean.getPic());
        }

        bannerGirl.setImageLoader(new BannerAdapterWeiHu());
        bannerGirl.setBannerStyle(0);
        bannerGirl.setImages(strings);
        bannerGirl.isAutoPlay(true);
        bannerGirl.start();
        bannerGirl.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PublicBean.BannerBean bannerBean = bannerArray.get(position);
                final String bookId = bannerBean.getBookId();
                // Unlike the book-city adapters, banners here have no ad type. Every tap goes to
                // book details, or to the toast when the id is empty.
                if (TextUtils.isEmpty(bookId)) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("book_id", bookId);
                bundle.putBoolean("is_book_fragment", true);
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME,
                        "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }
}
