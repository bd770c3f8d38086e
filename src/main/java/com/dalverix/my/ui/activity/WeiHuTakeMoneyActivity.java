/*
 * Runs the withdrawal screen for gold coins (type 0) or cash (any other type). It offers a fixed
 * list of six amounts, fetches the current balance from the server, checks a tapped amount against
 * that balance, then collects payout method and account in a popup and submits the request.
 * initData must set type and takeMoneyListBeans before initView reads them. initView must create
 * holder before doBusiness uses it. Once a request succeeds, the balance is reloaded and a
 * LOGIN_CHANGE event is posted on RxBus.
 */
package com.dalverix.my.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.GoldAndCashDetailBean;
import com.dalverix.common.model.bean.TakeMoneyListBean;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.ui.dialog.TakeMoneyPopup;
import com.dalverix.common.ui.dialog.WeiHuCommonPoPup;
import com.dalverix.common.ui.dialog.WeiHuUploadingPopup;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.dalverix.my.ui.adapter.TakeMoneyListAdapter;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-----我要提现（WeiHuTakeMoneyActivity）
 *
 */

public class WeiHuTakeMoneyActivity extends WeiHuBaseActivity {

    @BindView(R2.id.rv_take_money)
    RecyclerView mRecycler;
    @BindView(R2.id.srl_take_money)
    SwipeRefreshLayout mReFresh;
    @BindView(R2.id.tv_take_money_gold_num)
    TextView tvTGoldNum;
    @BindView(R2.id.tv_take_money_gold_about_yuan)
    TextView tvGoldAboutYuan;
    @BindView(R2.id.tv_take_money_head_type)
    TextView tvTakeMoneyHeadType;
    @BindView(R2.id.tv_take_money_type)
    TextView tvTakeMoneyType;
    @BindView(R2.id.tv_take_money_to_list)
    TextView tvTakeMoneyToList;
    private TakeMoneyListAdapter mAdapter;
    /**
     * Gloading holder that swaps the refresh layout's content between loading, failed and success
     * states; it is created in initStatusView.
     */
    private Gloading.Holder holder;
    private int userId;
    private WeiHuUploadingPopup uploadingPopup;
    /**
     * 0 selects gold and any other value selects cash. The server calls use a different code, 1
     * for gold and 2 for cash.
     */
    private int type;
    private List<TakeMoneyListBean> takeMoneyListBeans;
    /**
     * Latest balances from loadData; null until the first successful load.
     */
    private GoldAndCashDetailBean goldAndCashDetailBean;

    @Override
    protected int bindLayout() {
        return R.layout.activity_take_money;
    }

    @Override
    protected void doBusiness() {
        // initData finishes the activity when there is no bundle or no login, and then nothing is
        // loaded.
        if (isFinishing()) return;
        holder.showLoading();
        loadData();
    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("我要提现");
        initRecycleView();
        initStatusView();
        // Gold mode shows the approximate-yuan line; cash mode hides it and switches every label
        // to cash wording.
        if (type == 0) {
            tvGoldAboutYuan.setVisibility(View.VISIBLE);
            tvTakeMoneyHeadType.setText("金币余额");
            tvTakeMoneyType.setText("金币提现");
            tvTakeMoneyToList.setText("金币提现记录>");
        } else {
            tvGoldAboutYuan.setVisibility(View.GONE);
            tvTakeMoneyHeadType.setText("现金余额");
            tvTakeMoneyType.setText("现金提现");
            tvTakeMoneyToList.setText("现金提现记录>");
        }
        int color = Color.parseColor("#FF9305");
        mReFresh.setColorSchemeColors(color);
    }

    private void initStatusView() {
        // The retry action reuses loadData and shows the loading state first, so a failed load can
        // be retried from the failed view.
        holder = Gloading.getDefault().wrap(mReFresh).withRetry(new Runnable() {
            @Override
            public void run() {
                holder.showLoading();
                loadData();
            }
        });
    }

    private void initRecycleView() {
        // Two columns, so the six fixed amounts fill three rows.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        //设置adapter
        mAdapter = new TakeMoneyListAdapter(R.layout.item_take_money_list, takeMoneyListBeans);
        mRecycler.setAdapter(mAdapter);

        // A swipe refresh calls loadData without showLoading, so only the swipe spinner is shown,
        // and both result paths of loadData stop it.
        mReFresh.setOnRefreshListener(this::loadData);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TakeMoneyListBean takeMoneyListBean = takeMoneyListBeans.get(position);
                if (type == 0) {
                    // Gold items compare needMoney to the coin balance. With a balance of "95000",
                    // tapping the "10" item (needMoney "100000") gives 95000 < 100000, so the earn
                    // popup opens instead of the withdrawal popup. This depends on
                    // goldAndCashDetailBean from a successful loadData.
                    double needGold = Double.valueOf(takeMoneyListBean.getNeedMoney());
                    double nowGold = Double.valueOf(goldAndCashDetailBean.getCoin_balance());
                    if (nowGold < needGold) {//当前金币余额不足
                        showEarnPopup();
                        return;
                    }
                } else {//现金
                    // Cash items carry no needMoney, so the title itself is the required amount,
                    // compared with current_balance.
                    double needCash = Double.valueOf(takeMoneyListBean.getTitle());
                    double nowCash = Double.valueOf(goldAndCashDetailBean.getCurrent_balance());
                    if (nowCash < needCash) {//当前现金余额不足
                        ToastUtils.showShort("现金余额不足");
                        return;
                    }
                }

                //提现
                showTakeMoneyPopup(position);
            }
        });
    }

    //弹出去赚金币
    private void showEarnPopup() {
        WeiHuCommonPoPup weiHuCommonPoPup = new WeiHuCommonPoPup(this, "", "金币余额不足，先去赚金币吧", "去赚金币");

        weiHuCommonPoPup.showPopupWindow();
        weiHuCommonPoPup.setOnCommonPopupListener(new WeiHuCommonPoPup.OnCommonPopupListener() {
            @Override
            public void confirm() {
                weiHuCommonPoPup.dismiss();

                // Confirming posts TO_READING_BOOKS on RxBus and opens the main activity by
                // package and class name string.
                RxBus.getInstance().post(ApiRxBusEnum.TO_READING_BOOKS);
                ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME,
                        "com.dalverix.main.ActivityMainWeiHu");
            }

            @Override
            public void cancel() {
                weiHuCommonPoPup.dismiss();
            }
        });
    }

    //提现
    private void showTakeMoneyPopup(int positon) {
        TakeMoneyPopup takeMoneyPopup = new TakeMoneyPopup(this, positon);

        takeMoneyPopup.showPopupWindow();
        takeMoneyPopup.setOnTakeMoneyDetermineListener(new TakeMoneyPopup.OnTakeMoneyDetermineListener() {
            @Override
            public void determine(int position, int positonType, String name, String account) {
                // position is the one passed into the popup's constructor, so it selects the same
                // bean the user tapped.
                TakeMoneyListBean takeMoneyListBean = takeMoneyListBeans.get(position);
                String needMoney;
                int takeType;
                // The amount sent is needMoney for gold and the title for cash, matching what the
                // balance check compared. takeType uses the server's codes: 1 for gold, 2 for
                // cash.
                if (type == 0) {
                    needMoney = takeMoneyListBean.getNeedMoney();
                    takeType = 1;
                } else {
                    needMoney = takeMoneyListBean.getTitle();
                    takeType = 2;
                }

                String payWay = "";
                // positonType 0 means WeChat; any other value means Alipay.
                if (positonType == 0) {
                    payWay = "wechat";
                } else {
                    payWay = "alipay";
                }

                takeMoney(needMoney, takeType, payWay, name, account);
            }
        });
    }

    //提现
    private void takeMoney(String needMoney, int type, String payWay, String name, String account) {
        // The uploading popup is shown before the request, and both doSuccess and doFail hide it.
        showUp();
        // The type parameter here is the server code from the popup (1 or 2) and shadows the
        // activity's 0/other field.
        ApiRxMethod
                .takeMoney(userId, payWay, needMoney, name, account, type)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        // The subscription is handed to the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<WeiHuPostBean> t) {
                        ToastUtils.showLong("提现成功，在审核通过后将在七个工作日内通过人工转账，将金额转入你填写的微信或者支付宝账号中");
                        hidePopup();
                        // The balance is reloaded after a successful withdrawal so the header
                        // reflects the deduction.
                        loadData();
                        RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
                    }

                    @Override
                    public void doFail(String message) {
                        hidePopup();
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Without a bundle or a logged-in user there is no type or user id to work with, so the
        // screen closes.
        if (savedInstanceState == null || !UserInfoUtil.isLogin()) {
            finish();
            return;
        }

        userId = UserInfoUtil.getUserId();
        // The mode comes from the "take_money_type" key; a missing key reads as 0, which is gold.
        type = savedInstanceState.getInt("take_money_type");
        if (type == 0)
            initGoldData();
        else
            initCashData();
    }

    private void initCashData() {
        // Six cash amounts, each set only by title; the title serves as both the label and the
        // required cash.
        takeMoneyListBeans = new ArrayList<>();

        TakeMoneyListBean takeMoneyListBean = new TakeMoneyListBean();
        takeMoneyListBean.setTitle("1");
        takeMoneyListBeans.add(takeMoneyListBean);

        takeMoneyListBean = new TakeMoneyListBean();
        takeMoneyListBean.setTitle("10");
        takeMoneyListBeans.add(takeMoneyListBean);

        takeMoneyListBean = new TakeMoneyListBean();
        takeMoneyListBean.setTitle("15");
        takeMoneyListBeans.add(takeMoneyListBean);

        takeMoneyListBean = new TakeMoneyListBean();
        takeMoneyListBean.setTitle("20");
        takeMoneyListBeans.add(takeMoneyListBean);

        takeMoneyListBean = new TakeMoneyListBean();
        takeMoneyListBean.setTitle("25");
        takeMoneyListBeans.add(takeMoneyListBean);

        takeMoneyListBean = new TakeMoneyListBean();
        takeMoneyListBean.setTitle("30");
        takeMoneyListBeans.add(takeMoneyListBean);
    }

    private void initGoldData() {
        takeMoneyListBeans = new ArrayList<>();
        TakeMoneyListBean takeMoneyListBean = new TakeMoneyListBean();
        takeMoneyListBean.setTitle("1");
        // Each gold amount needs title × 10000 coins: "1" needs "10000", "30" needs "300000". This
        // matches the 10000-coins-per-yuan rate in initHeadDataView.
        takeMoneyListBean.setNeedMoney("10000");
        takeMoneyListBeans.add(takeMoneyListBean);

        takeMoneyListBean = new TakeMoneyListBean();
        takeMoneyListBean.setTitle("10");
        takeMoneyListBean.setNeedMoney("100000");
        takeMoneyListBeans.add(takeMoneyListBean);

        takeMoneyListBean = new TakeMoneyListBean();
        takeMoneyListBean.setTitle("15");
        takeMoneyListBean.setNeedMoney("150000");
        takeMoneyListBeans.add(takeMoneyListBean);

        takeMoneyListBean = new TakeMoneyListBean();
        takeMoneyListBean.setTitle("20");
        takeMoneyListBean.setNeedMoney("200000");
        takeMoneyListBeans.add(takeMoneyListBean);

        takeMoneyListBean = new TakeMoneyListBean();
        takeMoneyListBean.setTitle("25");
        takeMoneyListBean.setNeedMoney("250000");
        takeMoneyListBeans.add(takeMoneyListBean);

        takeMoneyListBean = new TakeMoneyListBean();
        takeMoneyListBean.setTitle("30");
        takeMoneyListBean.setNeedMoney("300000");
        takeMoneyListBeans.add(takeMoneyListBean);
    }

    @Override
    @OnClick({R2.id.tv_take_money_to_list})
    protected void onWidgetClick(View view) {
        Intent intent = new Intent(this, WeiHuMyTakeMoneyRecordActivity.class);
        // The record screen receives the same 0/other mode under the same extra key this screen
        // reads.
        intent.putExtra("take_money_type", type);
        ActivityUtils.startActivity(intent);
    }

    private void loadData() {
        // The local type shadows the field and maps the screen's mode to the server code: 0
        // becomes 1, and any other value becomes 2.
        int type = 1;
        if (this.type != 0) type = 2;

        ApiRxMethod
                .getGoldAndCashDetail(userId, type)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<GoldAndCashDetailBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<GoldAndCashDetailBean> t) {
                        // Only a non-null payload updates the header. A missing payload shows the
                        // failed view so the user can retry.
                        if (t.getData() != null) {
                            goldAndCashDetailBean = t.getData();
                            initHeadDataView();
                            holder.showLoadSuccess();
                        } else {
                            holder.showLoadFailed();
                        }
                        // Stopping the spinner on both success and failure keeps a swipe refresh
                        // from spinning forever.
                        mReFresh.setRefreshing(false);
                    }

                    @Override
                    public void doFail(String message) {
                        // Any failure switches to the failed view, whose retry calls loadData
                        // again.
                        holder.showLoadFailed();
                        mReFresh.setRefreshing(false);
                    }
                });
    }

    private void initHeadDataView() {
        if (type == 0) {//金币
            // An empty balance string hides the number view instead of showing blank text.
            if (!TextUtils.isEmpty(goldAndCashDetailBean.getCoin_balance()))
                tvTGoldNum.setText(goldAndCashDetailBean.getCoin_balance());
            else
                tvTGoldNum.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(goldAndCashDetailBean.getCoin_balance())) {
                // Coins convert to yuan at 10000 per yuan, rounded to two decimals. "123456" gives
                // 12.3456, convert turns that into 12.35, and the text reads "（约12.35元）".
                double value = Double.valueOf(goldAndCashDetailBean.getCoin_balance()) / 10000;
                value = convert(value);
                tvGoldAboutYuan.setText("（约" + value + "元）");
            } else {
                tvGoldAboutYuan.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(goldAndCashDetailBean.getCurrent_balance()))
                tvTGoldNum.setText(goldAndCashDetailBean.getCurrent_balance());
            else
                tvTGoldNum.setVisibility(View.GONE);
        }
    }

    private double convert(double value) {
        // Example: 12.3456 × 100 = 1234.56, which rounds to 1235.
        long l1 = Math.round(value * 100); //四舍五入
        double ret = l1 / 100.0; //注意：使用 100.0 而不是 100
        return ret;
    }

    private void showUp() {
        // The popup is created once and reused on later withdrawals.
        if (uploadingPopup == null)
            uploadingPopup = new WeiHuUploadingPopup(this, "上传中");
        uploadingPopup.showPopupWindow();
        // Outside taps cannot close the popup, so it stays up until the request finishes and
        // hidePopup runs.
        uploadingPopup.setOutSideDismiss(false);
    }

    private void hidePopup() {
        // The null and isShowing checks let this run even when no popup was ever created or it is
        // already closed.
        if (uploadingPopup != null && uploadingPopup.isShowing())
            uploadingPopup.dismiss();
    }
}
