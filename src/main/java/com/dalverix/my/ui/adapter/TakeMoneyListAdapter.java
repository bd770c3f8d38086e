/*
 * Binds one withdrawal option row. The title wraps the item's title between a prefix and 元. The
 * gold-requirement view is shown only when needMoney is non-empty.
 */
package com.dalverix.my.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalverix.common.model.bean.TakeMoneyListBean;
import com.dalverix.my.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 提现中心adapter
 */
public class TakeMoneyListAdapter extends BaseQuickAdapter<TakeMoneyListBean, BaseViewHolder> {
    public TakeMoneyListAdapter(int layoutResId, @Nullable List<TakeMoneyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeMoneyListBean item) {

        // For example, a title of 10 displays as 提现10元.
        helper.setText(R.id.tv_item_take_money_title,"提现"+item.getTitle()+"元");

        if(TextUtils.isEmpty(item.getNeedMoney())){
            // An empty or null needMoney hides the requirement view.
            helper.setGone(R.id.tv_item_take_money_need_gold,false);
        }else{
            // recycled holders may have hidden this view before
            helper.setGone(R.id.tv_item_take_money_need_gold,true);
            // For example, a needMoney of 500 displays as 需500金币.
            helper.setText(R.id.tv_item_take_money_need_gold,"需"+item.getNeedMoney()+"金币");
        }
    }
}
