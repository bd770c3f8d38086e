/*
 * Shows ranking-list entries from GetRankingNovelBean with cover, title, score, intro, author,
 * word count and a numbered rank badge. After openItemClickListener is called, tapping a row opens
 * the book details screen. convert fills in the bean's fields and then calls setTextRankingLevel.
 * That method takes the rank from the row's layout position rather than from any bean field, so
 * the badge follows list order.
 */
package com.dalverix.book.city.adapter.ranking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.bean.bookcity.GetRankingNovelBean;
import com.dalverix.book.R;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsText;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Each row needs a text_ranking_level view in its layout, since setTextRankingLevel looks it up on
 * every bind.
 */
public class RecyclerRankingListWeiHu extends BaseQuickAdapter<GetRankingNovelBean.ListBean, BaseViewHolder> {

    public RecyclerRankingListWeiHu(int layoutResId, @Nullable List<GetRankingNovelBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRankingNovelBean.ListBean item) {
        ImageView itemImageView = helper.getView(R.id.image_image_link);
        ToolsImage.loadImage(mContext, R.mipmap.icon_default_book_radius_v_bg, item.getImageLink(), itemImageView);
        TextView textView = helper.getView(R.id.text_title);
        textView.setText(StringUtils.null2Length0(item.getTitle()));
        TextView scoreTextView = helper.getView(R.id.text_score);
        ToolsText.setNullTextFen(scoreTextView, item.getScore());
        TextView descriptionTextView = helper.getView(R.id.text_description);
        descriptionTextView.setText(StringUtils.null2Length0(item.getNovel_intro()));
        TextView authorTextView = helper.getView(R.id.text_author);
        authorTextView.setText(StringUtils.null2Length0(item.getAuthor_name()));
        TextView wordNumberTextView = helper.getView(R.id.text_word_number);
        wordNumberTextView.setText(item.getNovel_total_num());
        // This runs last so the badge is refreshed on every bind, including binds of recycled
        // rows.
        setTextRankingLevel(helper);
    }

    /**
     * Positions 0 to 2 each get their own background drawable and the digits 1 to 3. Every other
     * position gets the gray drawable and its position plus one, so position 9 shows "10".
     */
    private void setTextRankingLevel(BaseViewHolder helper) {
        TextView textRankingLevel = helper.getView(R.id.text_ranking_level);
        switch (helper.getLayoutPosition()) {
            case 0:
                textRankingLevel.setBackgroundResource(R.drawable.shape_solid_fe6700_radius_3);
                // Each branch sets the background, text and visibility, so a recycled row never
                // keeps the badge of the row it showed before.
                textRankingLevel.setVisibility(View.VISIBLE);
                textRankingLevel.setText("1");
                break;
            case 1:
                textRankingLevel.setBackgroundResource(R.drawable.shape_solid_ffff9305_radius_3);
                textRankingLevel.setVisibility(View.VISIBLE);
                textRankingLevel.setText("2");
                break;
            case 2:
                textRankingLevel.setBackgroundResource(R.drawable.shape_solid_ffffcc00_radius_3);
                textRankingLevel.setVisibility(View.VISIBLE);
                textRankingLevel.setText("3");
                break;
            default:
                textRankingLevel.setBackgroundResource(R.drawable.shape_solid_ffbfbfbf_radius_3);
                // Layout positions are zero-based, so adding one gives the displayed rank:
                // position 3 shows "4".
                textRankingLevel.setText(String.valueOf(helper.getLayoutPosition() + 1));
                textRankingLevel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Taps do nothing until this is called; a repeat call replaces the listener with an identical
     * one.
     */
    public void openItemClickListener() {
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetRankingNovelBean.ListBean item = (GetRankingNovelBean.ListBean) adapter.getData().get(position);
                String bookId = item.getBookId();
                // A null or empty id shows a short centered toast and returns before any activity
                // is started.
                if (TextUtils.isEmpty(bookId)) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                // The details screen is started by package and class name and receives the id
                // under "book_id".
                bundle.putString("book_id", bookId);
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }

}
