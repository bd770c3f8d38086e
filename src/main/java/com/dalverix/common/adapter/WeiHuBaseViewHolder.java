/*
 * View holder adding two text setters that handle null or empty text. setEmptyText writes an empty
 * string instead, while setGoneText also hides the view and shows it again when text arrives. Both
 * return this for chaining.
 */
package com.dalverix.common.adapter;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class WeiHuBaseViewHolder extends BaseViewHolder {


    public WeiHuBaseViewHolder(View view) {
        super(view);
    }

    public WeiHuBaseViewHolder setEmptyText(int viewId, CharSequence value) {
        if (ObjectUtils.isEmpty(value)) {
            super.setText(viewId,"");
        } else {
            super.setText(viewId,value);
        }
        return this;
    }

    public WeiHuBaseViewHolder setGoneText(int viewId, CharSequence value) {
        if (ObjectUtils.isEmpty(value)) {
            // The text is cleared as well as the view hidden, so a recycled row keeps no old
            // value.
            super.setGone(viewId, false);
            super.setText(viewId,"");
        } else {
            super.setVisible(viewId, true);
            super.setText(viewId,value);
        }
        return this;
    }
}
