/*
 * Base activity for paged lists: toRefresh and toLoadMore set the page number and then call the
 * subclass's loadData, which can read the protected pageNum.
 */
package com.dalverix.common.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.dalverix.common.base.WeiHuBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class CommentRefreshAndLoadMoreActivity extends WeiHuBaseActivity {

    /**
     * Starts at 0; a refresh sets it to 1, so pages count from 1.
     */
    protected int pageNum = 0;
    int PAGE_SIZE = 10;

    public void toRefresh(BaseQuickAdapter adapter) {
        pageNum = 1;
        adapter.setEnableLoadMore(true);
        loadData();
    }

    public void toLoadMore(SwipeRefreshLayout mSwipeRefresh) {
        pageNum++;
        // Disabling pull-to-refresh means a pull cannot start a refresh while the next page loads.
        mSwipeRefresh.setEnabled(false);
        loadData();
    }

    protected abstract void loadData();
}
