/*
 * Shows a book's chapters in a RecyclerView and passes taps on to a listener as a chapter
 * position. initView builds the layout manager, adapter and scroller, so setAdapterChapter,
 * ChangeData and smoothScroll need it to have run first. setData does nothing until the adapter
 * exists. The fragment and the adapter share mData, so setData refills that list in place rather
 * than replacing it.
 */
package com.dalverix.book.shelf.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.R2;
import com.dalverix.book.shelf.ui.adapter.TableOfContentsAdapter;
import com.dalverix.book.shelf.ui.page.TopSmoothScroller;
import com.dalverix.book.shelf.ui.page.TxtChapter;
import com.dalverix.common.base.WeiHuBaseLazyFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeiHuReadTableOfContentsFragment extends WeiHuBaseLazyFragment {

    @BindView(R2.id.rv_item_only_recycle)
    RecyclerView mRvRecycle;
    private TableOfContentsAdapter mAdapter;
    private OnSelectChapterListener onSelectChapterListener;
    /**
     * This is the list handed to the adapter in initView, so its contents are what the adapter
     * shows.
     */
    List<TxtChapter> mData = new ArrayList<>();
    private TopSmoothScroller mScroller;
    private LinearLayoutManager manager;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.common_only_recycle;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        manager = new LinearLayoutManager(getContext());
        mRvRecycle.setLayoutManager(manager);
        mAdapter = new TableOfContentsAdapter(R.layout.item_table_of_contents, mData, getContext());
        mRvRecycle.setAdapter(mAdapter);
        mAdapter.onAttachedToRecyclerView(mRvRecycle);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If a tap comes before setOnSelectChapterListener is called, it is dropped.
                if (onSelectChapterListener != null) {
                    onSelectChapterListener.select(position);
                }
            }
        });
        // The fragment reuses one scroller and retargets it on each smoothScroll call.
        mScroller = new TopSmoothScroller(getActivity());
    }

    public void setAdapterChapter(int mCurrentChapter) {
        mAdapter.setChapter(mCurrentChapter);
    }

    public void setData(List<TxtChapter> list) {
        if (list != null && mAdapter != null) {
            mData.clear();
            mData.addAll(list);
            mAdapter.setNewData(mData);
        }

    }

    public void ChangeData() {
        mAdapter.notifyDataSetChanged();
    }

    public void setOnSelectChapterListener(OnSelectChapterListener onSelectChapterListener) {
        this.onSelectChapterListener = onSelectChapterListener;
    }


    @Override
    public void doLazyBusiness() {

    }

    @Override
    protected void onWidgetClick(View v) {

    }

    public interface OnSelectChapterListener {

        void select(int position);
    }

    public void smoothScroll(int position) {
        // Positions at or beyond the list size are ignored. For example, with 10 chapters
        // smoothScroll(10) does nothing and smoothScroll(9) scrolls to the last one.
        if (mData.size() > position) {
            mScroller.setTargetPosition(position);
            // TopSmoothScroller stops with the target row at the top of the list, not just
            // somewhere in view.
            manager.startSmoothScroll(mScroller);
        }

    }
}
