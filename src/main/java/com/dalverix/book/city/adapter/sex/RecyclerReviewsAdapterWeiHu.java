/*
 * Binds good-review book entries to cells with cover, author and title. After
 * openItemClickListener is called, a tap launches the book detail activity. The handler pulls the
 * tapped entry and stops with a centered toast when its book id is null or empty. Otherwise it
 * starts the activity named by package and class strings, with the id under "book_id".
 */
package com.dalverix.book.city.adapter.sex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.bean.bookcity.SexBean;
import com.dalverix.book.R;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.tools.ToolsImage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 好评口碑
 */
public class RecyclerReviewsAdapterWeiHu extends BaseQuickAdapter<SexBean.GoodReviewsBean, BaseViewHolder> {

    public RecyclerReviewsAdapterWeiHu(int layoutResId, @Nullable List<SexBean.GoodReviewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SexBean.GoodReviewsBean item) {
        ImageView imageView = helper.getView(R.id.image_image_link);
        ToolsImage.loadImage(mContext, R.mipmap.icon_default_book_radius_v_bg, item.getImageLink(), imageView);
        ((TextView) helper.getView(R.id.text_author)).setText(String.valueOf(item.getAuthor()));
        ((TextView) helper.getView(R.id.text_title)).setText(String.valueOf(item.getTitle()));
    }

    //跳转书籍详情页
    public void openItemClickListener() {
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast to SexBean.GoodReviewsBean holds because this adapter's data list only
                // has that element type.
                SexBean.GoodReviewsBean weeklySelectionBean1 = (SexBean.GoodReviewsBean) adapter.getData().get(position);
                String bookId = weeklySelectionBean1.getBookId();
                if(TextUtils.isEmpty(bookId)){
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("book_id", bookId);
                // Because the activity is started from a class name string, the compiler does not
                // check that this detail activity exists.
                ActivityUtils.startActivity(bundle,ApiActivityPackageNameKey.APP_PACKAGE_NAME,
                        "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }
}
