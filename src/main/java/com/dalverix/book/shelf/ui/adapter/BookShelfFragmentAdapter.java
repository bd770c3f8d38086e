/*
 * Renders bookshelf entries: cover, title, reading progress, cache tag and, in edit mode, a
 * selection circle. Local books get a colour-resource cover plus a small local-book badge. Online
 * books load their cover from a link and hide that badge. setEdit switches edit mode by redrawing
 * the whole list, and each bind reads both isEdit and the item's own select flag.
 */
package com.dalverix.book.shelf.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalverix.book.shelf.R;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.tools.ToolsImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 书架
 * **/
public class BookShelfFragmentAdapter extends BaseQuickAdapter<CollBookBean, BaseViewHolder> {
    private Context mContext;
    private boolean isEdit;
    private List<CollBookBean> list;

    public BookShelfFragmentAdapter(int layoutResId, @Nullable List<CollBookBean> data, Context context) {
        super(layoutResId, data);
        list=data;
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollBookBean item) {
        boolean isLocal = item.getIsLocal();
       ImageView image= helper.getView(R.id.iv_item_book_shelf_pic);
        // A recycled holder may have shown a local book before, so the online branch hides the
        // small badge again.
        if (isLocal){
            covertLocalBook(helper, item);

        }else {
            helper.setGone(R.id.iv_item_book_small_pic,false);
            ToolsImage.loadImage(mContext,R.mipmap.icon_default_book_bg,item.getImageLink(),image);
        }
        // Ad-type entries show the author text in the progress slot instead of reading progress.
        if (item.isAdType()){
            helper.setText(R.id.tv_item_book_shelf_content,item.getAuthor());
        }else {
            // With no last chapter the slot reads "未读". Otherwise it reads "读至：" followed by the
            // chapter name.
            if (TextUtils.isEmpty(item.getLastChapter())) {
                helper.setText(R.id.tv_item_book_shelf_content, "未读");
            } else if (!TextUtils.isEmpty(item.getLastChapter())) {
                helper.setText(R.id.tv_item_book_shelf_content, "读至：" + item.getLastChapter());
            }
        }
        // This runs after covertLocalBook, so for local books it sets the title again. An empty or
        // null title becomes an empty string.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_item_book_shelf_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_item_book_shelf_title, "");
        }
        // Only a cache status of 2 shows the cache label, and every other value hides it with
        // GONE.
        if (item.getCacheStatus()==2){
            helper.setVisible(R.id.tv_item_book_shelf_cache,true);
        }else {
            helper.setGone(R.id.tv_item_book_shelf_cache,false);
        }
        // The selection circle appears only in edit mode. Its filled or empty icon follows the
        // item's select flag.
        if (isEdit){
            helper.setVisible(R.id.iv_item_book_shelf_select, true);
           if (item.isSelect()){
               helper.setImageResource(R.id.iv_item_book_shelf_select,R.mipmap.icon_circle_select);
           }else {
               helper.setImageResource(R.id.iv_item_book_shelf_select,R.mipmap.icon_circle_no_select);
           }
        }else {
            helper.setGone(R.id.iv_item_book_shelf_select, false);
        }
    }

    /**
     * 本地书籍处理
     * */
    private void covertLocalBook(BaseViewHolder helper, CollBookBean bean) {
        // Local books use a colour resource as the cover image and show the local-book badge on
        // top.
        helper.setImageResource(R.id.iv_item_book_shelf_pic,R.color.color_YFFC444)
                .setText(R.id.tv_item_book_shelf_title,bean.getTitle())
                .setVisible(R.id.iv_item_book_small_pic,true)
                .setImageResource(R.id.iv_item_book_small_pic,R.mipmap.icon_book_shelf_local_book);


    }
    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so ids move with their positions when items are
        // inserted or removed.
        return position;
    }

    /**
     * Redraws every row because each row's selection-circle visibility depends on this flag.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }
}
