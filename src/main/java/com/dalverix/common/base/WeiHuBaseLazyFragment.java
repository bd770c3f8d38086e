/*
 * Delays the subclass's doLazyBusiness until view setup has finished and the fragment is flagged
 * visible, whichever happens last. It runs once per instance because isDataInitiated is never
 * cleared.
 */
package com.dalverix.common.base;

/**
 * describe：fragment 懒加载基类
 */
public abstract class WeiHuBaseLazyFragment extends WeiHuBaseFragment {
    private static final String TAG = "BaseLazyFragment";

    protected boolean isVisibleToUser = false;
    protected boolean isViewInitiated;
    protected boolean isDataInitiated;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Handles visibility that arrives after onActivityCreated; lazyLoad handles the opposite
        // order.
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            doLazyBusiness();
            isDataInitiated = true;
        }
    }



    @Override
    public void doBusiness() {
        this.isViewInitiated = true;
        lazyLoad();
    }

    private void lazyLoad() {
        if (isVisibleToUser) {
            if (!isDataInitiated) {
                doLazyBusiness();
                isDataInitiated = true;
            }
        }
    }

    public abstract void doLazyBusiness();
}
