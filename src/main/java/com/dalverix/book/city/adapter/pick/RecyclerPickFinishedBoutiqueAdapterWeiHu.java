/*
 * Lists finished books with a cover, author and title. A tap opens the book detail screen for that
 * row's book id, but only after openItemClickListener has been called on the adapter.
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

public class RecyclerPickFinishedBoutiqueAdapterWeiHu extends BaseQuickAdapter<PickBean.FinishedBoutiqueBean, BaseViewHolder> {


    public RecyclerPickFinishedBoutiqueAdapterWeiHu(int layoutResId, @Nullable List<PickBean.FinishedBoutiqueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickBean.FinishedBoutiqueBean finishedBoutiqueBean) {
        ImageView view = helper.getView(R.id.image_image_link);
        ToolsImage.loadImage(mContext, R.mipmap.icon_default_book_radius_v_bg, finishedBoutiqueBean.getImageLink(), view);
        ((TextView) helper.getView(R.id.text_author)).setText(String.valueOf(finishedBoutiqueBean.getAuthor()));
        ((TextView) helper.getView(R.id.text_title)).setText(String.valueOf(finishedBoutiqueBean.getTitle()));
    }

    /**
     * Taps do nothing until this is called, since the constructor registers no listener. The book
     * at the tapped position is read from the adapter's current data.
     */
    public void openItemClickListener(){
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String bookId = ((PickBean.FinishedBoutiqueBean) adapter.getData().get(position)).getBookId();
                // A null or empty id shows a centered toast and stops, so the detail screen never
                // opens without an id.
                if (TextUtils.isEmpty(bookId)) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                // The id is passed under the "book_id" key to the detail activity, which is named
                // by its class-name string.
                bundle.putString("book_id", bookId);
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }
}
