/*
 * Static copy of the adapter's book-detail launcher, so code without an adapter can open a detail
 * screen: a null or empty id only shows a short centred toast, otherwise the id and flag go into a
 * Bundle and the detail activity is started by class name.
 */
package com.dalverix.book.city.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 本方法和 BaseBookCityAdapter 的同名方法相同
 */
public class BookCityInitItemView {
    public static final void toBookDetail(String bookId, boolean flagApp) {
        if (TextUtils.isEmpty(bookId)) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("没有BOOK_ID");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("book_id", bookId);
        bundle.putBoolean("is_book_fragment", flagApp);

        ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME,"com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
    }
}
