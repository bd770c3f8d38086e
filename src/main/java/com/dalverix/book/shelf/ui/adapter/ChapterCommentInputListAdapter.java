/*
 * Binds top-level chapter comments, each with its replies drawn inline beneath it. convert fills
 * the author row and decoded text, then passes the reply list to toAddList, which clears the row's
 * reply container and inflates one reply view per entry. The divider line is shown only when there
 * are no inline replies. A "look more" entry appears when the reply count exceeds two. Row and
 * like taps are registered as child clicks for the host.
 */
package com.dalverix.book.shelf.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverix.book.shelf.R;
import com.dalverix.common.adapter.WeiHuBaseViewHolder;
import com.dalverix.common.model.bean.FirstCommentItemBean;
import com.dalverix.common.model.bean.SecondCommentItemBean;
import com.dalverix.common.tools.ToolsEmpty;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsText;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/***
 * 章节评论列表
 * **/
public class ChapterCommentInputListAdapter extends BaseQuickAdapter<FirstCommentItemBean, WeiHuBaseViewHolder> {
    private Context context;

    public ChapterCommentInputListAdapter(int layoutResId, @Nullable List<FirstCommentItemBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(WeiHuBaseViewHolder helper, FirstCommentItemBean item) {
        ImageView face_photo = helper.getView(R.id.iv_item_comment_face_photo);
        helper.setEmptyText(R.id.tv_item_comment_name, item.getNick_name());
        helper.setEmptyText(R.id.tv_item_comment_time, item.getCreate_time());
        helper.setEmptyText(R.id.tv_item_comment_like_num, ToolsText.conversionNum(item.getZan_count()));
        TextView tv_item_comment_like_num = helper.getView(R.id.tv_item_comment_like_num);
        TextView iv_item_comment_like = helper.getView(R.id.iv_item_comment_like);
        ToolsImage.loadCircularImage(context, 10, R.mipmap.icon_default_face_photo, item.getUser_img(), face_photo);
        // The text is Base64-decoded and built with the platform default charset.
        byte[] base64Decode = EncodeUtils.base64Decode(item.getComment_content());
        String content = new String(base64Decode);
        helper.setEmptyText(R.id.tv_item_comment_des, content);
        // A value of 1 marks a comment the viewer has liked, and both views share that selected
        // state.
        if (item.getIs_zan() == 1) {
            iv_item_comment_like.setSelected(true);
            tv_item_comment_like_num.setSelected(true);
        } else {
            iv_item_comment_like.setSelected(false);
            tv_item_comment_like_num.setSelected(false);
        }
        LinearLayout ll_item_comment_list = helper.getView(R.id.ll_item_comment_list);
        // toAddList is still called for a null or empty list so that it clears reply views left in
        // a recycled row.
        if (item.getList() == null || item.getList().size() == 0) {
            helper.setGone(R.id.ll_item_comment_list, false);
            toAddList(ll_item_comment_list, item.getList(), item.getUser_id());
            // The divider is shown only when no reply block sits under the comment.
            helper.setVisible(R.id.vw_line, true);
        } else {
            helper.setVisible(R.id.ll_item_comment_list, true);
            toAddList(ll_item_comment_list, item.getList(), item.getUser_id());
            helper.setVisible(R.id.vw_line, false);
        }

        // A count of 3 or more shows the look-more entry. A count of 2 or fewer hides it with
        // GONE.
        if (item.getSecond_count() > 2) {
            helper.setVisible(R.id.tv_item_comment_look_more, true);
        } else {
            helper.setGone(R.id.tv_item_comment_look_more, false);
        }
        helper
                .addOnClickListener(R.id.ll_item_comment)//点击评论
                .addOnClickListener(R.id.iv_item_comment_like)//点击评论点赞
                .addOnClickListener(R.id.ll_item_comment_like);//点击评论点赞数

    }

    /**
     * Rebuilds the reply container from scratch on each bind. A reply with is_comment 0 reads
     * "name:" then the content. Any other value adds "回复" and the replied-to nickname before the
     * content.
     */
    private void toAddList(LinearLayout ll_item_comment_list, List<SecondCommentItemBean> data, String userId) {
        // This must run before the empty check, or a recycled container would keep the previous
        // comment's replies.
        ll_item_comment_list.removeAllViews();
        if (data == null || data.size() == 0) {
            return;
        }
        for (SecondCommentItemBean item : data) {
            // Each reply view is inflated without a parent, and addView below attaches it to the
            // container.
            View view_son = LayoutInflater.from(mContext).inflate(R.layout.item_reply_comment, null);
            TextView tv_item_reply_comment_name = view_son.findViewById(R.id.tv_item_reply_comment_name);
            byte[] base64Decode = EncodeUtils.base64Decode(item.getComment_content());
            String content = new String(base64Decode);
            // Sets plain text first. The SpanUtils calls below replace it with the styled version.
            ToolsEmpty.setEmptyText(tv_item_reply_comment_name, item.getNickname() + ":");
            // Empty fallbacks keep a missing nickname from adding the text null to the spanned
            // line.
            String bereply_nickname = "";
            String nickname = "";
                if (!TextUtils.isEmpty(item.getBereply_nickname())) {
                    bereply_nickname = item.getBereply_nickname();
                }
                if (!TextUtils.isEmpty(item.getNickname())) {
                    nickname = item.getNickname();
                }
                // 0 gives name and content only. Any other value inserts "回复" and
                // bereply_nickname.
                if (item.getIs_comment() == 0) {
                    SpanUtils.with(tv_item_reply_comment_name)
                            .append(nickname + ":")
                            .appendSpace(5)
                            .setForegroundColor(ContextCompat.getColor(context, R.color.font_o))
                            .append(content)
                            .setForegroundColor(ContextCompat.getColor(context, R.color.font_a3))
                            .create();
                } else {
                    // Each setForegroundColor styles the span appended just before it, alternating
                    // between the font_o and font_a3 colours.
                    SpanUtils.with(tv_item_reply_comment_name)
                            .append(nickname + ":")
                            .setForegroundColor(ContextCompat.getColor(context, R.color.font_o))
                            .append("回复")
                            .setForegroundColor(ContextCompat.getColor(context, R.color.font_a3))
                            .appendSpace(5)
                            .append(bereply_nickname).setForegroundColor(ContextCompat.getColor(context, R.color.font_o))
                            .append(content)
                            .setForegroundColor(ContextCompat.getColor(context, R.color.font_a3))
                            .create();
                }
            // Replies are added in list order, so they appear in the same order as data.
            ll_item_comment_list.addView(view_son);
        }
    }
}
