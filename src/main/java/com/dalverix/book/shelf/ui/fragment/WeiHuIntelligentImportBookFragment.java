/*
 * Lists the book files that MediaStoreHelper finds, grouped by modification day, so the user can
 * select rows and import them. Loading starts in doLazyBusiness. The callback either shows the
 * empty state or passes the files to analysisFiles in the base class. Row clicks and the two
 * bottom buttons work on the selectData list and the counter that the base class keeps.
 */
package com.dalverix.book.shelf.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.R2;
import com.dalverix.book.shelf.reader.media.MediaStoreHelper;
import com.dalverix.book.shelf.ui.adapter.WeiHuIntelligentImportBookAdapter;
import com.dalverix.book.shelf.ui.adapter.entiy.IntelligentImportBookMultiItemEntity;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.List;

public class WeiHuIntelligentImportBookFragment extends BaseImportFileFragment {
    @BindView(R2.id.rv_intelligent_import)
    RecyclerView mRecycleView;

    private Gloading.Holder holder;

    @Override
    public void doLazyBusiness() {
        loadData();
    }

    /**
     * 加载本地txt 文件
     */
    private void loadData() {
        // holder must already exist here; initGlobalView creates it during initView.
        holder.showLoading();
        MediaStoreHelper.getAllBookFile(getActivity(), new MediaStoreHelper.MediaResultCallback()
        {
            @Override
            public void onResultCallback(List<File> files) {
                // An empty result shows the Gloading empty state, and analysisFiles is not called,
                // so the adapter keeps its earlier rows.
                if (files.isEmpty()) {
                    holder.showEmpty();
                } else {
                    holder.showLoadSuccess();
                    analysisFiles(files);
                }
            }

        });
        selectData.clear();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_wei_hu_intelligent_import_book;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        initRecycleView();
        initGlobalView();
    }

    private void initGlobalView() {
        holder = Gloading.getDefault().wrap(mRecycleView);
    }

    /**
     * 初始化recycleview
     */
    private void initRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // mData is still null at this point. Rows arrive later through setNewData in
        // analysisFiles.
        mAdapter = new WeiHuIntelligentImportBookAdapter(mData, getContext());
        mRecycleView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntelligentImportBookMultiItemEntity itemEntity = (IntelligentImportBookMultiItemEntity) adapter.getData().get(position);
                // Header rows and files flagged by NovelFileUtils.isImportLocal ignore clicks, the
                // same rows isSelectAll skips.
                if (itemEntity.getItemType() != 2 || NovelFileUtils.isImportLocal(itemEntity.getFile())) {
                    return;
                }
                // A single click toggles only this row and the counter. The select-all label stays
                // as it is.
                if (itemEntity.getSelect()) { // 选中
                    itemEntity.setSelect(false);
                    selectData.remove(itemEntity);
                } else {
                    itemEntity.setSelect(true);
                    selectData.add(itemEntity);
                }
                mAdapter.notifyItemChanged(position);
                changeBottomNumVew();
            }

        });
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
    }

    @OnClick({R2.id.tv_local_book_bottom_all, R2.id.rl_local_book_bottom_add})
    @Override
    protected void onWidgetClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_local_book_bottom_all) {
            // The label holds the toggle state: while it shows the select_all text, a click
            // selects everything; otherwise it deselects everything.
            boolean isSelectAll = mTvLocalBookBottomAll.getText().equals(getString(R.string.select_all));
            isSelectAll(isSelectAll);
        } else if (id == R.id.rl_local_book_bottom_add) {
            addLocalToBookShelf();
        }
    }

}
