/*
 * Shorthand base for BaseQuickAdapter with the plain BaseViewHolder, so subclasses give only the
 * item type, a row layout id and the data list.
 */
package com.dalverix.common.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class RecyclerBaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public RecyclerBaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);

    }

}
