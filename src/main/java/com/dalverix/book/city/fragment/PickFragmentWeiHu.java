/*
 * Builds the picks page from one POST whose gender parameter is read from stored preferences. The
 * response fills a "guess you like" list whose header carries a banner and five recommendation
 * rows, each fed from a different part of the same PickBean. A Gloading holder wraps the swipe
 * layout and switches among loading, content and failure views. Retry and loadData show the
 * loading view first, while pull-to-refresh does not. Each success creates a new adapter.
 */
package com.dalverix.book.city.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverix.bean.bookcity.PickBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.pick.RecyclerPickGuessYouLikeAdapterWeiHu;
import com.dalverix.common.base.WeiHuCommonBaseFragment;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lzy.okgo.model.HttpParams;

public class PickFragmentWeiHu extends WeiHuCommonBaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private Gloading.Holder holder;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_handpick_wei_hu;
    }

    @Override
    protected FragmentActivity bindActivity() {
        return getActivity();
    }

    @Override
    protected void createView(View view) {
        // Despite the helper's name, the listener is kept, so a pull still re-posts the request.
        swipeRefreshLayout = openNoReFreshSwipeRefreshLayout(R.id.swipe, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postHandPickRecyclerData();
            }
        });
        // The holder wraps swipeRefreshLayout, so this call follows its assignment, and loadData
        // depends on it having run.
        initStatusView();
    }

    private void initStatusView() {
        holder = Gloading.getDefault().wrap(swipeRefreshLayout)
                .withRetry(new Runnable() {
                    @Override
                    public void run() {
                        holder.showLoading();
                        postHandPickRecyclerData();
                    }
                });
    }

    private void postHandPickRecyclerData() {
        // Read on every request, so a changed stored value takes effect on the next refresh, retry
        // or load.
        int sex = SPStaticUtils.getInt("USER_SELECTION_SEX");

        HttpParams params = new HttpParams();
        params.put("gender", sex);

        ToolsOkGo.post(activity, "http://203.0.113.10:8080/bookcity/pick.do", params, swipeRefreshLayout, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                PickBean bean = GsonUtils.fromJson(s, PickBean.class);
                // Unlike the book fragment, the list is built before the spinner stops and the
                // content view is shown.
                initHandPickGuessYouLikeRecycler(bean);
                swipeRefreshLayout.setRefreshing(false);
                holder.showLoadSuccess();
            }

            @Override
            public void onError() {
                // Default JsonCallback error handling runs first, then the failure view with its
                // retry action is shown.
                super.onError();
                holder.showLoadFailed();
            }
        });
    }

    private void initHandPickGuessYouLikeRecycler(PickBean bean) {
        // A new adapter is made on each success, so the header and its rows are rebuilt from
        // scratch.
        RecyclerPickGuessYouLikeAdapterWeiHu guessYouLikeAdapterWeiHu = new RecyclerPickGuessYouLikeAdapterWeiHu(R.layout.item_pick_guess_you_like, bean.getGuess_you_like());

        final RecyclerView recyclerView = findViewById(R.id.recycler_guess_you_like);
        recyclerView.setAdapter(guessYouLikeAdapterWeiHu);

        // The header is opened after the adapter is attached and before the banner and rows fill
        // it. The banner call is also given the whole bean.
        guessYouLikeAdapterWeiHu.openHeadLayout(activity);
        guessYouLikeAdapterWeiHu.openItemClickListener();
        guessYouLikeAdapterWeiHu.initHandPickBanner(bean.getBanner(), bean);
        guessYouLikeAdapterWeiHu.initHandPickWindowsRecommendRecycler(bean.getWindows_recommend());
        guessYouLikeAdapterWeiHu.initHandPickPickedRecommendRecycler(bean.getPicked_recommend());
        guessYouLikeAdapterWeiHu.initHandPickFinishedBoutiqueRecycler(bean.getFinished_boutique());
        guessYouLikeAdapterWeiHu.initHandPickNewBookFirstRecycler(bean.getNew_book_first());
        guessYouLikeAdapterWeiHu.initHandPickPopularRecommendRecycler(bean.getPopular_recommend());
    }

    @Override
    protected void loadData() {
        // Needs holder from createView, so this relies on createView running first.
        holder.showLoading();
        postHandPickRecyclerData();
    }
}
