/*
 * Lists "guess you like" books, while one header view holds the rest of the pick page: a banner,
 * shortcut rows, a featured pick with its sub-list, three window slots, and the finished, new and
 * popular lists, each in its own nested adapter. openHeadLayout must run before any init method,
 * because every init method reads headLayoutView. The featured-pick and window init methods store
 * beans in fields. The shared viewClickEvent reads those fields later: it sends shortcut and
 * "more" ids to list screens and every other id to startDetail, which finds the book id.
 */
package com.dalverix.book.city.adapter.pick;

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

import com.dalverix.bean.bookcity.PickBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.BannerAdapterWeiHu;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsText;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPickGuessYouLikeAdapterWeiHu extends BaseQuickAdapter<PickBean.GuessYouLikeBean, BaseViewHolder> {

    /**
     * Null until openHeadLayout runs. Each init method reads views from whichever header was
     * inflated last.
     */
    private View headLayoutView;
    /**
     * The first entry taken out of the list given to initHandPickPickedRecommendRecycler.
     * startDetail reads its book id when layout_picked_recommend1 is tapped.
     */
    private PickBean.PickedRecommendBean pickedRecommendBean;
    /**
     * The first three window entries, set by initHandPickWindowsRecommendRecycler. The matching
     * layout_windows_recommend ids read them in startDetail.
     */
    private PickBean.WindowsRecommendBean windowsRecommendBean1, windowsRecommendBean2, windowsRecommendBean3;

    public RecyclerPickGuessYouLikeAdapterWeiHu(int layoutResId, @Nullable List<PickBean.GuessYouLikeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickBean.GuessYouLikeBean bean) {
        ImageView view = helper.getView(R.id.image_image_link);
        ToolsImage.loadImage(mContext, R.mipmap.icon_default_book_radius_v_bg, bean.getImageLink(), view);
        ((TextView) helper.getView(R.id.text_title)).setText(String.valueOf(bean.getTitle()));
        ToolsText.setNullTextFen(helper.getView(R.id.text_score), bean.getScore());
        ((TextView) helper.getView(R.id.text_description)).setText(String.valueOf(bean.getDescription()));
        ((TextView) helper.getView(R.id.text_word_number)).setText(String.valueOf(bean.getWordNumber()));
        ((TextView) helper.getView(R.id.text_author)).setText(String.valueOf(bean.getAuthor()));
        ((TextView) helper.getView(R.id.text_sub_category)).setText(bean.getSubCategory());
        ((TextView) helper.getView(R.id.text_top_category)).setText(bean.getTopCategory());
    }

    /**
     * Each call inflates a fresh header, adds it and replaces headLayoutView, so calling it twice
     * leaves the earlier header on screen but no longer filled by the init methods.
     */
    public void openHeadLayout(Activity baseActivity){
        headLayoutView = LayoutInflater.from(baseActivity).inflate(R.layout.head_handpick_wei_hu, null);
        addHeaderView(headLayoutView);
        headLayoutView.findViewById(R.id.layout_end_products).setOnClickListener(viewClickEvent);
        headLayoutView.findViewById(R.id.layout_ranking_list).setOnClickListener(viewClickEvent);
        headLayoutView.findViewById(R.id.layout_now_update).setOnClickListener(viewClickEvent);
        headLayoutView.findViewById(R.id.layout_classify).setOnClickListener(viewClickEvent);
    }

    /**
     * Taps on guess-you-like rows do nothing until this is called. The bean is read from the
     * adapter's data at the tapped position.
     */
    public void openItemClickListener(){
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String bookId = ((PickBean.GuessYouLikeBean) adapter.getData().get(position)).getBookId();
                // A null or empty id shows a centered toast instead of navigating.
                if (TextUtils.isEmpty(bookId)) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("book_id", bookId);
                ActivityUtils.startActivity(bundle,ApiActivityPackageNameKey.APP_PACKAGE_NAME,"com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }

    /**
     * The bottom section title is taken from the first guess-you-like entry, and only when
     * pickBean has a non-empty list; otherwise the title keeps its layout text. bannerArray must
     * not be null, because the URL loop walks it.
     */
    public void initHandPickBanner(List<PickBean.BannerBean> bannerArray, PickBean pickBean) {
        if(pickBean != null && pickBean.getGuess_you_like() != null && pickBean.getGuess_you_like().size() != 0) {
            TextView tvPickBottomTitle = headLayoutView.findViewById(R.id.tv_pick_bottom_title);
            PickBean.GuessYouLikeBean guessYouLikeBean = pickBean.getGuess_you_like().get(0);
            tvPickBottomTitle.setText(guessYouLikeBean.getTypeName());
        }
        Banner bannerPickBanner = headLayoutView.findViewById(R.id.banner_pick_banner);
        // URLs keep bannerArray order, so slide positions line up with list indexes. With three
        // banners, tapping the second slide gives position 1 and reads bannerArray.get(1).
        List<Object>urlList = new ArrayList<>();
        for (PickBean.BannerBean b : bannerArray) {
            urlList.add(b.getPic());
        }
        bannerPickBanner.setImageLoader(new BannerAdapterWeiHu());
        bannerPickBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        bannerPickBanner.setImages(urlList);
        bannerPickBanner.isAutoPlay(true);
        bannerPickBanner.start();
        bannerPickBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The captured bannerArray is the one passed to this call, so later refreshes
                // replace which list taps read from.
                String bookId = bannerArray.get(position).getBookId();
                if (TextUtils.isEmpty(bookId)) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("book_id", bookId);
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }

    public void initHandPickPickedRecommendRecycler(List<PickBean.PickedRecommendBean> pickedRecommendBean) {
        // remove(0) changes the caller's list. The first bean becomes the large featured card, and
        // only the rest go to the nested adapter below. For example, a list of five gives one
        // featured card and four rows. An empty list makes remove throw IndexOutOfBoundsException
        // before any view is touched.
        this.pickedRecommendBean = pickedRecommendBean.remove(0);
        ImageView iv1 = headLayoutView.findViewById(R.id.image_image_link);
        ToolsImage.loadImage(headLayoutView.getContext(), R.mipmap.icon_default_book_radius_v_bg, this.pickedRecommendBean.getImageLink(), iv1);
        TextView tvPickRecommendBigTitle = headLayoutView.findViewById(R.id.tv_pick_recommend_big_title);
        tvPickRecommendBigTitle.setText(this.pickedRecommendBean.getTypeName());
        TextView textDescription = headLayoutView.findViewById(R.id.text_description);
        textDescription.setText(this.pickedRecommendBean.getDescription());
        TextView textAuthor = headLayoutView.findViewById(R.id.text_author);
        textAuthor.setText(this.pickedRecommendBean.getAuthor());
        TextView textScore = headLayoutView.findViewById(R.id.text_score);
        ToolsText.setGoneText(textScore, this.pickedRecommendBean.getScore());
        TextView textTitle = headLayoutView.findViewById(R.id.text_title);
        textTitle.setText(this.pickedRecommendBean.getTitle());
        TextView textWordNumber = headLayoutView.findViewById(R.id.text_word_number);
        textWordNumber.setText(this.pickedRecommendBean.getWordNumber());
        TextView textSubCategory = headLayoutView.findViewById(R.id.text_sub_category);
        textSubCategory.setText(this.pickedRecommendBean.getSubCategory());
        TextView textTopCategory = headLayoutView.findViewById(R.id.text_top_category);
        textTopCategory.setText(this.pickedRecommendBean.getTopCategory());

        // A tap on the featured card falls through viewClickEvent to startDetail, which reads the
        // stored pickedRecommendBean.
        headLayoutView.findViewById(R.id.layout_picked_recommend1).setOnClickListener(viewClickEvent);

        // The nested adapter takes the same list object after the removal, so it never shows the
        // featured bean twice.
        RecyclerPickPickedRecommendAdapterWeiHu adapter = new RecyclerPickPickedRecommendAdapterWeiHu(R.layout.item_pick_picked_recommend, pickedRecommendBean);
        RecyclerView recyclerPageCategoryCategory = headLayoutView.findViewById(R.id.recycler_picked_recommend);
        recyclerPageCategoryCategory.setAdapter(adapter);
        adapter.openItemClickListener();
    }

    /**
     * The list needs at least three entries: get(2) throws on a shorter list, and entries after
     * the third are not shown. The listeners are attached before the beans are stored, but clicks
     * arrive only after this method returns, when all three fields are set.
     */
    public void initHandPickWindowsRecommendRecycler(List<PickBean.WindowsRecommendBean> windowsRecommendBeans) {
        ImageView image_windows_recommend_description1 = headLayoutView.findViewById(R.id.image_windows_recommend_description1);
        ImageView image_windows_recommend_description2 = headLayoutView.findViewById(R.id.image_windows_recommend_description2);
        ImageView image_windows_recommend_description3 = headLayoutView.findViewById(R.id.image_windows_recommend_description3);

        headLayoutView.findViewById(R.id.layout_windows_recommend1).setOnClickListener(viewClickEvent);
        headLayoutView.findViewById(R.id.layout_windows_recommend2).setOnClickListener(viewClickEvent);
        headLayoutView.findViewById(R.id.layout_windows_recommend3).setOnClickListener(viewClickEvent);

        // Stored in fields because startDetail resolves a tapped slot to its bean only later, at
        // click time.
        windowsRecommendBean1 = windowsRecommendBeans.get(0);
        windowsRecommendBean2 = windowsRecommendBeans.get(1);
        windowsRecommendBean3 = windowsRecommendBeans.get(2);

        // The first slot uses the vertical default cover and the other two use the horizontal one,
        // to match their layout shapes.
        ToolsImage.loadCircularImage(headLayoutView.getContext(),15, R.mipmap.icon_default_book_radius_v_bg, windowsRecommendBean1.getImageLink(), image_windows_recommend_description1);
        ToolsImage.loadCircularImage(headLayoutView.getContext(),15, R.mipmap.icon_default_book_radius_h_bg, windowsRecommendBean2.getImageLink(), image_windows_recommend_description2);
        ToolsImage.loadCircularImage(headLayoutView.getContext(),15, R.mipmap.icon_default_book_radius_h_bg, windowsRecommendBean3.getImageLink(), image_windows_recommend_description3);

        TextView text_windows_recommend_description1 = headLayoutView.findViewById(R.id.text_windows_recommend_description1);
        TextView text_windows_recommend_description2 = headLayoutView.findViewById(R.id.text_windows_recommend_description2);
        TextView text_windows_recommend_description3 = headLayoutView.findViewById(R.id.text_windows_recommend_description3);
        text_windows_recommend_description1.setText(windowsRecommendBean1.getDescription());
        text_windows_recommend_description2.setText(windowsRecommendBean2.getDescription());
        text_windows_recommend_description3.setText(windowsRecommendBean3.getDescription());

        TextView text_windows_recommend_title1 = headLayoutView.findViewById(R.id.text_windows_recommend_title1);
        TextView text_windows_recommend_title2 = headLayoutView.findViewById(R.id.text_windows_recommend_title2);
        TextView text_windows_recommend_title3 = headLayoutView.findViewById(R.id.text_windows_recommend_title3);
        text_windows_recommend_title1.setText(windowsRecommendBean1.getTitle());
        text_windows_recommend_title2.setText(windowsRecommendBean2.getTitle());
        text_windows_recommend_title3.setText(windowsRecommendBean3.getTitle());
    }


    /**
     * The section title comes from the first entry's type name and is left unchanged when the list
     * is null or empty. The nested adapter is created in either case.
     */
    public void initHandPickFinishedBoutiqueRecycler(List<PickBean.FinishedBoutiqueBean> finishedBoutiqueBeans) {
        TextView tvPickEndBigTitle = headLayoutView.findViewById(R.id.tv_pick_end_big_title);
        if(finishedBoutiqueBeans != null && finishedBoutiqueBeans.size() != 0) {
            tvPickEndBigTitle.setText(finishedBoutiqueBeans.get(0).getTypeName());
        }
        RecyclerPickFinishedBoutiqueAdapterWeiHu adapter = new RecyclerPickFinishedBoutiqueAdapterWeiHu(R.layout.item_pick_popular_recommend, finishedBoutiqueBeans);
        RecyclerView recyclerPageCategoryCategory = headLayoutView.findViewById(R.id.recycler_finished_boutique);
        // The "more" link goes to the same screen as the layout_end_products shortcut.
        headLayoutView.findViewById(R.id.text_look_finish_more).setOnClickListener(viewClickEvent);
        recyclerPageCategoryCategory.setAdapter(adapter);
        adapter.openItemClickListener();
    }

    /**
     * Follows the same steps as the finished list: the title comes from the first entry only if
     * one exists, the "more" link goes to the today-update screen, and the nested adapter takes
     * the list as given.
     */
    public void initHandPickNewBookFirstRecycler(List<PickBean.NewBookFirstBean> newBookFirstBeans) {
        RecyclerPickNewBookFirstAdapterWeiHu adapter = new RecyclerPickNewBookFirstAdapterWeiHu(R.layout.item_pick_popular_recommend, newBookFirstBeans);
        TextView tvPickNewBigTitle = headLayoutView.findViewById(R.id.tv_pick_new_big_title);
        if(newBookFirstBeans != null && newBookFirstBeans.size() != 0) {
            tvPickNewBigTitle.setText(newBookFirstBeans.get(0).getTypeName());
        }
        RecyclerView recyclerPageCategoryCategory = headLayoutView.findViewById(R.id.recycler_new_book_first);
        headLayoutView.findViewById(R.id.text_look_new_more).setOnClickListener(viewClickEvent);
        recyclerPageCategoryCategory.setAdapter(adapter);
        adapter.openItemClickListener();
    }
    /**
     * The popular list's title is set the same guarded way. Its "more" link opens the ranking
     * list.
     */
    public void initHandPickPopularRecommendRecycler(List<PickBean.PopularRecommendBean> popularRecommendBeans) {
        RecyclerPickPopularRecommendAdapterWeiHu adapter = new RecyclerPickPopularRecommendAdapterWeiHu(R.layout.item_pick_popular_recommend, popularRecommendBeans);
        TextView tvPickPopularityBigTitle = headLayoutView.findViewById(R.id.tv_pick_popularity_big_title);
        if (popularRecommendBeans != null && popularRecommendBeans.size() != 0) {
            tvPickPopularityBigTitle.setText(popularRecommendBeans.get(0).getTypeName());
        }
        TextView textPickedRecommendedMore = headLayoutView.findViewById(R.id.text_picked_recommended_more);
        textPickedRecommendedMore.setOnClickListener(viewClickEvent);
        RecyclerView recyclerPageCategoryCategory = headLayoutView.findViewById(R.id.recycler_picked_recommended);
        recyclerPageCategoryCategory.setAdapter(adapter);
        adapter.openItemClickListener();
    }

    /**
     * Shortcut and "more" ids map straight to list screens. Every other id, including the featured
     * card and the three window slots, goes to startDetail. For example, a tap on
     * layout_windows_recommend2 matches no branch here, so startDetail reads
     * windowsRecommendBean2's id.
     */
    private final View.OnClickListener viewClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.layout_classify) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.TopCategoryWeiHu");
            } else if (id == R.id.layout_ranking_list) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.RankingListWeiHu");
            } else if (id == R.id.layout_end_products) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.FinishClassicWeiHu");
            } else if (id == R.id.layout_now_update) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.GetTodayUpdateWeiHu");
            } else if (id == R.id.text_look_finish_more) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.FinishClassicWeiHu");
            } else if (id == R.id.text_look_new_more) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.GetTodayUpdateWeiHu");
            } else if (id == R.id.text_picked_recommended_more) {
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.RankingListWeiHu");
            } else {
                startDetail(id);
            }
        }

        // bookId starts empty, so an id that matches no stored slot reaches the empty check and
        // only shows the toast. Each slot's check reads the field that its init method fills.
        private void startDetail(int resId) {
            String bookId = "";
            if (resId == R.id.layout_picked_recommend1) {
                bookId = pickedRecommendBean.getBookId();
            }
            if (resId == R.id.layout_windows_recommend1) {
                bookId = windowsRecommendBean1.getBookId();
            }
            if (resId == R.id.layout_windows_recommend2) {
                bookId = windowsRecommendBean2.getBookId();
            }
            if (resId == R.id.layout_windows_recommend3) {
                bookId = windowsRecommendBean3.getBookId();
            }
            // A missing id, whether from an unmatched view or a bean with no id, stops here with a
            // centered toast, so the detail screen never opens without an id.
            if (TextUtils.isEmpty(bookId)) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("没有BOOK_ID");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("book_id", bookId);
            ActivityUtils.startActivity(bundle,ApiActivityPackageNameKey.APP_PACKAGE_NAME,"com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
        }
    };
}
