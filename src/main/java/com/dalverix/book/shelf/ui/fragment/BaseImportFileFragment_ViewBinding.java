/*
 * Connects a BaseImportFileFragment to its layout. The constructor finds the select-all label and
 * the add counter in the root view and stores them in the fragment, and unbind clears them again.
 * findRequiredViewAsType throws if either view is missing or has another type.
 */
package com.dalverix.book.shelf.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;

public class BaseImportFileFragment_ViewBinding implements Unbinder {
  private BaseImportFileFragment target;

  @UiThread
  public BaseImportFileFragment_ViewBinding(BaseImportFileFragment target, View source) {
    this.target = target;

    target.mTvLocalBookBottomAll = Utils.findRequiredViewAsType(source, R.id.tv_local_book_bottom_all, "field 'mTvLocalBookBottomAll'", TextView.class);
    target.mTvLocalBookBottomAddNum = Utils.findRequiredViewAsType(source, R.id.tv_local_book_bottom_add_num, "field 'mTvLocalBookBottomAddNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseImportFileFragment target = this.target;
    // Calling unbind a second time fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLocalBookBottomAll = null;
    target.mTvLocalBookBottomAddNum = null;
  }
}
