/*
 * Shows the reading settings and writes each change at once to the shared ReadSettingManager, so
 * there is no separate save step. initData loads the stored values into fields, keeps the system's
 * own screen-off time, and applies a stored app timeout if it is allowed. initView reads those
 * fields, so initData must have filled them first. Three switches update both a field and the
 * manager as they change. Two lazily built bottom popups pick the page-turning mode and the
 * screen-off time. On API 23 and up, a timeout is written only when the write-settings permission
 * is held.
 */
package com.dalverix.book.shelf.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.R2;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.ui.dialog.SlideFromBottomWithSelectPopup;
import com.dalverix.common.whutils.readutil.BrightnessUtils;
import com.dalverix.common.whutils.readutil.PageMode;
import com.dalverix.common.whutils.readutil.ReadSettingManager;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 阅读设置
 */
public class WeiHuReadSettingActivity extends WeiHuBaseActivity {

    /**
     * Timeouts passed to BrightnessUtils.setDormant: 5 * 60 * 1000 = 300000, which is five minutes
     * counted in milliseconds; 15 and 30 minutes give 900000 and 1800000.
     */
    private static final int FIVE_MINUTES = 5 * 60 * 1000;
    private static final int FIFTEEN_MINUTES = 15 * 60 * 1000;
    private static final int THIRTY_MINUTES = 30 * 60 * 1000;
    /**
     * Key of the system's own screen-off time, kept while one of the app's is in force.
     */
    private static final String SYSTEM_SCREEN_OFF_TIME = "system_screen_off_time";
    /**
     * ButterKnife fills these from R2 ids; initView and the switch listeners use them, so binding
     * must have run first.
     */
    @BindView(R2.id.sb_read_setting_eye_protection_mode)
    SwitchButton mSbEyeProtectionMode;
    @BindView(R2.id.sb_read_setting_volume_page)
    SwitchButton mSbVolumePage;
    @BindView(R2.id.sb_read_setting_display_status_bar)
    SwitchButton mSbDisplayStatusBar;
    @BindView(R2.id.tv_read_setting_page_turning_method)
    TextView mTvPageTurningMethod;
    @BindView(R2.id.tv_read_setting_screen_off_time)
    TextView mTvScreenOffTime;
    private ReadSettingManager mReadSettingManager;
    /**
     * Cached copies of manager values, loaded in initData; each switch listener updates its field
     * and the manager together.
     */
    private boolean isEyeProtectionMode, isVolumeTurnPage, haveStatusBar;
    private PageMode mPageMode;
    /**
     * The system's own screen-off time. It is held as a float and cast back to int when the
     * system option is chosen again.
     */
    private float systemTime;

    /**
     * One popup for page modes and one for screen-off times; each is built on first use and reused
     * afterwards.
     */
    private SlideFromBottomWithSelectPopup slideFromBottomWithSelectPopup, screenOfTimePopup;
    /**
     * Label of the chosen screen-off option, matched against the system, five_minutes,
     * fifteen_minutes and thirty_minutes strings.
     */
    private String screenOfTime;
    private List<String> pageModelList, screenOffTimeList;


    @Override
    protected int bindLayout() {
        return R.layout.activity_wei_hu_read_setting;
    }

    @Override
    protected void initView(View root) {
        // initTitle attaches the switch listeners before the setChecked calls below, so a call
        // that changes a switch's state can reach its listener and write the loaded value back.
        initTitle();
        //设置开关状态
        mSbEyeProtectionMode.setChecked(isEyeProtectionMode);
        mSbVolumePage.setChecked(isVolumeTurnPage);
        mSbDisplayStatusBar.setChecked(haveStatusBar);
        // A mode other than these three leaves the label text as the layout set it.
        if (mPageMode == PageMode.COVER) {
            mTvPageTurningMethod.setText(getResources().getString(R.string.cover));
        } else if (mPageMode == PageMode.SIMULATION) {
            mTvPageTurningMethod.setText(getResources().getString(R.string.simulation));
        } else if (mPageMode == PageMode.SLIDE) {
            mTvPageTurningMethod.setText(getResources().getString(R.string.smooth));
        }
        mTvScreenOffTime.setText(screenOfTime);
        setCoverLayer();
    }

    /**
     * Each switch writes its new state straight to ReadSettingManager, and the eye-protection
     * switch also refreshes via setCoverLayer.
     */
    private void initSwitchChange() {
        mSbVolumePage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isVolumeTurnPage = isChecked;
                mReadSettingManager.setVolumeTurnPage(isVolumeTurnPage);
            }
        });
        mSbEyeProtectionMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isEyeProtectionMode = isChecked;
                mReadSettingManager.setEyeProtectionMode(isEyeProtectionMode);
                setCoverLayer();
            }
        });
        mSbDisplayStatusBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                haveStatusBar = isChecked;
                mReadSettingManager.setHaveStatusBar(haveStatusBar);
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mReadSettingManager = ReadSettingManager.getInstance();
        mPageMode = mReadSettingManager.getPageMode();
        isEyeProtectionMode = mReadSettingManager.isEyeProtectionMode();
        isVolumeTurnPage = mReadSettingManager.isVolumeTurnPage();
        screenOfTime = mReadSettingManager.getScreenOfTime();
        haveStatusBar = mReadSettingManager.haveStatusBar();
        // Read before initScreenTime may change it, while the system's own timeout is in force, and
        // kept, so that the system option restores it even when the screen is reopened under one of
        // the app's timeouts.
        if (screenOfTime.equals(getString(R.string.system))) {
            SPStaticUtils.put(SYSTEM_SCREEN_OFF_TIME, BrightnessUtils.getDormant());
        }
        // When the key was never stored, the current system timeout is taken instead.
        systemTime = SPStaticUtils.getInt(SYSTEM_SCREEN_OFF_TIME, BrightnessUtils.getDormant());
        // The lists must exist before either popup is built, since each popup is built from one of
        // them.
        initDataList();
        initScreenTime();
    }

    private void initScreenTime() {
        // Nothing is written for the system label; the device keeps the timeout it already has.
        if (!screenOfTime.equals(getResources().getString(R.string.system))) {
            // On API 23 and up, a stored app timeout is silently not applied without the
            // write-settings permission; below 23 it is applied with no check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (PermissionUtils.isGrantedWriteSettings()) {
                    setScreenOfttimes(screenOfTime);
                }
            } else {
                setScreenOfttimes(screenOfTime);
            }
        }
    }

    private void initDataList() {
        // Items come from the string array in its own order, and the select handler matches them
        // against the cover, simulation and smooth strings.
        String[] pageModel = getResources().getStringArray(R.array.page_mode_list);//翻页模式
        pageModelList = new ArrayList<>(pageModel.length);
        Collections.addAll(pageModelList, pageModel);

        String[] screenOfTimes = getResources().getStringArray(R.array.screen_off_time_list);
        screenOffTimeList = new ArrayList<>(screenOfTimes.length);
        Collections.addAll(screenOffTimeList, screenOfTimes);
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    @OnClick({R2.id.ll_read_setting_screen_off_time, R2.id.ll_read_setting_page_turning_method})
    public void onWidgetClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_read_setting_screen_off_time) {
            // Only the screen-off path needs a permission check, because it writes a system
            // setting; choosing the page mode does not.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                checkSettingPermission();
            } else {
                showSelectScreenOfTime();
            }
        } else if (i == R.id.ll_read_setting_page_turning_method) {
            showSelectPageMode();
        }
    }

    /**
     * 判断修改系统设置权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkSettingPermission() {
        if (PermissionUtils.isGrantedWriteSettings()) {
            showSelectScreenOfTime();
        } else {
            ToastUtils.showShort("修改屏幕关闭时间需要允许修改系统设置权限！跳转去修改");
            // The popup opens only from onGranted. A denial shows a toast and leaves the timeout
            // unchanged.
            PermissionUtils.requestWriteSettings(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    showSelectScreenOfTime();
                }

                @Override
                public void onDenied() {
                    ToastUtils.showShort("没有允许修改系统设置权限！无法修改");
                }
            });
        }
    }

    /**
     * Maps a label to a timeout. For example, the five_minutes label calls setDormant(300000), and
     * a label matching none of the four makes no call.
     */
    public void setScreenOfttimes(String s) {
        if (s.equals(getResources().getString(R.string.system))) {
            // Restores the system's own value kept in initData, so switching back undoes an app
            // timeout.
            BrightnessUtils.setDormant((int) systemTime);
        } else if (s.equals(getResources().getString(R.string.five_minutes))) {
            BrightnessUtils.setDormant(FIVE_MINUTES);
        } else if (s.equals(getResources().getString(R.string.fifteen_minutes))) {
            BrightnessUtils.setDormant(FIFTEEN_MINUTES);
        } else if (s.equals(getResources().getString(R.string.thirty_minutes))) {
            BrightnessUtils.setDormant(THIRTY_MINUTES);
        }
    }

    private void showSelectScreenOfTime() {
        if (screenOfTimePopup == null) {
            screenOfTimePopup = new SlideFromBottomWithSelectPopup(this, screenOffTimeList);
        }
        screenOfTimePopup.showPopupWindow();
        // The listener is set again on each show, replacing the last one. A pick is applied first,
        // then shown and stored, and the popup is dismissed last.
        screenOfTimePopup.setSelectListener(new SlideFromBottomWithSelectPopup.SelectListener() {
            @Override
            public void select(String item) {
                setScreenOfttimes(item);
                mTvScreenOffTime.setText(item);
                mReadSettingManager.setSharedScreenOfTime(item);
                screenOfTimePopup.dismiss();
            }
        });
    }


    private void showSelectPageMode() {
        if (slideFromBottomWithSelectPopup == null) {
            slideFromBottomWithSelectPopup = new SlideFromBottomWithSelectPopup(this, pageModelList);
        }
        slideFromBottomWithSelectPopup.showPopupWindow();
        slideFromBottomWithSelectPopup.setSelectListener(new SlideFromBottomWithSelectPopup.SelectListener() {
            @Override
            public void select(String item) {
                // An item matching none of the three leaves mPageMode as it was, yet the label
                // still shows the item and that mode is stored again.
                if (item.equals(getResources().getString(R.string.cover))) {
                    mPageMode = PageMode.COVER;
                } else if (item.equals(getResources().getString(R.string.simulation))) {
                    mPageMode = PageMode.SIMULATION;
                } else if (item.equals(getResources().getString(R.string.smooth))) {
                    mPageMode = PageMode.SLIDE;
                }
                mTvPageTurningMethod.setText(item);
                mReadSettingManager.setPageMode(mPageMode);
                slideFromBottomWithSelectPopup.dismiss();
            }
        });
    }

    //初始化标题
    private void initTitle() {
        // useTitleBar comes before any mTitleBar call, and the switch listeners are attached here
        // as part of building the title.
        useTitleBar();
        mTitleBar.setMiddleTitle(R.string.set);
        mTitleBar.setMiddleTextColor(ContextCompat.getColor(activity, R.color.white));
        mTitleBar.setBgColor(ContextCompat.getColor(activity, R.color.font_a3));
        mTitleBar.setLeftImage(R.mipmap.icon_read_back);
        initSwitchChange();
    }
}
