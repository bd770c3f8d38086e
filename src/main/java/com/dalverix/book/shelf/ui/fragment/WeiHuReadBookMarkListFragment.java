/*
 * Shows the bookmarks saved for one book and hands a tapped bookmark to a listener the host sets.
 * initData reads the book id from the arguments under "extra_coll_book_id". doLazyBusiness and
 * changeData both reload the marks from BookRepository into mData and the adapter. Without a book
 * id nothing is loaded and the list stays empty.
 */
package com.dalverix.book.shelf.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.ui.adapter.BookMarkFragmentAdapter;
import com.dalverix.common.base.WeiHuBaseLazyFragment;
import com.dalverix.common.model.bean.BookChapterMarkBean;
import com.dalverix.common.model.local.BookRepository;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 书签列表
 */
public class WeiHuReadBookMarkListFragment extends WeiHuBaseLazyFragment {
    @BindView(2131493157)
    RecyclerView mRvRecycle;

    private BookMarkFragmentAdapter mAdapter;

    private OnSelectMarkChapterListener onSelectChapterListener;
    private String bookId;
    List<BookChapterMarkBean> mData;

    @Override
    public void doLazyBusiness() {
        loadData();
    }

    /**
     * 加载书签列表item
     */
    private void loadData() {
        // An empty or missing id skips the query and leaves mData and the adapter as they were.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // The click handler indexes into mData, so it has to be the same list the adapter is given
        // here.
        mData = BookRepository.getInstance()
                .getBookChaptersMark(bookId);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bookId=bundle.getString("extra_coll_book_id");
    }

    @Override
    protected int bindLayout() {
        return R.layout.common_only_recycle;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        mRvRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BookMarkFragmentAdapter(R.layout.item_book_mark, mData);
        mRvRecycle.setAdapter(mAdapter);
        mAdapter.onAttachedToRecyclerView(mRvRecycle);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, taps are ignored. Otherwise the bookmark at the tapped
                // position is passed on as it is.
                if (onSelectChapterListener != null) { // 将选中值返回
                    onSelectChapterListener.select(mData.get(position));
                }
            }

        });
    }

    /**
     * Can be set at any time, since the click handler reads the field on each tap.
     */
    public void setOnSelectMarkChapterListener(OnSelectMarkChapterListener onSelectChapterListener) {
        this.onSelectChapterListener = onSelectChapterListener;
    }

    @Override
    protected void onWidgetClick(View view) {
    }

    /**
     * Public way for callers to reload the list after the first lazy load.
     */
    public void changeData(){
        loadData();
    }

    public interface OnSelectMarkChapterListener {

        void select(BookChapterMarkBean bookChapterMarkBean);

    }
}
