/*
 * Binds one record row, and a type value fixed per adapter instance chooses the layout. Types 1
 * and 2 show the content as the title and the amount with a unit suffix. Type 5 hides the amount
 * view and shows only the content as the title. Any other type shows the content in the amount
 * view in a set color and builds a withdrawal title from the trimmed amount, or clears the title
 * when the amount is empty. Every type sets the time.
 */
package com.dalverix.my.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dalverix.common.model.bean.GoldAndCashRecordBean;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.dalverix.my.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc 提现or充值
 */

public class GoldAndCashAdapter extends BaseQuickAdapter<GoldAndCashRecordBean.ListBean, BaseViewHolder> {

    private int type;
    /**
     * Only the four-argument constructor sets this, and only the final branch of convert reads it.
     */
    private Context context;

    public GoldAndCashAdapter(int layoutId, @Nullable List<GoldAndCashRecordBean.ListBean> data, int type, Context context) {
        super(layoutId, data);
        this.type = type;
        this.context = context;
    }

    public GoldAndCashAdapter(int layoutId, @Nullable List<GoldAndCashRecordBean.ListBean> data, int type) {
        super(layoutId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldAndCashRecordBean.ListBean item) {
        helper.setText(R.id.item_my_gold_or_cash_time, item.getCreate_time());
        if (type == 1) {//金币
            helper.setText(R.id.item_my_gold_or_cash_title, item.getContent());
            helper.setText(R.id.item_my_gold_or_cash_num, item.getAmount() + "金币");
        } else if (type == 2) {//充值
            helper.setText(R.id.item_my_gold_or_cash_title, item.getContent());
            helper.setText(R.id.item_my_gold_or_cash_num,  item.getAmount() + "元");
        } else if (type == 5) {//中奖记录
            helper.setGone(R.id.item_my_gold_or_cash_num, false);
            helper.setText(R.id.item_my_gold_or_cash_title, item.getContent());
        }else {//提现中心
            // In this branch the amount view holds the content text, not a number.
            helper.setTextColor(R.id.item_my_gold_or_cash_num, ContextCompat.getColor(context, R.color.font_e6))
            .setText(R.id.item_my_gold_or_cash_num, item.getContent());

            // When the amount is null or empty, the title is cleared.
            if(TextUtils.isEmpty(item.getAmount())){
                helper.setText(R.id.item_my_gold_or_cash_title, "");
                return ;
            }

            // The amount goes through NovelFileUtils.trimZero before it is put into the title.
            String money = NovelFileUtils.trimZero(item.getAmount());

            String content = "";
            // Type 3 gets one label prefix, and every other type reaching this branch gets the
            // other. Both end with the trimmed amount followed by 元.
            if(type == 3){
                //金币提现
                content = "金币提现" + money + "元";
            }else{
                //现金提现
                content ="现金提现"+money+"元";
            }

            helper.setText(R.id.item_my_gold_or_cash_title, content);
        }

    }
}
