/*
 * Runs a WeChat authorization through UMShareAPI as soon as the activity is created, then uses the
 * returned openid, name and icon URL for one of two requests. The "is_bind_wx" extra decides
 * which: binding WeChat to the current account, or logging in. umAuthListener receives the auth
 * result and postLogin routes it to bindWx or wxLoad. Cancel, auth error, and both the success and
 * failure callbacks of either request finish the activity, so the screen acts only as a
 * pass-through. The bind subscription is kept in wxDisposable so onDestroy can cancel it.
 */
package com.dalverix.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.push.UmPushUtils;
import com.dalverix.umshare.UmShareUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * @Description 微信授权中间页面
 */
public class ActivityWeChatLoginWeiHu extends WeiHuCommonBaseActivity {
    //是否 为绑定微信操作
    private boolean isBindWX = false;
    //绑定微信请求的订阅
    private Disposable wxDisposable;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_we_chat_login_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Extras may be absent, and then isBindWX keeps its false default and the flow is a login.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            isBindWX = data.getBoolean("is_bind_wx", false);
        }
        // Authorization starts here, after isBindWX has been read, so postLogin later sees the
        // right mode.
        UmShareUtils.initWeChatLogin(activity, umAuthListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to UMShareAPI, which dispatches the matching callback of
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A field initializer runs before createView, so this listener is already non-null when it is
     * passed to initWeChatLogin.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("开始授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.e("授权成功");
            // The openid becomes the username sent to the server; a key missing from the map
            // yields null, which is passed on as-is.
            postLogin(data.get("openid"), data.get("name"), data.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Error and cancel only log and close the screen, with no request and no toast.
            ActivityUtils.finishActivity(ActivityWeChatLoginWeiHu.this);
            LogUtils.e("授权失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ActivityUtils.finishActivity(ActivityWeChatLoginWeiHu.this);
            LogUtils.e("授权取消");
        }

        private void postLogin(String username, String wechatName, String avatar) {
            // Falls back to -1 when no gender was ever saved under this key, and that -1 is sent
            // to the server unchanged.
            int gender = SPStaticUtils.getInt("USER_SELECTION_SEX", -1);
            // The bind path sends no avatar, only the openid, name and gender.
            if (isBindWX) {
                bindWx(username, wechatName, gender);
            } else {
                wxLoad(username, wechatName, avatar, gender);
            }
        }
    };

    /**
     * 绑定第三方（微信）
     *
     * @param username 微信登陆key
     * @param wechatName 微信使用名称
     * @param gender 性别
     */
    private void bindWx(String username, String wechatName, int gender) {
        // bindWX takes gender, name and openid, which is not the order of this method's
        // parameters.
        ApiRxMethod.bindWX(gender, wechatName, username)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        // Stored so onDestroy can dispose a request that is still running.
                        wxDisposable = d;
                    }

                    @Override
                    public void doSuccess(Result<WeiHuPostBean> bean) {
                        // Only the locally cached WeChat name changes on success; the response
                        // body is not read.
                        UserInfoUtil.setWechatName(wechatName);
                        ActivityUtils.finishActivity(activity);
                    }

                    @Override
                    public void doFail(String msg) {
                        ActivityUtils.finishActivity(activity);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 登录接口
     *
     * @param username 微信登陆key
     * @param name 微信使用名称
     * @param portrait 头像
     * @param gender 性别
     */
    private void wxLoad(String username, String name, String portrait, int gender) {
        HttpParams params = new HttpParams();
        // login_type 0 goes with the openid as username.
        params.put("login_type", 0);
        params.put("username", username);
        params.put("gender", gender);
        params.put("wechat_name", name);
        params.put("avatar", portrait);
        ToolsOkGo.post(activity, "http://203.0.113.1:8080/user/login.do", params,
                new JsonCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Must run first, because getUserId and getLoginBean below read the data
                        // stored here.
                        UserInfoUtil.upDataUserInfo(result);
                        int userId = UserInfoUtil.getUserId();
                        // VIP type 1 adds a push tag, and the alias is the user id as text, so id
                        // 42 gives "42".
                        if (UserInfoUtil.getLoginBean().getVipType() == 1) {
                            UmPushUtils.addVipTag();
                        }
                        UmPushUtils.setPushAlias("" + userId);
                        // Called after the new user info is stored, so any header built from it
                        // reflects this login.
                        ToolsOkGo.initOkGoHeader();
                        //刷新权益页面
                        RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
                        // All three events are posted before the activity finishes.
                        RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
                        RxBus.getInstance().post(ApiRxBusEnum.LOGIN_SUCCESS);
                        ActivityUtils.finishActivity(ActivityWeChatLoginWeiHu.this);
                    }

                    @Override
                    public void onError() {
                        // Base error handling runs first, then the toast, then the screen closes.
                        super.onError();
                        ToastUtils.showShort("登录失败！");
                        ActivityUtils.finishActivity(ActivityWeChatLoginWeiHu.this);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Releases UMShareAPI for this activity, then disposes a pending bind request so its
        // callbacks do not finish or toast on a destroyed activity.
        UMShareAPI.get(this).release();
        super.onDestroy();
        if (wxDisposable != null && !wxDisposable.isDisposed()) {
            wxDisposable.dispose();
        }
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }
}
