/*
 * Shows a full-screen splash advert whose picture comes from a JSON record stored with
 * SPStaticUtils, with a skip label that counts down whole seconds. createView hides the bars,
 * loads the image and starts a ToolsDownTimer. The timer reaching zero, the skip label and the
 * image all lead to isStartSelectionSexActivity, which cancels the timer and opens either the
 * sex-selection screen or the main screen depending on a stored int. Tapping the image also opens
 * the advert page when the record carries a URL. The timer field is shared by the tick callback,
 * the click handler and onDestroy.
 */
package com.dalverix.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.bean.bookshelf.GetAdvertisingBean;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.tools.ToolsDownTimer;
import com.dalverix.common.tools.ToolsImage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;

/**
 * 广告页
 */
public class ActivityAdvertisingWeiHu extends WeiHuCommonBaseActivity {

    /**
     * Tick interval in milliseconds, and also the divisor that turns the remaining time into whole
     * seconds.
     */
    private int TO_MILLIS = 1000;
    /**
     * Total countdown length: 1000 * 6 = 6000 ms.
     */
    private int ADVERTISING_TIME = TO_MILLIS * 6;
    private ToolsDownTimer toolsDownTimer;
    @Override
    protected int bindLayoutId() {
        return R.layout.activity_advertising_wei_hu;
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void createView(Bundle savedInstanceState) {
        // Both bars are hidden so the advert image can fill the screen.
        BarUtils.setStatusBarVisibility(activity,false);
        BarUtils.setNotificationBarVisibility(false);

        // The image and its click listener are set up before the timer starts, and the listener
        // and the timer both end in the same navigation method.
        createImageAdvertisingBg();

        downTimer();
    }

    private void downTimer(){
        TextView textAdvertisingSkip = findViewById(R.id.text_advertising_skip);
        textAdvertisingSkip.setOnClickListener(viewClickEvent);
        //跳转计时
        toolsDownTimer = new ToolsDownTimer(ADVERTISING_TIME, TO_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Remaining time is truncated to whole seconds, so 5400 ms gives 5 and shows
                // "跳过5s". Any value under 1000 gives 0, which leaves the page at once instead of
                // showing "跳过0s".
                long second = millisUntilFinished / TO_MILLIS;
                if (millisUntilFinished / TO_MILLIS == 0) {
                    isStartSelectionSexActivity();
                    return;
                }

                String msg = "跳过" + second +"s";
                textAdvertisingSkip.setText(msg);
            }

            // Left empty, because leaving the page is driven from onTick when the second count
            // reaches 0.
            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * One listener serves both the skip label and the advert image, and it branches on the clicked
     * view's id.
     */
    private WeiHuCommonBaseViewClick viewClickEvent = new WeiHuCommonBaseViewClick() {
        @Override
        protected void onWidgetClick(View view) {
            if (view.getId() == R.id.text_advertising_skip){
                isStartSelectionSexActivity();
            } else if (view.getId() == R.id.image_advertising_bg){
                // Tapping the image first runs the normal navigation, then opens the advert page
                // when the stored record has a URL.
                isStartSelectionSexActivity();
                startAdvertisingActivity();
                toolsDownTimer.onFinish();
                toolsDownTimer.cancel();
            }
        }
    };

    /**
     * 开启SelectionSex页面 关闭当前页面
     */
    private void isStartSelectionSexActivity(){
        // The countdown is stopped first so a later tick cannot run this navigation a second time.
        toolsDownTimer.onFinish();
        toolsDownTimer.cancel();

        //启动页面

        int user_id = SPStaticUtils.getInt("USER_SELECTION_SEX", -1);
        // A negative value, including the -1 default when nothing is stored, means no choice has
        // been saved yet, so the selection screen opens. Any value of 0 or above goes straight to
        // the main screen.
        if (user_id < 0){
            //启动选择男女页面
            ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME,"com.dalverix.main.ActivitySelectionSexWeiHu");
            // Open activities, including this advert page, are finished so back does not return to
            // the advert.
            ActivityUtils.finishAllActivities();
        } else {
            //启动Main页面
            ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.main.ActivityMainWeiHu");
            ActivityUtils.finishAllActivities();
        }
    }

    /**
     * 图片加载
     */
    private void createImageAdvertisingBg(){
        // This is the same stored record that startAdvertisingActivity reads. A missing record, or
        // one without a picture, falls into the branch below.
        GetAdvertisingBean getAdvertisingBean = GsonUtils.fromJson(SPStaticUtils.getString("ADVERTISING "), GetAdvertisingBean.class);
        ImageView imageView = findViewById(R.id.image_advertising_bg);
        imageView.setOnClickListener(viewClickEvent);
        if (getAdvertisingBean == null || TextUtils.isEmpty(getAdvertisingBean.getAd_picture())){
            ToolsImage.loadImage(activity,"",imageView);
            return;
        }
        ToolsImage.loadImage(activity,getAdvertisingBean.getAd_picture(),imageView);
    }

    /**
     * 开启广告页面 关闭当前页面
     */
    private void  startAdvertisingActivity(){
        GetAdvertisingBean getAdvertisingBean = GsonUtils.fromJson(SPStaticUtils.getString("ADVERTISING "), GetAdvertisingBean.class);
        // Without a record or a URL nothing opens; by this point the image-click path has already
        // started the next screen.
        if (getAdvertisingBean == null || TextUtils.isEmpty(getAdvertisingBean.getAd_url())){
            return;
        }
        //启动页面
        Intent intent = new Intent();
        // The target activity is named by a class-name string, so renaming that class is not
        // caught at compile time.
        intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.common.ui.activity.ShowAdvertisingWeiHu");
        // The URL is passed under the extra key "ADVERTISING".
        intent.putExtra("ADVERTISING", getAdvertisingBean.getAd_url());
        ActivityUtils.startActivity(intent);
        //关闭之前界面
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is only created in downTimer, hence the null check; cancelling it stops ticks
        // that would otherwise start navigation after the page is gone.
        if (toolsDownTimer != null) {
            toolsDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

}
