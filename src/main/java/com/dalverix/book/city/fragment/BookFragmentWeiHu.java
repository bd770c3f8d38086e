/*
 * Loads one bundle of data with a POST and shows it as a list of good reviews whose header holds
 * an "everyone is watching" section and a banner. A Gloading holder wraps the swipe layout and
 * switches among loading, content and failure views. Retry and loadData show the loading view
 * before requesting, while pull-to-refresh requests without it. Each successful response builds a
 * new adapter that replaces the old one on the RecyclerView.
 */
package com.dalverix.book.city.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverix.bean.bookcity.PublicBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.book.RecyclerGoodReviews;
import com.dalverix.common.base.WeiHuCommonBaseFragment;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.GsonUtils;

public class BookFragmentWeiHu extends WeiHuCommonBaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private Gloading.Holder holder;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_book_wei_hu;
    }

    @Override
    protected FragmentActivity bindActivity() {
        return getActivity();
    }

    @Override
    protected void createView(View view) {
        // Despite the helper's name, a listener is still passed, so pulling the layout calls
        // postBookRecyclerData.
        swipeRefreshLayout = openNoReFreshSwipeRefreshLayout(R.id.swipe, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postBookRecyclerData();
            }
        });
        // Runs after swipeRefreshLayout is assigned because wrap needs it; loadData uses holder,
        // so createView must run before loadData.
        initStatusView();
    }

    private void initStatusView() {
        // The retry runnable reads the holder field only when retry fires, and by then the
        // assignment has completed.
        holder = Gloading.getDefault().wrap(swipeRefreshLayout)
                .withRetry(new Runnable() {
                    @Override
                    public void run() {
                        holder.showLoading();
                        postBookRecyclerData();
                    }
                });
    }

    private void postBookRecyclerData() {
        ToolsOkGo.post(activity, "http://203.0.113.10:8080/bookcity/public.do", swipeRefreshLayout, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                PublicBean bean = GsonUtils.fromJson(s, PublicBean.class);
                // The spinner stops and the status view switches to content before the list is
                // built from the parsed bean.
                swipeRefreshLayout.setRefreshing(false);
                holder.showLoadSuccess();
                initRecyclerBookData(bean);
            }

            @Override
            public void onError() {
                // Keeps JsonCallback's own error handling and then shows the failure view, which
                // offers retry.
                super.onError();
                holder.showLoadFailed();
            }
        });
    }

    private void initRecyclerBookData(PublicBean bean) {
        // A new adapter is created on every successful load, so refresh and retry rebuild the list
        // rather than appending to it.
        RecyclerGoodReviews reviews = new RecyclerGoodReviews(R.layout.item_public_good_reviews, bean.getGood_reviews());
        RecyclerView recyclerView = findViewById(R.id.recycler_book);
        recyclerView.setAdapter(reviews);

        // Click handling, header and header sections are set up after the adapter is attached to
        // the RecyclerView, in this order.
        reviews.openItemClickListener();
        reviews.openHeadView(activity);
        reviews.initEveryoneIsWatching(bean.getEveryone_is_watching());
        reviews.initBanner(bean.getBanner());
    }

    @Override
    protected void loadData() {
        holder.showLoading();
        postBookRecyclerData();
    }
}
