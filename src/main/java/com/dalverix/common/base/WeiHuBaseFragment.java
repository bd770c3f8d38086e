/*
 * Base fragment that orders its lifecycle hooks for subclasses. The layout from bindLayout is
 * inflated in onCreateView; initData, ButterKnife binding and initView run in onViewCreated;
 * doBusiness runs in onActivityCreated once mActivity is set. It also saves whether the fragment
 * was hidden and reapplies that state when recreated. Clicks are debounced before onWidgetClick,
 * Rx subscriptions are tracked for disposal in onDestroy, and the soft keyboard is hidden on
 * resume and destroy.
 */
package com.dalverix.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalverix.common.whutils.Constant;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * describe：fragment基类
 */
public abstract class WeiHuBaseFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "BaseFragment";
    protected Activity mActivity;
    protected InputMethodManager inputManager;
    private long lastClick = 0L;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private View root = null;
    private Unbinder bind;
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on recreation. A fragment saved while hidden is hidden again and any other is
        // shown, and commitAllowingStateLoss lets the commit go ahead even if state has already
        // been saved.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        root = inflater.inflate(bindLayout(), container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before binding, so ButterKnife fields are still unset there; getArguments
        // is null when no arguments were supplied.
        initData(getArguments());
        bind = ButterKnife.bind(this, root);
        initView(savedInstanceState, root);
    }


    protected abstract int bindLayout();

    /**
     * 初始化intent数据
     */
    protected abstract void initData(@Nullable Bundle bundle);

    protected abstract void initView(@Nullable Bundle savedInstanceState, View view);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity is assigned only here, so it is null during initData and initView; doBusiness
        // is the first hook that can use it.
        mActivity = getActivity();
        doBusiness();
    }

    protected abstract void doBusiness();


    @Override
    public void onDestroy() {
        // Views bound in onViewCreated are released only here, after the subscriptions are
        // disposed.
        hideKeyboard();
        super.onDestroy();
        unsubscribe();
        bind.unbind();
    }

    @Override
    public void onResume() {
        hideKeyboard();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    /**
     * 是否是快速点击
     */
    protected boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Same debounce as the activity base: a click is accepted only when FAST_CLICK_TIME ms
        // have elapsed since the last accepted click, and rejected clicks leave lastClick
        // unchanged.
        if (currentTime - lastClick >= Constant.FAST_CLICK_TIME) {
            lastClick = currentTime;
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!isFastClick()) {
            onWidgetClick(v);
        }
    }

    protected abstract void onWidgetClick(View v);

    public void unsubscribe() {
        if (compositeDisposable == null) {
            throw new IllegalStateException("remove should not be called after onDestroy");
        }

        if (compositeDisposable != null && compositeDisposable.size() != 0) {
            compositeDisposable.dispose();
            // Only a non-empty set is disposed and set to null; after that, addDisposable,
            // removeDisposable and unsubscribe throw IllegalStateException.
            compositeDisposable = null;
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

    public void hideKeyboard() {
        // Skips when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN. Otherwise it
        // hides the keyboard through the focused view's window token, and does nothing when no
        // view has focus.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (inputManager != null && getActivity().getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
