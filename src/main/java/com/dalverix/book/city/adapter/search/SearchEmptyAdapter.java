/*
 * Binds search-result beans into the list used for the search empty state, showing a cover, author
 * and title on each row. Tapping a row hands its book id to BookCityInitItemView.toBookDetail
 * together with a flag fixed when the listener is installed. The rows use the project's own
 * WeiHuBaseViewHolder instead of the plain BaseViewHolder.
 */
package com.dalverix.book.city.adapter.search;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.dalverix.bean.bookcity.SearchBookBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.BookCityInitItemView;
import com.dalverix.common.adapter.WeiHuBaseViewHolder;
import com.dalverix.common.tools.ToolsImage;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SearchEmptyAdapter extends BaseQuickAdapter<SearchBookBean.ListBean, WeiHuBaseViewHolder> {
    public SearchEmptyAdapter(int layoutResId, @Nullable List<SearchBookBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(WeiHuBaseViewHolder helper, SearchBookBean.ListBean item) {
        ImageView itemImageView = helper.getView(R.id.image_image_link);
        ToolsImage.loadImage(mContext, R.mipmap.icon_default_book_radius_v_bg, item.getNovel_img(), itemImageView);
        // Author and title go through WeiHuBaseViewHolder's chained setEmptyText rather than
        // through setText directly.
        helper.setEmptyText(R.id.text_author, item.getAuthor_name())
                .setEmptyText(R.id.text_title, item.getNovel_name());
    }

    /**
     * isBooks is captured once here and applied to every later tap. Changing it takes another
     * call, which replaces the listener.
     */
    public void openItemClickListener(final boolean isBooks) {
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBookBean.ListBean itemData = (SearchBookBean.ListBean) adapter.getData().get(position);
                String bookId = itemData.getBook_id();
                // The id is passed on exactly as read from the bean, empty or not, together with
                // the captured flag.
                BookCityInitItemView.toBookDetail(bookId, isBooks);
            }
        });
    }
}
