/*
 * Base adapter for paged lists, refreshed by a SwipeRefreshLayout and wrapped in a Gloading
 * holder. Callers pass each page's result to loadData, or report a failure to loadFail, with page
 * 1 meaning a fresh load. A page 1 result replaces the list and switches the holder's state, while
 * later pages are appended. Whether more pages are expected is decided by comparing the page's
 * size with pageSize.
 */
package com.dalverix.common.adapter;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description:刷新 分页
 */

public abstract class CommonLoadMoreAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Per instance, so a size passed to the three-argument constructor applies only to that
     * adapter.
     */
    private int pageSize = 10;

    public CommonLoadMoreAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    public CommonLoadMoreAdapter(int layoutResId, @Nullable List data, int size) {
        super(layoutResId, data);
        pageSize = size;
    }

    public void loadData(int pageNum, List<T> data, SwipeRefreshLayout contentLayout, Gloading.Holder holder) {
        contentLayout.setRefreshing(false);
        // A null page only stops the refresh spinner; the list and load-more state are left as
        // they are.
        if (data == null) {
            return;
        }
        if (pageNum == 1) {
            // An empty first page shows the holder's empty state without touching the current
            // list.
            if (data.size() == 0) {
                holder.showEmpty();
            } else {
                List<T> temp = getData();
                temp.clear();
                temp.addAll(data);
                this.setNewData(temp);
                holder.showLoadSuccess();
                this.setEnableLoadMore(true);
            }
        } else {
            contentLayout.setEnabled(true);
            this.addData(data);
        }
        // A full page, e.g. 10 items with the default size, keeps load more open. A shorter page
        // ends it, and for page 1 the flag passed to loadMoreEnd is true.
        if (data.size() >= pageSize) {
            this.loadMoreComplete();
        } else {
            this.loadMoreEnd(pageNum == 1);
        }

    }

    public int loadFail(int pageNum, SwipeRefreshLayout contentLayout, Gloading.Holder holder) {
        contentLayout.setRefreshing(false);
        if (pageNum == 1) {
            holder.showLoadFailed();
        } else {
            contentLayout.setEnabled(true);
            this.loadMoreFail();
        }
        return pageNum;
    }
}
