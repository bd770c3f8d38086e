/*
 * Adapter for the answer options of one question. It highlights the selected option and, when the
 * answer is flagged as wrong, shows an error icon on it. The selected index and the error flag
 * come from the constructor. A click moves the selection, redraws the list and reports the clicked
 * index, together with the question's index in the parent list, to the registered SelectIndex.
 */
package com.dalverix.welfare.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dalverix.bean.answer.AnswerBean;
import com.dalverix.welfare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecyclerAnswerTextWeiHu extends BaseQuickAdapter<AnswerBean.AnswerArrayBean, BaseViewHolder> {

    private int position = -1;  //默认为-1,标记是否已选择答案
    private int adapterPosition = -1;  //记录父RecyclerView中的位置

    private boolean isError = false;    //记录答案是否错误

    private SelectIndex selectIndex;

    /**
     * selectIndex is the option already chosen, or -1 for none, so a rebuilt adapter restores its
     * selection; isError only affects the row at that index.
     */
    public RecyclerAnswerTextWeiHu(int layoutResId, @Nullable List<AnswerBean.AnswerArrayBean> data, boolean isError, int selectIndex) {
        super(layoutResId, data);
        this.isError = isError;
        this.position = selectIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean.AnswerArrayBean item) {
        TextView answerText = helper.getView(R.id.text_answer_text);

        answerText.setText(String.valueOf(item.getAnswerText()));   //绑定答案
        // Both branches reset the selected state and the icon because row views are recycled; the
        // icon shows only on the selected row, and only while isError is set.
        if (helper.getLayoutPosition() != position) {

            answerText.setSelected(false);  //未选中时,设置该项不选中

            helper.setGone(R.id.iv_answer_error_ic,false);   //未点击时,无错误标示
        } else {

            answerText.setSelected(true);   //选中时,设置该项选中

            if (isError) {
                helper.setVisible(R.id.iv_answer_error_ic,true); //答案为错,显示错误标示
            }else {
                helper.setGone(R.id.iv_answer_error_ic,false);   //无错误时,不显示错误标示
            }
        }
    }

    //点击事件
    public void openItemClickListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clicking the already selected option keeps the error mark; clicking a different
                // one clears it, so the new choice is not drawn as wrong until a new adapter is
                // built with a fresh flag.
                if (position != RecyclerAnswerTextWeiHu.this.position) {   //点击和记录不相等时,清除错误标记
                    isError = false;
                }

                RecyclerAnswerTextWeiHu.this.position = position; //将点击位置及时赋予

                // A full refresh is needed because two rows change: the old selection is cleared
                // and the new one is marked.
                notifyDataSetChanged();

                if(selectIndex == null) return;

                // header is the value given to setAdapterIndex, or -1 if that was never called.
                selectIndex.selectIndex(position,adapterPosition);

            }
        });

    }

    public void setSelectIndexListener(SelectIndex s){
        selectIndex = s;
    }

    public void setAdapterIndex(int index) {
        this.adapterPosition = index;
    }

    public interface SelectIndex{
        void selectIndex(int thisPosition,int header);
    }
}
