/*
 * Binds picked-recommendation entries from PickBean into a RecyclerView list showing cover, title,
 * author and score. Once openItemClickListener has been called, tapping a row opens the book
 * details screen. BaseQuickAdapter calls convert per bound row, and the click listener looks up
 * the tapped bean in the adapter's data by position.
 */
package com.dalverix.book.city.adapter.pick;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.bean.bookcity.PickBean;
import com.dalverix.book.R;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsText;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecyclerPickPickedRecommendAdapterWeiHu extends BaseQuickAdapter<PickBean.PickedRecommendBean, BaseViewHolder> {
    public RecyclerPickPickedRecommendAdapterWeiHu(int layoutResId, @Nullable List<PickBean.PickedRecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickBean.PickedRecommendBean item) {
        ImageView iconImage = helper.getView(R.id.image_image_link);
        ToolsImage.loadImage(mContext, R.mipmap.icon_default_book_radius_v_bg, item.getImageLink(), iconImage);
        TextView textView = helper.getView(R.id.text_title);
        textView.setText(String.valueOf(item.getTitle()));
        TextView textView1 = helper.getView(R.id.text_author);
        textView1.setText(String.valueOf(item.getAuthor()));
        TextView textView2 = helper.getView(R.id.text_score);
        ToolsText.setGoneText(textView2, item.getScore());
    }

    /**
     * Must be called once after construction for taps to do anything; a later call replaces the
     * listener with an equal one.
     */
    public void openItemClickListener() {
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PickBean.PickedRecommendBean item = (PickBean.PickedRecommendBean) adapter.getData().get(position);
                String bookId = item.getBookId();
                // A null or empty id stops here with a short centered toast, so the details screen
                // is not opened.
                if (TextUtils.isEmpty(bookId)) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                // The details activity is launched by package and class name with the id under
                // "book_id".
                bundle.putString("book_id", bookId);
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }

}
