/*
 * Shows the chapter list of one book and lets the user open the reader at a chosen chapter.
 * initData reads the book and a status string from the given Bundle; initView then builds the
 * list, pull-to-refresh and a Gloading status wrapper. doBusiness shows loading and calls
 * loadData, which fetches the chapters into mData, the list the adapter shows, and marks the
 * chapter stored in the book's reading record. A button flips between ascending and descending
 * order by reversing mData in place. Tapping a row maps it back to its ascending index, opens the
 * reader there and closes this screen.
 */
package com.dalverix.book.shelf.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.R2;
import com.dalverix.book.shelf.ui.adapter.BookDirectoryListAdapter;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.BookChapterBean;
import com.dalverix.common.model.bean.BookRecordBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.ToolsCommon;
import com.dalverix.common.whutils.RxUtils;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeiHuBookDirectoryActivity extends WeiHuBaseActivity {
    @BindView(R2.id.rv_book_directory)
    RecyclerView mRecyclerView;
    @BindView(R2.id.srl_book_directory)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.tv_book_directory_book_status)
    TextView mTvBookStatus;
    @BindView(R2.id.tv_book_directory_book_order)
    TextView mTvBookOrder;

    private BookDirectoryListAdapter mAdapter;
    private LinearLayoutManager manager;

    /**
     * Created in initStatusView; it is null before initView runs, so doBusiness and the retry path
     * both depend on initView having run first.
     */
    private Gloading.Holder holder;

    private CollBookBean mCollBook;
    private String bookStatus;

    /**
     * The same list instance is handed to the adapter, so clearing, filling or reversing it
     * changes the rows the adapter shows.
     */
    ArrayList<BookChapterBean> mData = new ArrayList<>();

    /**
     * True while mData is in the order the server returned; false while it is reversed.
     */
    private boolean mPositiveSequence = true;

    private boolean isBook = false;

    /**
     * Sent to getChapterList: 1 for a masterpiece book, 0 otherwise, set in initData.
     */
    private int flag;


    @Override
    protected int bindLayout() {
        return R.layout.activity_book_directory;
    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("目录");
        initRecyclerView();
        initStatusView();
        // Masterpiece books always show the fixed "完结" status; other books show the string passed
        // in through startActivity.
        if (isBook) {
            mTvBookStatus.setText("完结");
        } else {
            mTvBookStatus.setText(bookStatus);
        }
    }

    private void initStatusView() {
        // Wraps the refresh layout so the loading, empty and failed states replace it; retry shows
        // loading again and refetches.
        holder = Gloading.getDefault().wrap(mRefresh)
                .withRetry(new Runnable() {
                    @Override
                    public void run() {
                        holder.showLoading();
                        loadData();
                    }
                });
    }

    private void initRecyclerView() {
        int color = Color.parseColor("#FF9305");
        mRefresh.setColorSchemeColors(color);

        // Kept as a field because ToolsCommon.MoveToPosition needs the layout manager to scroll
        // the list.
        manager = new LinearLayoutManager(this.getActivity());

        mRecyclerView.setLayoutManager(manager);

        mAdapter = new BookDirectoryListAdapter(R.layout.item_table_of_contents, mData, this);

        mRecyclerView.setAdapter(mAdapter);
        //设置下拉刷新
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e(position);
                // Converts a row in descending mode back to its ascending index: with 10 chapters,
                // row 0 becomes 10 - 0 - 1 = 9, so the reader always gets the chapter's ascending
                // position.
                if (!mPositiveSequence) position = mAdapter.getData().size() - position - 1;
                LogUtils.e(position + "");
                WeiHuReadActivity.startActivity(WeiHuBookDirectoryActivity.this, mCollBook, position);
                // Closes the directory after launching the reader, so going back does not return
                // here.
                ActivityUtils.finishActivity(WeiHuBookDirectoryActivity.this);
            }
        });
    }

    /**
     * 同步网络小说的目录
     */
    private void loadData() {
        // 从网络中获取数据
        ApiRxMethod
                .getChapterList(mCollBook.getBookId(), flag)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<List<BookChapterBean>>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<List<BookChapterBean>> result) {
                        // A null or empty result shows the empty state and leaves the current
                        // mData unchanged.
                        List<BookChapterBean> list = result.getData();
                        if (list != null && list.size() != 0) {
                            holder.showLoadSuccess();
                            mData.clear();
                            mData.addAll(list);
                            // The reading record gives the current chapter; with no record the
                            // index stays 0.
                            BookRecordBean bookRecord = BookRepository.getInstance().getBookRecord(mCollBook.getBookId());
                            int index = 0;
                            if (bookRecord != null) index = bookRecord.getChapter();
                            // In ascending mode the recorded chapter is marked and scrolled to
                            // directly. Fresh data arrives in ascending order, so in descending
                            // mode reverseData flips it to match the current mode without toggling
                            // mPositiveSequence.
                            if (mPositiveSequence) {
                                mAdapter.setChapter(index);
                                ToolsCommon.MoveToPosition(manager, mRecyclerView, index);
                            } else
                                reverseData();

                        } else
                            holder.showEmpty();
                        // Stops the pull-to-refresh spinner on success and empty results; doFail
                        // does the same for errors.
                        mRefresh.setRefreshing(false);
                    }

                    @Override
                    public void doFail(String message) {
                        holder.showLoadFailed();
                        mRefresh.setRefreshing(false);
                    }
                });

    }

    @Override
    protected void doBusiness() {
        holder.showLoading();
        loadData();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) ActivityUtils.finishActivity(this);
        // The keys "coll_book" and "bundle_string" match the extras written by startActivity
        // below.
        mCollBook = savedInstanceState.getParcelable("coll_book");
        isBook = mCollBook.getIsMasterpiece();
        flag = isBook ? 1 : 0;
        bookStatus = savedInstanceState.getString("bundle_string");

    }

    /**
     * Entry point used by callers. The book travels as a Parcelable extra and the status as a
     * String extra, both read back in initData.
     */
    public static void startActivity(Context context, CollBookBean collBook, String bookStatus) {
        Intent intent = new Intent(context, WeiHuBookDirectoryActivity.class)
                .putExtra("coll_book", collBook)
                .putExtra("bundle_string", bookStatus);
        context.startActivity(intent);
    }

    @OnClick({R2.id.tv_book_directory_book_order})
    @Override
    protected void onWidgetClick(View view) {
        // With no chapters loaded there is nothing to reorder, and the mode flag stays as it was.
        if (mData == null || mData.size() == 0) return;
        // 切换正序/倒序
        mPositiveSequence = !mPositiveSequence;
        reverseData();
    }

    /**
     * 数据的倒叙
     */
    private void reverseData() {
        // 数据倒叙
        Collections.reverse(mData);
        // The label shows the mode just entered, after the flip in onWidgetClick or the current
        // mode after a reload.
        String orderText = mPositiveSequence ? "正序" : "倒序";
        //设置跳转到最开始位置
        BookRecordBean bookRecord = BookRepository.getInstance().getBookRecord(mCollBook.getBookId());
        int index = 0;
        if (bookRecord != null) index = bookRecord.getChapter();
        // Maps the recorded chapter to its row in descending order: with 20 chapters and record
        // chapter 3, the marked row is 20 - 3 - 1 = 16.
        if (!mPositiveSequence) index = mData.size() - index - 1;
        mAdapter.setChapter(index);
        // After a reorder the list scrolls to the top, not to the marked chapter as an ascending
        // load does.
        ToolsCommon.MoveToPosition(manager, mRecyclerView, 0);
        mTvBookOrder.setText(orderText);
    }
}
