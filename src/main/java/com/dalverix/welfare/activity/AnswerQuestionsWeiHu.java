/*
 * Runs a quiz screen whose questions come from a JSON file bundled as a raw resource. An adapter
 * renders the questions and enables the submit button on selection changes. Submitting has the
 * adapter mark answers, counts the right ones and, if all are right, asks the server once for a
 * reward; success broadcasts WELFARE_CHANGE so welfare screens refresh.
 */
package com.dalverix.welfare.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverix.bean.answer.AnswerBean;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.welfare.R;
import com.dalverix.welfare.adapter.RecyclerAnswerTitleWeiHu;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Scanner;

import io.reactivex.disposables.Disposable;

/**
 * 有奖课堂答题：每题选一个答案，全部答完后提交，答错的题标出错误
 */
public class AnswerQuestionsWeiHu extends WeiHuCommonBaseActivity {

    /**
     * Guards against sending duplicate reward requests from repeated taps while one is in flight
     * or has succeeded.
     */
    private boolean rewardRequested;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_answer_questions_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setTextTitle("有奖课堂");
        openImageBack();

        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.answer_questions_wei_hu), "UTF-8");
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole file
        // as one string.
        String json = scanner.useDelimiter("\\A").next();
        scanner.close();
        List<AnswerBean> questions = GsonUtils.fromJson(json, new TypeToken<List<AnswerBean>>() {
        }.getType());
        RecyclerAnswerTitleWeiHu answerTitleAdapter = new RecyclerAnswerTitleWeiHu(R.layout.item_answer_title_wei_hu, questions);
        answerTitleAdapter.openHeadLayoutView(this);
        RecyclerView recyclerAnswerTitle = findViewById(R.id.recycler_answer_title);
        recyclerAnswerTitle.setAdapter(answerTitleAdapter);

        // 全部答完后才能提交
        View buttonSubmit = findViewById(R.id.button_submit_answer);
        // The submit button is enabled by the adapter's selection callback, so whether all
        // questions must be answered depends on when the adapter fires it.
        answerTitleAdapter.setOnSelectChangeListener(() -> buttonSubmit.setEnabled(true));
        buttonSubmit.setOnClickListener(v -> {
            // setNeedChange runs before counting so that the adapter can mark wrong answers on
            // screen.
            answerTitleAdapter.setNeedChange();
            int right = 0;
            for (AnswerBean question : questions) {
                // For example, with five questions and four selected correctly, the toast reads 4
                // of 5 and no reward is requested.
                if (question.isSelectOk()) right++;
            }
            ToastUtils.showShort("答对" + right + "题，共" + questions.size() + "题");
            // 全部答对才发放答题奖励
            if (right == questions.size() && !rewardRequested) {
                rewardRequested = true;
                // The reward amount comes from the "awardWinningAnswer" intent extra. The trailing
                // 1 and the label are sent with the amount.
                ApiRxMethod.addGoldOrCash(UserInfoUtil.getUserId(), getIntent().getStringExtra("awardWinningAnswer"), "答题奖励", 1)
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {
                            @Override
                            public void doSuccess(Result<WeiHuPostBean> data) {
                                // Posting WELFARE_CHANGE makes WeiHuWelfareFragment reload the
                                // welfare center with updated balances.
                                RxBus.getInstance().post(ApiRxBusEnum.WELFARE_CHANGE);
                            }

                            @Override
                            public void doFail(String error) {
                                // Clearing the flag lets the user retry the reward by submitting
                                // again.
                                rewardRequested = false;

                            }

                            @Override
                            public void doOnSubscribe(Disposable d) {

                            }
                        });
            }
        });
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }
}
