/*
 * Base activity that fixes the setup order for subclasses and gives them shared helpers. On
 * creation it fetches the input method service and binds ButterKnife views, then calls initData,
 * initView and doBusiness in that order. Clicks routed through onClick are debounced before they
 * reach onWidgetClick. Rx subscriptions registered with addDisposable are disposed on destroy, and
 * one loading popup is created lazily and reused.
 */
package com.dalverix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalverix.common.R;
import com.dalverix.common.ui.dialog.WeiHuUploadingPopup;
import com.dalverix.common.ui.title.CustomTitleBar;
import com.dalverix.common.ui.title.TitleClickListenerAdapter;
import com.dalverix.common.whutils.Constant;
import com.blankj.utilcode.util.KeyboardUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * describe：baseActivity
 */
public abstract class WeiHuBaseActivity extends WeiHuCommonBaseActivity implements View.OnClickListener {


    private long lastClick = 0L;
    /**
     * Collects subscriptions for disposal in onDestroy. Once unsubscribe has disposed a non-empty
     * set, this field becomes null and any later add, remove or unsubscribe call throws
     * IllegalStateException; an empty set is never disposed and stays usable.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected CustomTitleBar mTitleBar;
    private WeiHuUploadingPopup mLoadingPopup;
    protected Unbinder bind;
    protected InputMethodManager inputManager;

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }


    @Override
    protected void createView(Bundle savedInstanceState) {
        inputManager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Binding comes before initView, so ButterKnife fields are already set there; the Unbinder
        // is kept for onDestroy.
        bind = ButterKnife.bind(this);
        // getExtras returns null when the intent carries no extras, hence the @Nullable parameter
        // of initData.
        initData(getIntent().getExtras());
        initView(mContentView);
        doBusiness();
    }

    @Override
    protected int bindLayoutId() {
        return bindLayout();
    }

    protected abstract int bindLayout();

    /**
     * 初始化intent数据
     */
    protected abstract void initData(@Nullable Bundle bundle);


    protected abstract void initView(View view);

    /**
     * banner事件
     * itemview事件
     * 请求网络数据
     * 注册eventbus
     */
    protected abstract void doBusiness();

    /**
     * view的点击事件处理
     */
    protected abstract void onWidgetClick(View view);


    protected void useTitleBar() {
        // The layout must contain a view with id cb_title_bar; without it findViewById returns
        // null and the next call throws. The left button goes through onBackPressed, so the
        // keyboard is hidden first.
        mTitleBar = findViewById(R.id.cb_title_bar);
        mTitleBar.setTitleClickListener(new TitleClickListenerAdapter() {
            @Override
            public void onLeftClick() {
                WeiHuBaseActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Disposal comes first. The popup, keyboard and ButterKnife bindings are released after
        // super, and bind is only set once createView has run.
        unsubscribe();
        super.onDestroy();
        hideLoadingPopup();
        hideKeyboard();
        bind.unbind();
    }


    @Override
    public void onClick(View v) {
        if (!isFastClick()) {
            onWidgetClick(v);
        }
    }

    /**
     * 是否是快速点击
     */
    protected boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Accepts a click only when at least FAST_CLICK_TIME ms have passed since the last
        // accepted click, and rejected clicks do not move lastClick. With a threshold of T, clicks
        // at t, t+T/2 and t+T come out accepted, rejected, accepted. lastClick starts at 0, so the
        // first click passes.
        if (currentTime - lastClick >= Constant.FAST_CLICK_TIME) {
            lastClick = currentTime;
            return false;
        }
        return true;
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    public void unsubscribe() {
        if (compositeDisposable == null) {
            throw new IllegalStateException("remove should not be called after onDestroy");
        }

        if (compositeDisposable != null && compositeDisposable.size() != 0) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }

    }

    public void showLoadingPopup(String hint) {
        if (mLoadingPopup == null) {
            // The popup is built once with the first hint. Later calls reuse it and update the
            // text through setHint after showing it.
            mLoadingPopup = new WeiHuUploadingPopup(this, hint);
        }
        mLoadingPopup.showPopupWindow();
        mLoadingPopup.setHint(hint);
    }

    public void hideLoadingPopup() {
        if (mLoadingPopup != null && mLoadingPopup.isShowing()) {
            mLoadingPopup.dismiss();
        }
    }

    public boolean addDisposable(@NonNull Disposable disposable) {
        if (compositeDisposable == null) {
            throw new IllegalStateException("addUtilStop should be called between onStart and onStop");
        }
        compositeDisposable.add(disposable);
        return true;
    }

    public boolean removeDisposable(@NonNull Disposable disposable) {
        if (compositeDisposable == null) {
            throw new IllegalStateException("addUtilStop should be called between onStart and onStop");
        }
        compositeDisposable.remove(disposable);
        return true;
    }

}
