/*
 * Base screen for subclasses. onCreate inflates the shared activity_base shell, puts the
 * bindLayoutId layout into its fl_content frame, fixes orientation, runs createView, and then lays
 * a tinted cover over the content for night or eye-protection reading. The title-bar helpers and
 * the lazily built Gloading holder work on that same shell. Subclasses supply the layout, the
 * activity and the view setup through the abstract methods. onLoadRetry is the hook the holder
 * calls on retry.
 */
package com.dalverix.common.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.common.R;
import com.dalverix.common.whutils.readutil.ReadSettingManager;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.noober.background.BackgroundLibrary;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * base activity
 */
public abstract class WeiHuCommonBaseActivity extends FragmentActivity {

    /**
     * Root of the subclass layout. It is the only child of mContentView until setCoverLayer adds
     * the cover.
     */
    private View mLayoutView;
    protected FrameLayout mContentView;
    /**
     * 加载状态
     */
    protected Gloading.Holder mHolder;

    /**
     * 屏幕方向
     */
    protected boolean isScreenLandscape = false;

    /**
     * activity对象
     */
    protected FragmentActivity activity;
    /**
     * Tint overlay stacked above the content. It is null while neither reading mode is on, so the
     * next setCoverLayer call inflates a fresh one.
     */
    private View coverLayerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so that the views inflated afterwards are
        // handled by the library.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_base);
        // The order matters. The layout must sit in fl_content before createView looks up its
        // views and before setCoverLayer counts children. activity is assigned before createView
        // so subclasses can use it there.
        initContent();
        this.activity = getActivity();
        // Reads isScreenLandscape as it stands now, so a subclass must set it before onCreate (for
        // example in a field initializer) for landscape to take effect.
        setScreenLandscape();
        createView(savedInstanceState);

        setCoverLayer();
    }

    /**
     * 初始化contentView
     */
    private void initContent() {
        mContentView = findViewById(R.id.fl_content);
        // With an id of 0, fl_content keeps whatever activity_base gives it and mLayoutView stays
        // null.
        if (bindLayoutId() == 0)
            return;
        mLayoutView = LayoutInflater.from(this).inflate(bindLayoutId(), null);
        // Clearing first leaves the subclass layout as the single child, which the child-count
        // check in setCoverLayer depends on.
        mContentView.removeAllViews();
        mContentView.addView(mLayoutView);
    }

    /**
     * 创建view
     *
     * @param savedInstanceState
     */
    protected abstract void createView(@Nullable Bundle savedInstanceState);

    /**
     * 绑定layout
     *
     * @return
     */
    protected abstract int bindLayoutId();

    /**
     * 绑定activity实例
     *
     * @return
     */
    protected abstract FragmentActivity getActivity();

    /**
     * 设置切换夜间模式或者是护眼模式的时候设置的背景
     */
    public void setCoverLayer() {
        // Picks the tint from the two stored settings. Both on gives the combined color, one on
        // gives its own color, and neither removes the cover. For example, night on with eye
        // protection off skips the first two branches and uses color_cover_night.
        boolean nightMode = ReadSettingManager.getInstance().isNightMode();
        boolean isEyeProtectionMode = ReadSettingManager.getInstance().isEyeProtectionMode();
        if (coverLayerView == null){
            coverLayerView = LayoutInflater.from(this).inflate(R.layout.view_cover_layer, null);
        }
        FrameLayout coverLayer = coverLayerView.findViewById(R.id.fl_cover_layer_bg);
        // Adds the cover only while the layout is the lone child, so repeated calls tint the
        // existing cover instead of stacking another. MATCH_PARENT makes it span the whole content
        // frame.
        if(mContentView.getChildCount() == 1){
            mContentView.addView(coverLayerView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            coverLayerView.setLayoutParams(layoutParams);
        }
        if (nightMode && isEyeProtectionMode){
            coverLayer.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cover_eye_and_night));
        } else if (isEyeProtectionMode){
            coverLayer.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cover_eye));
        } else if (nightMode){
            coverLayer.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cover_night));
        } else {
            // Dropping the reference means that turning a mode back on later inflates and adds a
            // new cover.
            mContentView.removeView(coverLayerView);
            coverLayerView = null;
        }
    }

    /**
     * 打开image back
     */
    protected void openImageBack() {
        findViewById(R.id.image_back).setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View view) {
                ActivityUtils.finishActivity(activity);
            }
        });
    }

    /**
     * 设置标题
     */
    protected void setTextTitle(CharSequence charSequence) {
        TextView tvTitle = findViewById(R.id.text_title);
        tvTitle.setText(charSequence);
    }

    /**
     * 设置左边的image
     */
    protected void setLeftImage(int image, WeiHuCommonBaseViewClick weiHuCommonBaseViewClick) {
        ImageView imageLeft = findViewById(R.id.image_left);
        imageLeft.setImageDrawable(getResources().getDrawable(image));
        imageLeft.setOnClickListener(weiHuCommonBaseViewClick);
    }

    /**
     * 设置右边的image
     */
    protected void setRightImage(int image, WeiHuCommonBaseViewClick weiHuCommonBaseViewClick) {
        ImageView imageRight = findViewById(R.id.image_right);
        imageRight.setImageDrawable(getResources().getDrawable(image));
        imageRight.setOnClickListener(weiHuCommonBaseViewClick);
    }

    /**
     * 设置屏幕翻转
     */
    private void setScreenLandscape() {
        setRequestedOrientation(!isScreenLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Only a class whose simple name is exactly ActivityMainWeiHu re-applies the cover on
        // resume, so its tint follows the current settings each time it returns. Other subclasses
        // keep the tint from onCreate.
        if("ActivityMainWeiHu".equals(this.getClass().getSimpleName())) {
            setCoverLayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化加载状态view
     */
    protected void initLoadingStatusViewIfNeed() {
        // Built on first use and then reused, so every show method below drives the same holder
        // wrapped around this activity. Its retry action forwards to onLoadRetry.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this)
                    .withRetry(new Runnable() {
                        @Override
                        public void run() {
                            onLoadRetry();
                        }
                    });
        }
    }

    /**
     * 显示正在加载的状态
     */
    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    /**
     * 显示加载成功的状态
     */
    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    /**
     * 显示失败的页面
     */
    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    /**
     * 显示某一内容的页面
     */
    public void showLoadFailed(String content) {
        initLoadingStatusViewIfNeed();
        // Hands the text to the holder before switching to the failed state.
        mHolder.withData(content);
        mHolder.showLoadFailed();
    }

    /**
     * 显示没有内容的页面
     */
    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    /**
     * 当点击重新加载按钮所做的操作
     */
    protected void onLoadRetry() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity once it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
