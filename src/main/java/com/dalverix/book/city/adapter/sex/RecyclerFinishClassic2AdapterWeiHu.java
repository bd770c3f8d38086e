/*
 * Fills larger finished classic cells with cover, title, score, description, author, word count
 * and sub and top category. Once openItemClickListener has been called, a tap launches the book
 * detail activity. Texts go through StringUtils.null2Length0, so a missing field shows as empty.
 * The tap handler refuses entries without a book id and shows a centered toast. Otherwise it
 * passes the id in a Bundle under "book_id" to the detail activity, which is started by package
 * and class name.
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
import com.dalverix.common.tools.ToolsText;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 完结经典
 */
public class RecyclerFinishClassic2AdapterWeiHu extends BaseQuickAdapter<SexBean.FinishClassicBean, BaseViewHolder> {

    public RecyclerFinishClassic2AdapterWeiHu(int layoutResId, @Nullable List<SexBean.FinishClassicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SexBean.FinishClassicBean item) {
        ImageView imageView = helper.getView(R.id.image_image_link);
        ToolsImage.loadImage(mContext, R.mipmap.icon_default_book_radius_v_bg, item.getImageLink(), imageView);
        ((TextView) helper.getView(R.id.text_title)).setText(StringUtils.null2Length0(item.getTitle()));
        // The score alone is handed to ToolsText.setNullText with its view instead of being set
        // directly.
        ToolsText.setNullText(helper.getView(R.id.text_score), item.getScore());
        ((TextView) helper.getView(R.id.text_description)).setText(StringUtils.null2Length0(item.getDescription()));
        ((TextView) helper.getView(R.id.text_author)).setText(StringUtils.null2Length0(item.getAuthor()));
        ((TextView) helper.getView(R.id.text_word_number)).setText(StringUtils.null2Length0(item.getWordNumber()));
        ((TextView) helper.getView(R.id.text_sub_category)).setText(StringUtils.null2Length0(item.getSubCategory()));
        ((TextView) helper.getView(R.id.text_top_category)).setText(StringUtils.null2Length0(item.getTopCategory()));
    }

    //跳转书籍详情页
    public void openItemClickListener() {
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read from the adapter's data list at the clicked position at click
                // time, not from the list given to the constructor.
                SexBean.FinishClassicBean weeklySelectionBean1 = (SexBean.FinishClassicBean) adapter.getData().get(position);
                String bookId = weeklySelectionBean1.getBookId();
                // Null and empty ids are both caught here. ToastUtils.setGravity is applied before
                // showShort so that this toast appears centered.
                if(TextUtils.isEmpty(bookId)){
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                // The key "book_id" is the only extra the detail screen receives from this
                // adapter.
                bundle.putString("book_id", bookId);
                ActivityUtils.startActivity(bundle,ApiActivityPackageNameKey.APP_PACKAGE_NAME,
                        "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }
}
