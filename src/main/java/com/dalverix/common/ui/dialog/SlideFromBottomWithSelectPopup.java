/*
 * Bottom popup that lists strings in a RecyclerView and reports the tapped one through
 * SelectListener, with a cancel button that dismisses it. It slides up on show and back down on
 * dismiss, each over 500 ms. With an empty or null list, both showPopupWindow overloads return
 * without showing anything.
 */
package com.dalverix.common.ui.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dalverix.common.R;
import com.dalverix.common.adapter.SideFromBottomSelectAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * @descib 底部选择弹窗
 */

public class SlideFromBottomWithSelectPopup extends BasePopupWindow {

    private TextView mCancel;

    private RecyclerView mRecyclerView;

    private SideFromBottomSelectAdapter sideFromBottomSelectAdapter;

    private SelectListener selectListener;

    private List<String> mDataList;

    public SlideFromBottomWithSelectPopup(Context context, List<String> mDataList) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        this.mDataList = mDataList;
        // This dismiss runs before anything is shown; the guards in the show methods are what keep
        // an empty list off screen.
        if (null == mDataList || mDataList.size() == 0) {
            dismiss();
        }
        initView();
    }

    private void initView() {
        mCancel = findViewById(R.id.tv_popup_slide_from_bottom_select_cancel);
        mRecyclerView = findViewById(R.id.rv_popup_slide_from_bottom_select);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the same list object, so the positions it reports index directly into
        // mDataList.
        sideFromBottomSelectAdapter = new SideFromBottomSelectAdapter(R.layout.item_slide_from_bottom_select, mDataList);
        mRecyclerView.setAdapter(sideFromBottomSelectAdapter);
        initOnClick();
    }

    private void initOnClick() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sideFromBottomSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting does not dismiss the popup; with no listener set, taps are ignored.
                if (null != selectListener) {
                    String text = mDataList.get(position);
                    selectListener.select(text);
                }
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The first two arguments are start and end offsets as fractions of the popup height and
        // the third is the duration: 1f to 0 moves the popup from fully below its place into view.
        return getTranslateVerticalAnimation(1f, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 500);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_slide_from_bottom_select);
    }

    @Override
    public void showPopupWindow() {
        if (null == mDataList || mDataList.size() == 0) {
            return;
        }
        super.showPopupWindow();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        if (null == mDataList || mDataList.size() == 0) {
            return;
        }
        super.showPopupWindow(anchorView);
    }

    public interface SelectListener {

        void select(String text);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
