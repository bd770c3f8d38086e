/*
 * Binds popular-recommendation entries from PickBean into a RecyclerView list with cover, title
 * and author. After openItemClickListener is called, tapping a row launches the book details
 * screen. convert is driven by BaseQuickAdapter for each bound row, and the listener reads the
 * tapped bean back from the adapter data by position.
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
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecyclerPickPopularRecommendAdapterWeiHu extends BaseQuickAdapter<PickBean.PopularRecommendBean, BaseViewHolder> {
    public RecyclerPickPopularRecommendAdapterWeiHu(int layoutResId, @Nullable List<PickBean.PopularRecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickBean.PopularRecommendBean item) {
        ImageView imageView = helper.getView(R.id.image_image_link);
        ToolsImage.loadCircularImage(mContext, 15, R.mipmap.icon_default_book_radius_v_bg, item.getImageLink(), imageView);
        TextView textView = helper.getView(R.id.text_title);
        textView.setText(String.valueOf(item.getTitle()));
        TextView textView1 = helper.getView(R.id.text_author);
        textView1.setText(String.valueOf(item.getAuthor()));
    }

    /**
     * Taps do nothing until this runs; running it twice just swaps in an equivalent listener.
     */
    public void openItemClickListener() {
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PickBean.PopularRecommendBean item = (PickBean.PopularRecommendBean) adapter.getData().get(position);
                String bookId = item.getBookId();
                // A null or empty id shows a short centered toast and returns without navigating.
                if (TextUtils.isEmpty(bookId)) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                // The id travels under the key "book_id" to the details activity, which is started
                // by package and class name.
                bundle.putString("book_id", bookId);
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }

}
