/*
 * Binds new-book entries from PickBean into a RecyclerView list and, once openItemClickListener
 * has been called, opens the book details screen for a tapped row. BaseQuickAdapter calls convert
 * for each bound row to fill in the cover, title and author. The click listener reads the same
 * bean back out of the adapter's data by position.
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

public class RecyclerPickNewBookFirstAdapterWeiHu extends BaseQuickAdapter<PickBean.NewBookFirstBean, BaseViewHolder> {
    public RecyclerPickNewBookFirstAdapterWeiHu(int layoutResId, @Nullable List<PickBean.NewBookFirstBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickBean.NewBookFirstBean item) {
        ImageView imageView = helper.getView(R.id.image_image_link);
        ToolsImage.loadCircularImage(mContext, 15, R.mipmap.icon_default_book_radius_v_bg, item.getImageLink(), imageView);
        TextView textView = helper.getView(R.id.text_title);
        textView.setText(String.valueOf(item.getTitle()));
        TextView textView1 = helper.getView(R.id.text_author);
        textView1.setText(String.valueOf(item.getAuthor()));
    }

    /**
     * Rows ignore taps until this is called; calling it again replaces the earlier listener with
     * an identical one.
     */
    public void openItemClickListener() {
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PickBean.NewBookFirstBean item = (PickBean.NewBookFirstBean) adapter.getData().get(position);
                String bookId = item.getBookId();
                // A null or empty id shows a short toast in the middle of the screen and returns,
                // so the details screen never opens without a book id.
                if (TextUtils.isEmpty(bookId)) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                // The details activity is started by package and class name and reads the id from
                // the key "book_id".
                bundle.putString("book_id", bookId);
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }

}
