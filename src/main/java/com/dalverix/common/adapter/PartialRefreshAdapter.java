/*
 * Adapter base that splits binding by payload. A bind without payloads does the full bind, while
 * one with payloads goes to onRefreshItem, so subclasses can update only part of a row.
 */
package com.dalverix.common.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description: 加入局部刷新
 */
public abstract class PartialRefreshAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public PartialRefreshAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 根据payload  bindviewholder 局部加载
     */
    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(@NonNull K holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onRefreshItem(holder, position, payloads);
        }
    }

    /**
     * Called only with a non-empty payload list, i.e. from a notify call that carried payloads.
     */
    protected abstract void onRefreshItem(K holder, int position, List<Object> payloads);
}
