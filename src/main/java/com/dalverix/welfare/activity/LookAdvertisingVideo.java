/*
 * Plays a full-screen ad video fetched from the server, counts down its duration, and only then
 * lets the user close the page. createView hides the system bars and wires the clicks, then
 * postMeSmallVideo requests the video for the current user id. On success, initSmallVideo starts
 * playback, fills the image and text views, stores the ad link, may request a coin reward and
 * starts the countdown. The countdown's finish shows the close text, which both the click listener
 * and onKeyDown check, and onDestroy cancels the timer.
 */
package com.dalverix.welfare.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.bean.welfare.SmallVideoBean;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsDownTimer;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.welfare.R;
import com.dalverix.welfare.view.CustomerVideoView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * 观看广告视屏
 */
public class LookAdvertisingVideo extends WeiHuCommonBaseActivity {

    private TextView textCountDown;
    private TextView textClose;
    /**
     * Milliseconds per second, used both to scale the video duration and as the countdown tick
     * interval.
     */
    private int TO_MILLIS = 1000;
    /**
     * Countdown length in milliseconds, zero until the video response arrives; a duration of 15
     * becomes 15 * 1000 = 15000.
     */
    private int COUNT_DOWN_TIME = 0;
    /**
     * Ad link from the response, opened by a text_look_url click; it stays null until the response
     * arrives.
     */
    private String androidAd;
    private ToolsDownTimer toolsDownTimer;

    /**
     * 点击事件
     */
    private WeiHuCommonBaseViewClick viewClick = new WeiHuCommonBaseViewClick(){

        @Override
        protected void onWidgetClick(View view) {

            if (R.id.text_close == view.getId()) {
                ActivityUtils.finishActivity(activity);
            } else if (R.id.text_look_url == view.getId()) {

                // A null or empty link, including a click before the response arrives, leaves the
                // page as it is instead of parsing an empty URI.
                if (TextUtils.isEmpty(androidAd)) return;

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(androidAd);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    };

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_look_advertising_video;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {

        /**
         * 状态栏隐藏
         */
        BarUtils.setStatusBarVisibility(activity, false);
        BarUtils.setNavBarVisibility(activity, false);
        BarUtils.setNotificationBarVisibility(false);

        findViewById(R.id.text_look_url).setOnClickListener(viewClick);

        textCountDown = findViewById(R.id.text_the_count_down);
        textClose = findViewById(R.id.text_close);
        textClose.setOnClickListener(viewClick);

        // The views are found before the request because its callback reaches textCountDown and
        // textClose through the countdown.
        postMeSmallVideo();
    }

    /**
     * 网络请求小视频
     */
    private void postMeSmallVideo(){

        HttpParams paramsInfo = new HttpParams();
        paramsInfo.put("uid", UserInfoUtil.getUserId());
        ToolsOkGo.post(activity, "http://203.0.113.10:8080/me/small_video.do", paramsInfo, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                SmallVideoBean smallVideoBean = GsonUtils.fromJson(s, SmallVideoBean.class);
                initSmallVideo(smallVideoBean);
            }
        });
    }

    /**
     * 初始化广告视屏
     */
    private void initSmallVideo(SmallVideoBean bean){
        initVideoView(bean);
        COUNT_DOWN_TIME = bean.getVideo_duration() * TO_MILLIS;

        ImageView imageVideoImg = findViewById(R.id.image_video_img);
        ToolsImage.loadImage(activity, bean.getVideo_img(), imageVideoImg);

        TextView textVideoDesc = findViewById(R.id.text_video_desc);
        textVideoDesc.setText(bean.getVideo_desc());

        TextView textVideoName = findViewById(R.id.text_video_name);
        textVideoName.setText(bean.getVideo_name());

        androidAd = bean.getAndroid_ad();

        // The reward request runs only when the launching intent carries the extra
        // "LookAdvertisingVideo" set to true; a missing extra defaults to false, so no coins are
        // requested.
        if (getIntent().getBooleanExtra("LookAdvertisingVideo", false))
            postGoldCoinAdd();

        // The countdown starts only after COUNT_DOWN_TIME has been set above; otherwise the timer
        // would be built with zero length.
        initTextTheCountDown();
    }

    /**
     * 初始化视屏
     *
     * @param bean
     */
    private void initVideoView(SmallVideoBean bean){

        final CustomerVideoView videoLookAdvertising = findViewById(R.id.video_look_advertising);

        videoLookAdvertising.setVideoPath(bean.getVideo_url());
        videoLookAdvertising.requestFocus();
        videoLookAdvertising.start();
        videoLookAdvertising.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener(){
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The background is cleared to transparent only when the first frame
                        // renders, so the layout's background covers the view until then;
                        // returning true marks each info event as handled.
                        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                            videoLookAdvertising.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 初始化倒计时
     */
    private void initTextTheCountDown(){

        toolsDownTimer = new ToolsDownTimer(COUNT_DOWN_TIME, TO_MILLIS){
            @Override
            public void onTick(long l) {
                // Integer division drops the fraction, so 14500 ms left shows "14s".
                textCountDown.setText(l/1000 + "s");
            }

            @Override
            public void onFinish() {
                // The remaining-time text is hidden and the close text shown, which also lets the
                // back key finish the page in onKeyDown.
                textCountDown.setVisibility(View.GONE);
                textClose.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is null when the video response never arrived; cancelling it keeps onFinish
        // from touching views after the activity is destroyed.
        if (toolsDownTimer != null) {
            toolsDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 领取金币
     */
    private void postGoldCoinAdd(){
        HttpParams params = new HttpParams();
        params.put("uid", UserInfoUtil.getUserId());
        // A fixed reward of 50 with type 1 and a fixed reason text, keyed by the current user id.
        params.put("amount", 50);
        params.put("reason", "观看小视频");
        params.put("type", 1);
        ToolsOkGo.post(activity, "http://203.0.113.10:8080/goldcoin/add.do", params, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                // Success only broadcasts WELFARE_CHANGE on RxBus so other subscribers can
                // refresh; the response body is not read.
                RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the page only once the countdown has shown the close text; before
                // that the method returns false without calling super. Other keys fall through to
                // super.onKeyDown.
                if (textClose.getVisibility() == View.VISIBLE) {
                    ActivityUtils.finishActivity(activity);
                    return true;
                } else {
                    return false;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

}
