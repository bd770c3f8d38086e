/*
 * Shows past search terms as plain strings, one per row, in the history-search name text view.
 */
package com.dalverix.book.city.adapter.search;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.dalverix.book.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecyclerHistorySearchAdapterWeiHu extends BaseQuickAdapter<String, BaseViewHolder> {
    public RecyclerHistorySearchAdapterWeiHu(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvBookName = helper.getView(R.id.text_history_search_book_name);
        tvBookName.setText(String.valueOf(item));
    }
}
