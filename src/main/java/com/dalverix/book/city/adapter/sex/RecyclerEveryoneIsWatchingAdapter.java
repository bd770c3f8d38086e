/*
 * Fills the cells of an "everyone likes" book list with a cover, author, title and score. Once
 * openItemClickListener has been called, a tap opens the tapped book's details through
 * BookCityInitItemView.toBookDetail.
 */
package com.dalverix.book.city.adapter.sex;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.dalverix.bean.bookcity.CommonBookListBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.BookCityInitItemView;
import com.dalverix.common.adapter.WeiHuBaseViewHolder;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsText;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 大家爱看
 */
public class RecyclerEveryoneIsWatchingAdapter extends BaseQuickAdapter<CommonBookListBean, WeiHuBaseViewHolder> {
    public RecyclerEveryoneIsWatchingAdapter(int layoutResId, @Nullable List<CommonBookListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(WeiHuBaseViewHolder helper, CommonBookListBean item) {
        ImageView imageView = helper.getView(R.id.image_image_link);
        ToolsImage.loadImage(mContext, R.mipmap.icon_default_book_radius_v_bg, item.getImageLink(), imageView);

        helper.setEmptyText(R.id.text_author,item.getAuthor())
                .setEmptyText(R.id.text_title,item.getTitle());

        // Unlike CommonHBookListAdapter, this adapter fills the score view too. The view and the
        // raw score are handed to ToolsText.setGoneText, which handles how the score is displayed.
        ToolsText.setGoneText(helper.getView(R.id.text_score), item.getScore());
    }


    public void openItemClickListener(boolean isBooks) {
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks do nothing until this listener is set. It reads the entry at the tapped
                // position from the adapter's current data and forwards its book id with the
                // isBooks value captured at setup.
                CommonBookListBean bean = (CommonBookListBean) adapter.getData().get(position);
                BookCityInitItemView.toBookDetail(bean.getBookId(),isBooks);
            }
        });
    }
}
