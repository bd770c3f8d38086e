/*
 * Shows one piece of user feedback and the reply to it (我的反馈详情). initData reads a MyFeedBean from
 * the "data" entry of the saved-state bundle and finishes the screen when there is no bundle.
 * doBusiness fills in the avatar and nickname of the logged-in user, then the question, the reply
 * and their times from the bean. The bottom button opens the feedback form and closes this screen.
 */
package com.dalverix.my.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.MyFeedBean;
import com.dalverix.common.tools.ToolsEmpty;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.ui.CircleImageView;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * Describe:我的反馈详情
 */

public class WeiHuMyFeedBackDetailActivity extends WeiHuBaseActivity {

    @BindView(R.id.civ_freed_back_detail_use_name)
    TextView mTvUseName;
    @BindView(R.id.civ_freed_back_detail_question_time)
    TextView mTvQuestionTime;
    @BindView(R.id.civ_freed_back_detail_use_pic)
    CircleImageView mCvUsePic;
    @BindView(R.id.tv_freed_back_detail_question)
    TextView mTvFreedBackQuestion;
    @BindView(R.id.civ_freed_back_detail_back_time)
    TextView mTvFreedBackTime;
    @BindView(R.id.tv_freed_back_detail_back)
    TextView mTvFreedBackDetailBack;

    /**
     * Set in initData and read in doBusiness, so initData has to run first.
     */
    private MyFeedBean feedBean;

    @Override
    protected int bindLayout() {
        return R.layout.activity_freed_back_detail;
    }

    @Override
    protected void initView(View rootView) {
        useTitleBar();
        mTitleBar.setMiddleTitle("我的反馈");
    }

    @Override
    protected void doBusiness() {
        ToolsImage.loadCircularImage(this, UserInfoUtil.getLoginBean().getAvatar(), mCvUsePic,  R.mipmap.icon_default_face_photo);
        // Every text field goes through ToolsEmpty.setEmptyText instead of setText.
        ToolsEmpty.setEmptyText(mTvUseName, UserInfoUtil.getLoginBean().getNickname());
        ToolsEmpty.setEmptyText(mTvQuestionTime, feedBean.getCreate_time());
        ToolsEmpty.setEmptyText(mTvFreedBackQuestion, feedBean.getContent());
        ToolsEmpty.setEmptyText(mTvFreedBackTime, feedBean.getReply_create_time());
        ToolsEmpty.setEmptyText(mTvFreedBackDetailBack, feedBean.getReply_content());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Without a bundle the screen closes and no bean is read.
        if (savedInstanceState == null) {
            finish();
            return;
        }
        feedBean = savedInstanceState.getParcelable("data");
    }

    @OnClick(R.id.ll_freed_back_detail_bt)
    @Override
    protected void onWidgetClick(View view) {
        ActivityUtils.startActivity(WeiHuFeedBackActivity.class);
        // Closing this screen after starting the form keeps it out of the back stack.
        ActivityUtils.finishActivity(this);
    }
}
