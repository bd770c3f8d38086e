/*
 * Binds second-level replies in a paged list: avatar, nickname, time and decoded reply text, with
 * the like area hidden. A reply with is_comment 0 shows its content plainly. Any other value puts
 * "回复" and the replied-to nickname before the content in coloured spans.
 */
package com.dalverix.book.shelf.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.book.shelf.R;
import com.dalverix.common.adapter.CommonLoadMoreAdapter;
import com.dalverix.common.adapter.WeiHuBaseViewHolder;
import com.dalverix.common.model.bean.SecondCommentItemBean;
import com.dalverix.common.tools.ToolsEmpty;
import com.dalverix.common.tools.ToolsImage;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SpanUtils;

import java.util.List;

/***
 * 评论二级列表
 * **/
public class CommentReplyListAdapter extends CommonLoadMoreAdapter<SecondCommentItemBean, WeiHuBaseViewHolder> {

    private String userId;


    /**
     * Takes a raw List. Its items reach convert as SecondCommentItemBean.
     */
    public CommentReplyListAdapter(int layoutResId, @Nullable List data, String userId) {
        super(layoutResId, data);
        this.userId = userId;
    }

    @Override
    protected void convert(WeiHuBaseViewHolder helper, SecondCommentItemBean item) {
        ImageView face_photo = helper.getView(R.id.iv_item_comment_face_photo);
        helper.setEmptyText(R.id.tv_item_comment_name, item.getNickname());
        helper.setEmptyText(R.id.tv_item_comment_time, item.getCreate_time());
        // Replies have no like control, so the whole like area is hidden with GONE.
        helper.setGone(R.id.ll_item_comment_like, false);
        TextView tv_item_comment_des = helper.getView(R.id.tv_item_comment_des);
        ToolsImage.loadCircularImage(mContext, 10, R.mipmap.icon_default_face_photo, item.getUser_img(), face_photo);
        // Uses the same Base64 decoding as the top-level comment lists, with the platform default
        // charset.
        byte[] base64Decode = EncodeUtils.base64Decode(item.getComment_content());
        String content = new String(base64Decode);
        if (item.getIs_comment()==0){
            ToolsEmpty.setEmptyText(tv_item_comment_des, content);
        }else {
            // The empty fallback means a missing nickname shows nothing rather than the text null.
            String bereply_nickname = "";
            if (!TextUtils.isEmpty(item.getBereply_nickname())) {
                bereply_nickname = item.getBereply_nickname();
            }
            // Each setForegroundColor applies to the span appended just before it.
            SpanUtils.with(tv_item_comment_des)
                    .append("回复")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.font_a3))
                    .appendSpace(5)
                    .append(bereply_nickname).setForegroundColor(ContextCompat.getColor(mContext, R.color.font_o))
                    .append(content)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.font_a3))
                    .create();
        }
    }
}
