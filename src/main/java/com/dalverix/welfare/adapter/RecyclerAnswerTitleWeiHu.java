/*
 * Lists quiz questions and places a fresh RecyclerAnswerTextWeiHu in each row for that question's
 * options. Answer clicks travel up from the inner adapter through SelectIndex to checkSelect.
 * checkSelect records the choice and its correctness on the AnswerBean, then calls
 * OnSelectChangeListener once every question has a choice. After that, setNeedChange rebinds every
 * row so that questions not answered correctly show the error icon on their chosen option.
 */
package com.dalverix.welfare.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dalverix.bean.answer.AnswerBean;
import com.dalverix.welfare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecyclerAnswerTitleWeiHu extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {

    private View headLayoutView;
    private OnSelectChangeListener onSelectChangeListener;

    //默认状态设为false
    private boolean needChange = false;

    public RecyclerAnswerTitleWeiHu(int layoutResId, @Nullable List<AnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean item) {

        String s = String.valueOf(item.getAnswerTitle());
        helper.setText(R.id.text_answer_title, s);

        createRecyclerAnswerText(helper, item);
    }

    public void openHeadLayoutView(Context context){

        headLayoutView = LayoutInflater.from(context).inflate(R.layout.head_answer_wei_hu, null);
        addHeaderView(headLayoutView);

    }

    private void createRecyclerAnswerText(BaseViewHolder helper, AnswerBean item) {

        List<AnswerBean.AnswerArrayBean> data = item.getAnswerArray();

        //需要改变时,未正确回答的题目标记为错误
        boolean isChange = false;
        // Before setNeedChange the error flag is always false. After it, a question whose bean has
        // selectOk false gets true, so its chosen option shows the error icon.
        if(needChange){
            isChange = !item.isSelectOk(); //当未正确回答问题时
        }

        // A new inner adapter is built on every bind from the bean's stored selection; choices
        // survive row recycling because checkSelect writes them back to the bean.
        RecyclerAnswerTextWeiHu answerTextAdapter = new RecyclerAnswerTextWeiHu(R.layout.item_answer_text_wei_hu,data,isChange,item.getSelectIndex());
        RecyclerView answerTextView = helper.getView(R.id.recycler_answer_text);

        answerTextView.setAdapter(answerTextAdapter);

        answerTextAdapter.openItemClickListener();

        //设置每个答案RecyclerView在父RecyclerView中的位置
        //所有点击的信号都从这里传递出去
        int adapterIndex = helper.getAdapterPosition() - 1;
        // Subtracting one skips the header added by openHeadLayoutView, so the index matches
        // getData(); checkSelect uses this index to find the question.
        answerTextAdapter.setAdapterIndex(adapterIndex);
        answerTextAdapter.setSelectIndexListener(new RecyclerAnswerTextWeiHu.SelectIndex() {
            @Override
            public void selectIndex(int thisPosition, int header) {
                checkSelect(thisPosition,header);
            }
        });
    }

    private void checkSelect(int thisPosition, int header) {

        List<AnswerBean> allData = getData();

        AnswerBean dataBean = allData.get(header);
        AnswerBean.AnswerArrayBean selectThis = dataBean.getAnswerArray().get(thisPosition);

        //记录所选位置
        dataBean.setSelectIndex(thisPosition);
        //标记此项已选择
        dataBean.setSelect(true);
        //判断是否正确
        boolean correct = selectThis.getIsCorrect();
        if(correct){
            dataBean.setSelectOk(true);
        }else {
            dataBean.setSelectOk(false);
        }

        //遍历,当全部点击后执行完成逻辑
        for (AnswerBean item : allData) {
            // The loop returns at the first unanswered question. Once all are answered, every
            // later click calls isSelectAll again.
            if(!item.isSelect()) return;
        }

        if(onSelectChangeListener == null) return;

        onSelectChangeListener.isSelectAll();

    }

    public void setOnSelectChangeListener(OnSelectChangeListener o){
        onSelectChangeListener = o;
    }

    public interface OnSelectChangeListener{
        void isSelectAll();
    }

    /**
     *
     * 设置需要答案改变
     */
    public void setNeedChange(){
        // The full refresh rebuilds the inner adapters, which then pick up the new error flags.
        needChange = true;
        notifyDataSetChanged();
    }
}
