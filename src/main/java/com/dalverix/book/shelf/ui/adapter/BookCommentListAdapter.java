/*
 * Binds one top-level book comment per row: avatar, nickname, time, like count and like state,
 * decoded comment text and reply count. It then registers child-view clicks for the host to
 * handle. Comment text arrives Base64-encoded and is decoded to a String before display. Rows are
 * recycled, so each branch sets both states explicitly: selected and unselected, visible and
 * hidden.
 */
package com.dalverix.book.shelf.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.book.shelf.R;
import com.dalverix.common.adapter.CommonLoadMoreAdapter;
import com.dalverix.common.adapter.WeiHuBaseViewHolder;
import com.dalverix.common.model.bean.FirstCommentItemBean;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsText;
import com.blankj.utilcode.util.EncodeUtils;

import java.util.List;

/**
 * 书籍评论列表
 * **/
public class BookCommentListAdapter extends CommonLoadMoreAdapter<FirstCommentItemBean, WeiHuBaseViewHolder> {
    /**
     * Context used for loading avatars, supplied by the caller.
     */
    private Context context;

    public BookCommentListAdapter(int layoutResId, @Nullable List<FirstCommentItemBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(WeiHuBaseViewHolder helper, FirstCommentItemBean item) {
        ImageView face_photo = helper.getView(R.id.iv_item_comment_face_photo);
        helper.setEmptyText(R.id.tv_item_comment_name, item.getNick_name());
        helper.setEmptyText(R.id.tv_item_comment_time, item.getCreate_time());
        helper.setEmptyText(R.id.tv_item_comment_like_num, ToolsText.conversionNum(item.getZan_count()));
        TextView tv_comment_num = helper.getView(R.id.tv_item_comment_num);
        TextView tv_item_comment_like_num = helper.getView(R.id.tv_item_comment_like_num);
        TextView iv_item_comment_like = helper.getView(R.id.iv_item_comment_like);
        ToolsImage.loadCircularImage(context, 10, R.mipmap.icon_default_face_photo, item.getUser_img(), face_photo);
        // Comment content is stored Base64-encoded. Decoding it and building a String with the
        // platform default charset gives the display text.
        byte[] base64Decode = EncodeUtils.base64Decode(item.getComment_content());
        String content = new String(base64Decode);
        helper.setEmptyText(R.id.tv_item_comment_des, content);
        // A value of 1 means the viewer has liked the comment, and any other value counts as not
        // liked. Both the icon and the count toggle their selected state so their selector styles
        // stay in step.
        if (item.getIs_zan()==1){
            iv_item_comment_like.setSelected(true);
            tv_item_comment_like_num.setSelected(true);
        }else {
            iv_item_comment_like.setSelected(false);
            tv_item_comment_like_num.setSelected(false);
        }
        // The reply count is shown only when positive. Zero or a negative value resets the text
        // and hides the view with GONE.
        if (item.getSecond_count()>0){
            tv_comment_num.setVisibility(View.VISIBLE);
            tv_comment_num.setText(ToolsText.conversionNum(item.getSecond_count()));
        }else {
            tv_comment_num.setText("0");
            tv_comment_num.setVisibility(View.GONE);
        }
        // Taps on these child views reach the adapter's item-child click listener. There the host
        // tells reply, row and like taps apart by view id.
        helper.addOnClickListener(R.id.tv_item_comment_num)
                .addOnClickListener(R.id.ll_item_comment)//点击评论
                .addOnClickListener(R.id.ll_item_comment_like)//点击评论点赞数
                .addOnClickListener(R.id.iv_item_comment_like);//点击评论点赞


    }

}
