/*
 * Collects a chapter error report: the reader ticks any of five checkboxes, may type a description
 * and a phone number, and submits. initData reads the section id, book and chapter title from the
 * launch bundle, and closes the screen if there is no bundle. The title then fills the header text
 * view. On submit, checkSelect joins the ticked categories into error, and the request goes out
 * only if at least one is ticked, carrying the book, section, title, description and phone. A live
 * counter shows the description length, and a touch outside the focused field can dismiss the
 * keyboard.
 */
package com.dalverix.book.shelf.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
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
import com.dalverix.common.tools.ToolsKeyBoard;
import com.dalverix.common.whutils.RxUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.view.BLEditText;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

/**
 * 章节报错
 *
 */
public class WeiHuBookReportErrorActivity extends WeiHuBaseActivity {
    @BindView(R2.id.tv_book_report_error_title)
    TextView mTvTitle;

    @BindView(R2.id.rb_book_report_error_one)
    CheckBox mRbOne;

    @BindView(R2.id.rb_book_report_error_two)
    CheckBox mRbTwo;

    @BindView(R2.id.rb_book_report_error_three)
    CheckBox mRbThree;

    @BindView(R2.id.rb_book_report_error_four)
    CheckBox mRbFour;

    @BindView(R2.id.rb_book_report_error_five)
    CheckBox mRbFive;

    @BindView(R2.id.et_book_report_error_content)
    BLEditText mEtContent;
    @BindView(R2.id.tv_book_report_error_size)
    TextView mTvSize;

    @BindView(R2.id.et_book_report_error_phone)
    BLEditText mEtPhone;


    private CollBookBean collBookBean;
    /**
     * Chapter title from the bundle; it is both shown on screen and sent in the request.
     */
    private String title;
    /**
     * Section id from the bundle, passed unchanged to the request.
     */
    private String mSectionId;
    /**
     * Semicolon-joined categories that checkSelect rebuilds; empty until then.
     */
    private String error = "";

    @Override
    protected int bindLayout() {
        return R.layout.activity_book_report_error;
    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("章节报错");
        // Shows whatever title holds at this point; initData is where it is read from the bundle.
        mTvTitle.setText(title);
        initChangeListener();
    }

    private void initChangeListener() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Counts characters after each edit, so 37 typed characters shows "37/200". The
                // counter does not limit input.
                int length = s.length();
                mTvSize.setText(length + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    protected void initData(@Nullable Bundle bundle) {
        if (bundle == null) {
            ActivityUtils.finishActivity(this);
            return;
        }
        mSectionId = bundle.getString("section_id");
        collBookBean = bundle.getParcelable("data");
        title = bundle.getString("bundle_string");
    }

    @Override
    @OnClick(R2.id.tv_book_report_error_submit)
    protected void onWidgetClick(View view) {
        submit();
    }

    private void submit() {
        if (!checkSelect()) {
            ToastUtils.showShort("请选择错误类型");
            return;
        }
        // requireNonNull throws if the editor returns null text, and trim drops surrounding
        // spaces, so a blank field is sent as an empty string.
        String content = Objects.requireNonNull(mEtContent.getText()).toString().trim();
        String phone = Objects.requireNonNull(mEtPhone.getText()).toString().trim();

        // Hidden again in both doSuccess and doFail.
        showLoadingPopup("提交中");
        // Success shows a toast and closes the screen; failure shows the server message and keeps
        // the typed input for a retry.
        ApiRxMethod.reportBookError(collBookBean.getBookId(), collBookBean.getTitle(),
                error, mSectionId, title, content, phone)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<WeiHuPostBean> result) {
                        ToastUtils.showShort("提交成功");
                        hideLoadingPopup();
                        ActivityUtils.finishActivity(WeiHuBookReportErrorActivity.this);
                    }

                    @Override
                    public void doFail(String msg) {
                        ToastUtils.showShort(msg);
                        hideLoadingPopup();
                    }
                });
    }

    private boolean checkSelect() {
        // Cleared first so that an earlier result cannot carry into a submit with nothing ticked.
        error = "";
        StringBuilder sb = new StringBuilder();
        boolean ok = false;
        if (mRbOne.isChecked()) {
            sb.append("乱码、错别字、拼音;");
            ok = true;
        }
        if (mRbTwo.isChecked()) {
            sb.append("章节错乱、丢失;");
            ok = true;
        }
        if (mRbThree.isChecked()) {
            sb.append("不良信息;");
            ok = true;
        }
        if (mRbFour.isChecked()) {
            sb.append("内容空白或缺字;");
            ok = true;
        }
        if (mRbFive.isChecked()) {
            sb.append("排版混乱;");
            ok = true;
        }
        // Example: with boxes two and five ticked, sb holds "章节错乱、丢失;排版混乱;", and the last
        // semicolon is cut to give "章节错乱、丢失;排版混乱".
        int length = sb.length();
        if (length != 0) {
            String str = sb.toString();
            if (str.endsWith(";")) {
                str = str.substring(0, length - 1);
            }
            error = str;
        }
        return ok;
    }


    @Override
    protected void doBusiness() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is checked, so moves and releases pass through
        // unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (ToolsKeyBoard.isShouldHideInput(v, ev)) {
                if (ToolsKeyBoard.hideInputMethod(this, v)) {
                    // When hideInputMethod returns true, the press is consumed and never reaches
                    // the views beneath; otherwise normal dispatch runs.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
