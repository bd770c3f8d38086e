/*
 * Fragment base that inflates its layout once, keeps it for reuse, and runs loadData lazily. The
 * load fires only after the host activity is created and the fragment is marked visible, whichever
 * happens last. Both flags are cleared when it fires, so loadData runs once per onActivityCreated
 * rather than on every visibility change.
 */
package com.dalverix.common.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class WeiHuCommonBaseFragment extends Fragment {

    /**
     * 是否已经创建View（onActivityCreated执行的时候变为true）
     */
    protected boolean isViewInitiated;

    /**
     * 是否对用户可见
     */
    protected boolean isVisibleToUser;

    /**
     * 布局xml文件
     */
    protected View viewInflate;

    /**
     * 上下文
     */
    protected Context context;

    /**
     * Activity
     */
    protected FragmentActivity activity;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = bindActivity();
        context = bindActivity();
        // The view is cached in viewInflate, so a recreated view returns the same instance and
        // createView runs on it again.
        if (viewInflate == null)
            viewInflate = inflater.inflate(bindLayoutId(), container, false);
        createView(viewInflate);
        return viewInflate;
    }

    /**
     * 创建view
     *
     * @param viewInflate
     */
    protected abstract void createView(View viewInflate);

    @SuppressLint("ResourceType")
    protected SwipeRefreshLayout openSwipeRefreshLayout(@IdRes int swipeRefreshLayoutId, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        SwipeRefreshLayout swipeRefreshLayout = findViewById(swipeRefreshLayoutId);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF9305"));
        // Starts in the refreshing state so the spinner shows at once. The variant below leaves it
        // idle.
        swipeRefreshLayout.setRefreshing(true);
        return swipeRefreshLayout;
    }

    @SuppressLint("ResourceType")
    protected SwipeRefreshLayout openNoReFreshSwipeRefreshLayout(@IdRes int swipeRefreshLayoutId, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        SwipeRefreshLayout swipeRefreshLayout = findViewById(swipeRefreshLayoutId);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF9305"));
        return swipeRefreshLayout;
    }

    protected final <T extends View> T findViewById(@IdRes int id) {
        // Searches viewInflate, so it works only after onCreateView has run.
        return viewInflate.findViewById(id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            isCanLoadData();
        }
    }

    /**
     * 判断是否可以添加数据
     */
    private void isCanLoadData() {
        // Both conditions must hold. Example: a pager calls setUserVisibleHint(true) before
        // onActivityCreated, so this returns early. onActivityCreated then sets isViewInitiated,
        // and with isVisibleToUser still true, loadData runs.
        if (!isViewInitiated) return;
        if (isVisibleToUser) {
            // Resetting both flags first keeps a later visibility change from loading again until
            // onActivityCreated runs anew.
            isViewInitiated = false;
            isVisibleToUser = false;
            loadData();
        }
    }

    /**
     * fragment懒加载的方法
     */
    protected void loadData() {
    }

    /**
     * 绑定activity
     * @return
     */
    protected abstract FragmentActivity bindActivity();

    /**
     * 绑定layout
     *
     * @return
     */
    protected abstract int bindLayoutId();
}
