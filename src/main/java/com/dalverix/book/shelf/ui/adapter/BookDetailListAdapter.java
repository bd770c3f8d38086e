/*
 * Lists recommended books with a cover image, author and title, and can open a tapped book's
 * detail screen. The constructor does not wire item clicks. openItemClickListener must be called
 * after creating the adapter for taps to do anything.
 */
package com.dalverix.book.shelf.ui.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.dalverix.book.shelf.R;
import com.dalverix.common.adapter.WeiHuBaseViewHolder;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.model.bean.BookDetailBean;
import com.dalverix.common.tools.ToolsImage;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/***
 * 书籍详情
 * **/
public class BookDetailListAdapter extends BaseQuickAdapter<BookDetailBean.EveryoneIsWatchingBean, WeiHuBaseViewHolder> {
    public BookDetailListAdapter(int layoutResId, @Nullable List<BookDetailBean.EveryoneIsWatchingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(WeiHuBaseViewHolder helper, BookDetailBean.EveryoneIsWatchingBean item) {
        ImageView image_image_link = helper.getView(R.id.image_image_link);
        // The default cover drawable is passed to the image loader alongside the linked image.
        ToolsImage.loadImage(mContext,R.mipmap.icon_default_book_radius_v_bg,item.getImageLink(),image_image_link);
        helper.setEmptyText(R.id.text_author, item.getAuthor())
                .setEmptyText(R.id.text_title, item.getTitle());
    }

    /**
     * Installs the item click listener and captures isBooks, which is sent with each launch.
     * Calling this again replaces the listener with the new flag.
     */
    public void openItemClickListener(boolean isBooks) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data at the tapped position, so the book
                // matches the list as it stands at tap time.
                BookDetailBean.EveryoneIsWatchingBean book = (BookDetailBean.EveryoneIsWatchingBean) adapter.getData().get(position);
                String book_id=book.getBookId();
                Bundle bundle = new Bundle();
                bundle.putString("book_id", book_id);
                bundle.putBoolean("is_book_fragment", isBooks);
                // Launches the detail activity by class name within the package given by
                // APP_PACKAGE_NAME, passing book_id and is_book_fragment in the extras.
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }
}
