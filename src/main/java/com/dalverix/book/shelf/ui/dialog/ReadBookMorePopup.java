/*
 * Offers four actions on the book being read: open its details, share it, report it, or report an
 * error in the current section. The book bean, title and section id are captured once in the
 * constructor and read by the actions that need them. Each click handler either starts an activity
 * carrying some of these values as intent extras or opens a share popup, and then dismisses this
 * popup. Every action closes the popup only after its activity or share popup has been launched.
 */
package com.dalverix.book.shelf.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity;
import com.dalverix.book.shelf.ui.activity.WeiHuBookReportActivity;
import com.dalverix.book.shelf.ui.activity.WeiHuBookReportErrorActivity;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.ui.dialog.ShareBookPopup;
import com.blankj.utilcode.util.ActivityUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 阅读界面更多
 */
public class ReadBookMorePopup extends BasePopupWindow {

    /**
     * Must be non-null before detail or share is tapped, because both dereference it. The two
     * report actions pass it whole as the "data" extra, so its class has to be Parcelable or
     * Serializable for putExtra to accept it.
     */
    private CollBookBean collBookBean;
    private String title;
    /**
     * Identifies the section being read. Only the error report forwards it, together with the
     * title.
     */
    private String sectionId;

    public ReadBookMorePopup(Context context, CollBookBean collBookBean, String title, String sectionId) {
        super(context);
        this.collBookBean = collBookBean;
        this.title = title;
        this.sectionId = sectionId;
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_popup_book_more_book_detail).setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View view) {
                toBookDetail();
            }
        });

        findViewById(R.id.tv_popup_book_more_book_share).setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View view) {
                shareBook();
            }
        });

        findViewById(R.id.tv_popup_book_more_book_Report).setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View view) {
                bookReport();
            }
        });

        findViewById(R.id.tv_popup_book_more_book_report_error).setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View view) {
                bookReportError();
            }
        });
    }

    /**
     * Only this action forwards the section id and title, under the keys section_id and
     * bundle_string, alongside the whole bean under data.
     */
    private void bookReportError() {
        Intent intent = new Intent(getContext(), WeiHuBookReportErrorActivity.class);
        intent.putExtra("data", collBookBean);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("bundle_string", title);
        ActivityUtils.startActivity(intent);
        dismiss();
    }

    private void bookReport() {
        Intent intent = new Intent(getContext(), WeiHuBookReportActivity.class);
        intent.putExtra("data", collBookBean);
        ActivityUtils.startActivity(intent);
        dismiss();
    }

    /**
     * Passes only the book id and the masterpiece flag rather than the bean, so the details screen
     * receives no other book fields from here.
     */
    private void toBookDetail() {
        Intent intent = new Intent(getContext(), WeiHuBookDetailsActivity.class);
        intent.putExtra("book_id", collBookBean.getBookId());
        intent.putExtra("is_book_fragment", collBookBean.getIsMasterpiece());
        // Started through the popup's own context instead of ActivityUtils, unlike the two report
        // actions.
        getContext().startActivity(intent);
        dismiss();
    }

    private void shareBook() {
        // The share popup is built from the title, short intro and image link and is shown before
        // this popup is dismissed.
        new ShareBookPopup(getContext(), collBookBean.getTitle(), collBookBean.getShortIntro(), collBookBean.getImageLink()).showPopupWindow();
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_read_book_more);
    }

}
