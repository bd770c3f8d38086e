/*
 * Fills today's-update cells with cover, title, score, intro, author name and category and
 * word-count texts from GetTodayUpdateBean.ListBean, building on RecyclerBaseAdapter rather than
 * on BaseQuickAdapter directly. After openItemClickListener is called, a tap reads the tapped
 * entry and rejects a null or empty book id with a centered toast. Otherwise it starts the book
 * detail activity by package and class name, with the id in a Bundle under "book_id".
 */
package com.dalverix.book.city.adapter.today;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.bean.bookcity.GetTodayUpdateBean;
import com.dalverix.book.R;
import com.dalverix.common.adapter.RecyclerBaseAdapter;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsText;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 今日更新
 */
public class RecyclerTodayUpdate extends RecyclerBaseAdapter<GetTodayUpdateBean.ListBean> {

    /**
     * Both arguments go straight to RecyclerBaseAdapter, and the data list may be null.
     */
    public RecyclerTodayUpdate(int layoutResId, @Nullable List<GetTodayUpdateBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTodayUpdateBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.image_image_link);
        ToolsImage.loadImage(mContext, R.mipmap.icon_default_book_radius_v_bg, item.getImageLink(), imageView);

        ((TextView) helper.getView(R.id.text_title)).setText(String.valueOf(item.getTitle()));
        // The score is passed with its view to ToolsText.setNullTextFen, a different helper from
        // the setNullText used by the finished-classic adapter.
        ToolsText.setNullTextFen(helper.getView(R.id.text_score), item.getScore());
        ((TextView) helper.getView(R.id.text_description)).setText(String.valueOf(item.getNovel_intro()));
        ((TextView) helper.getView(R.id.text_author)).setText(String.valueOf(item.getAuthor_name()));
        ((TextView) helper.getView(R.id.text_sub_category)).setText(item.getNovel_sub_category());
        ((TextView) helper.getView(R.id.text_top_category)).setText(item.getNovel_top_category());
        ((TextView) helper.getView(R.id.text_word_number)).setText(item.getNovel_total_num());
    }

    //跳转书籍详情页
    public void openItemClickListener() {
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetTodayUpdateBean.ListBean weeklySelectionBean1 = (GetTodayUpdateBean.ListBean) adapter.getData().get(position);
                String bookId = weeklySelectionBean1.getBookId();
                // Only an entry with a non-empty book id gets past this check. For null or "" a
                // centered short toast is shown and the click ends.
                if(TextUtils.isEmpty(bookId)){
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("book_id", bookId);
                ActivityUtils.startActivity(bundle,ApiActivityPackageNameKey.APP_PACKAGE_NAME,
                        "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }
}
