/*
 * Extends the base binding for the scan-based import screen. After the base fields are set, it
 * binds the RecyclerView and sends clicks on the select-all label and the add button to
 * onWidgetClick. Both listeners are DebouncingOnClickListener, which ignores clicks that come in
 * quick succession. unbind removes the listeners first and then lets the base clear its own
 * fields.
 */
package com.dalverix.book.shelf.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;

public class WeiHuIntelligentImportBookFragment_ViewBinding extends BaseImportFileFragment_ViewBinding {
  private WeiHuIntelligentImportBookFragment target;

  /**
   * Kept so unbind can remove the click listener from the select-all view.
   */
  private View view7f090317;

  private View view7f090273;

  @UiThread
  public WeiHuIntelligentImportBookFragment_ViewBinding(final WeiHuIntelligentImportBookFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_intelligent_import, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_local_book_bottom_all, "method 'onWidgetClick'");
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_local_book_bottom_add, "method 'onWidgetClick'");
    view7f090273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeiHuIntelligentImportBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;

    // Runs last, so this class clears its own state before the base does, the reverse of the
    // constructor order.
    super.unbind();
  }
}
