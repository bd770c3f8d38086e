/*
 * Shows book tags as text labels, each on a rounded background filled with one of three colours
 * picked at random on every bind.
 */
package com.dalverix.book.shelf.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dalverix.book.shelf.R;
import com.dalverix.common.adapter.WeiHuBaseViewHolder;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;
import java.util.Random;

/***
 * 书籍标签
 * **/
public class BookDetailLabelAdapter extends BaseQuickAdapter<String, WeiHuBaseViewHolder> {
    private int[] colorList = new int[]{R.color.label_one, R.color.label_two,R.color.label_three};

    public BookDetailLabelAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(WeiHuBaseViewHolder helper, String item) {
        // nextInt(3) returns 0, 1 or 2, which matches colorList's three entries. A fresh pick is
        // made on every bind, so a label's colour can change when its row is rebound after
        // scrolling or a refresh.
        int randomNum = new Random().nextInt(3);
        int imageCol = colorList[randomNum];
        TextView tv_book_label_name = helper.getView(R.id.tv_book_label_name);
        // The background is built in code, with a 5dp corner radius converted to pixels and a
        // solid fill from the chosen colour resource.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(5))
                //填充颜色
                .setSolidColor(ContextCompat.getColor(mContext, imageCol ))
                .build();
        tv_book_label_name.setBackground(drawable);
        tv_book_label_name.setText(item);
    }
}
