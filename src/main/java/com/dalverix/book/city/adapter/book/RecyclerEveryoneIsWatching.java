/*
 * Adapter for the "everyone is watching" list. Each row shows a cover, an author and a title, with
 * null strings shown as empty text. openItemClickListener adds a tap handler that reads the tapped
 * bean's book id and opens the book-details activity by package and class name. When the id is
 * missing, it shows a centered toast instead.
 */
package com.dalverix.book.city.adapter.book;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.bean.bookcity.PublicBean;
import com.dalverix.book.R;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.tools.ToolsImage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <p>
 * describe: 首页-推荐 头部 大家都在看布局
 * </p>
 */
public class RecyclerEveryoneIsWatching extends BaseQuickAdapter<PublicBean.EveryoneIsWatchingBean, BaseViewHolder> {
    public RecyclerEveryoneIsWatching(int layoutResId, @Nullable List<PublicBean.EveryoneIsWatchingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicBean.EveryoneIsWatchingBean item) {
        ImageView ivImageLink = helper.getView(R.id.image_image_link);
        // The mipmap is passed as the placeholder picture for the cover.
        ToolsImage.loadImage(mContext, R.mipmap.icon_default_book_radius_v_bg, item.getImageLink(), ivImageLink);

        ((TextView) helper.getView(R.id.text_author)).setText(StringUtils.null2Length0(item.getAuthor_name()));
        ((TextView) helper.getView(R.id.text_title)).setText(StringUtils.null2Length0(item.getTitle()));
    }

    /**
     * The constructor does not call this. RecyclerGoodReviews.initEveryoneIsWatching calls it
     * after creating and attaching the adapter.
     */
    public void openItemClickListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so the cast depends on the list
                // holding only EveryoneIsWatchingBean items.
                PublicBean.EveryoneIsWatchingBean bean = (PublicBean.EveryoneIsWatchingBean) adapter.getData().get(position);
                final String bookId = bean.getBookId();
                // A null or empty id stops here with a centered short toast, and no activity
                // starts.
                if (TextUtils.isEmpty(bookId)) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                // The detail screen gets the id under book_id and is_book_fragment set to true. It
                // is started by a class-name string, so renaming that activity class is not caught
                // at compile time.
                Bundle bundle = new Bundle();
                bundle.putString("book_id", bookId);
                bundle.putBoolean("is_book_fragment", true);
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME,
                        "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");

            }
        });
    }

}
