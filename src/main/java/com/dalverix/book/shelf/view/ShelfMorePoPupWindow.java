/*
 * Popup menu with two entries, shelf management and book import, built from the layout returned by
 * onCreateContentView. The constructor registers this popup as the click listener for both
 * entries, and onClick forwards the choice to the OnSelectListener.
 */
package com.dalverix.book.shelf.view;

import android.content.Context;
import android.view.View;

import com.dalverix.book.shelf.R;

import razerdp.basepopup.BasePopupWindow;

public class ShelfMorePoPupWindow extends BasePopupWindow implements View.OnClickListener {

    public ShelfMorePoPupWindow(Context context) {
        super(context);
        initClick();
    }

    private void initClick() {
        findViewById(R.id.tv_shelf_management).setOnClickListener(this);
        findViewById(R.id.tv_shelf_import_book).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_popup_book_more);
    }

    OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void selectManagement();

        void selectImport();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_shelf_management) {
            // Without a listener the click does nothing and the popup stays open. With one, the
            // popup dismisses after the callback.
            if (onSelectListener != null) {
                onSelectListener.selectManagement();
                dismiss();
            }
        }

        if (id == R.id.tv_shelf_import_book) {
            if (onSelectListener != null) {
                onSelectListener.selectImport();
                dismiss();
            }
        }
    }
}
