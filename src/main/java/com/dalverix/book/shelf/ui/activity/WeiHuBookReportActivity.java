/*
 * Lets the reader report a book by toggling any of four reason labels and then submitting. The
 * book comes from the "data" parcelable in the launch bundle, and the screen closes if there is no
 * bundle. On submit, checkSelect builds the reason string from the selected labels. The request is
 * sent with the book id, title and that reason only if at least one label is selected, and a
 * loading popup shows while it runs. Success closes the activity, while failure shows the server
 * message and leaves the screen open for another try.
 */
package com.dalverix.book.shelf.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.R2;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.whutils.RxUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 图书举报
 *
 */
public class WeiHuBookReportActivity extends WeiHuBaseActivity {
    @BindView(R2.id.tv_book_report_one)
    TextView mTvReportOne;
    @BindView(R2.id.tv_book_report_two)
    TextView mTvReportTwo;
    @BindView(R2.id.tv_book_report_three)
    TextView mTvReportThree;
    @BindView(R2.id.tv_book_report_four)
    TextView mTvReportFour;

    /**
     * Book being reported; it is read from the bundle and supplies the id and title for the
     * request.
     */
    private CollBookBean collBookBean;
    /**
     * Semicolon-joined reason text that every checkSelect call rewrites and the request sends
     * unchanged.
     */
    private String reason;

    @Override
    protected int bindLayout() {
        return R.layout.activity_book_report;
    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("举报");
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        if (bundle == null) {
            ActivityUtils.finishActivity(this);
            return;
        }
        collBookBean = bundle.getParcelable("data");
    }


    @Override
    protected void doBusiness() {

    }


    @Override
    @OnClick({R2.id.tv_book_report_one, R2.id.tv_book_report_two, R2.id.tv_book_report_three, R2.id.tv_book_report_four, R2.id.tv_book_report_submit})
    protected void onWidgetClick(View view) {
        // All five ids share this handler: the four reason labels toggle their state and the
        // submit id sends the report.
        int i = view.getId();
        if (i == R.id.tv_book_report_one) {
            changeSelect(mTvReportOne);

        } else if (i == R.id.tv_book_report_two) {
            changeSelect(mTvReportTwo);

        } else if (i == R.id.tv_book_report_three) {
            changeSelect(mTvReportThree);


        } else if (i == R.id.tv_book_report_four) {
            changeSelect(mTvReportFour);

        } else if (i == R.id.tv_book_report_submit) {
            reportSubmit();

        }
    }

    private void reportSubmit() {
        if (!checkSelect()) {
            ToastUtils.showShort("请选择举报原因！");
            return;
        }
        // The popup is hidden in both doSuccess and doFail, so every outcome closes it.
        showLoadingPopup("提交中");
        ApiRxMethod.bookReport(collBookBean.getBookId(), collBookBean.getTitle(), reason)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        // Hands the subscription to the base activity's disposable tracking.
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<WeiHuPostBean> result) {
                        ToastUtils.showShort("提交成功");
                        hideLoadingPopup();
                        ActivityUtils.finishActivity(WeiHuBookReportActivity.this);
                    }

                    @Override
                    public void doFail(String msg) {
                        ToastUtils.showShort(msg);
                        hideLoadingPopup();
                    }
                });
    }

    private boolean checkSelect() {
        // Reset first so that a reason from an earlier submit cannot survive when nothing is
        // selected.
        reason = "";
        StringBuilder sb = new StringBuilder();
        boolean ok = false;
        if (mTvReportOne.isSelected()) {
            sb.append("政治敏感;");
            ok = true;
        }
        if (mTvReportTwo.isSelected()) {
            sb.append("色情低俗;");
            ok = true;
        }
        if (mTvReportThree.isSelected()) {
            sb.append("血腥暴力;");
            ok = true;
        }
        if (mTvReportFour.isSelected()) {
            sb.append("欺诈广告");
            ok = true;
        }

        // Example: with labels one and three selected, sb holds "政治敏感;血腥暴力;" and the trailing
        // semicolon is cut to give "政治敏感;血腥暴力". Label four's text has no semicolon, so when it is
        // selected nothing is cut.
        int length = sb.length();
        if (length != 0) {
            String str = sb.toString();
            if (str.endsWith(";")) {
                str = str.substring(0, length - 1);
            }
            reason = str;
        }
        return ok;
    }

    /**
     * Flips the label's selected state, which checkSelect later reads as the reader's choice.
     */
    private void changeSelect(TextView reportOne) {
        if (reportOne.isSelected()) {
            reportOne.setSelected(false);
        } else {
            reportOne.setSelected(true);
        }
    }
}
