/*
 * Binds completed-book entries into cards with a cover, author, score and title. Once
 * openItemClickListener is called, tapping a card opens the book details activity with the entry's
 * URL id as book_id. Instances are created by the finished-classic row adapter, one per row, for
 * its nested list.
 */
package com.dalverix.book.city.adapter.finish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.bean.bookcity.GetFinishClassicBean;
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
 * 完本 - 书籍列表
 */

public class RecyclerFinishClassicAdapterWeiHu extends BaseQuickAdapter<GetFinishClassicBean.ListBean,BaseViewHolder> {

    public RecyclerFinishClassicAdapterWeiHu( int layoutResId, @Nullable List<GetFinishClassicBean.ListBean> data) {
        super( layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetFinishClassicBean.ListBean item) {
        ImageView imageImageLink = helper.getView(R.id.image_image_link);
        // mContext is the adapter's context field from the base class, so the image is loaded
        // through the adapter and not through the view.
        ToolsImage.loadImage(mContext,R.mipmap.icon_default_book_radius_v_bg,item.getNovelImg(),imageImageLink);
        TextView textAuthor = helper.getView(R.id.text_author);
        // null2Length0 turns a null name into an empty string, so setText never receives null.
        textAuthor.setText(StringUtils.null2Length0(item.getAuthorName()));
        TextView textScore = helper.getView(R.id.text_score);
        // Score display is delegated to ToolsText.setGoneText together with the score value.
        ToolsText.setGoneText(textScore,item.getNovelGrade());
        TextView textTitle = helper.getView(R.id.text_title);
        textTitle.setText(StringUtils.null2Length0(item.getNovelName()));
    }

    public void openItemClickListener(){
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetFinishClassicBean.ListBean dataBean = (GetFinishClassicBean.ListBean) adapter.getData().get(position);
                // The id comes from getNovelUrlId rather than a book id field.
                String NOVEL_ID = dataBean.getNovelUrlId();
                // An empty id shows a centred short toast and returns, so no activity starts.
                if (TextUtils.isEmpty(NOVEL_ID)){
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                    ToastUtils.showShort("没有BOOK_ID");
                    return;
                }
                Bundle bundle = new Bundle();
                // Only book_id is placed in the Bundle here; no is_book_fragment flag is sent.
                bundle.putString("book_id",NOVEL_ID);
                ActivityUtils.startActivity(bundle,ApiActivityPackageNameKey.APP_PACKAGE_NAME,"com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }
}
