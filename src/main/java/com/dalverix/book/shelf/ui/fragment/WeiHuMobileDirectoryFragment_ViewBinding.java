/*
 * Binding for the folder-browsing screen. After the base fields are set, it finds the
 * RecyclerView, the path label and the back view, storing the back view both in mTvBack and as a
 * click target. Clicks on back, select-all and the add button all go to onWidgetClick through
 * DebouncingOnClickListener, which ignores clicks in quick succession. unbind clears the three
 * fields, removes the three listeners and then calls the base unbind.
 */
package com.dalverix.book.shelf.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;

public class WeiHuMobileDirectoryFragment_ViewBinding extends BaseImportFileFragment_ViewBinding {
  private WeiHuMobileDirectoryFragment target;

  private View view7f0902b7;

  private View view7f090317;

  private View view7f090273;

  @UiThread
  public WeiHuMobileDirectoryFragment_ViewBinding(final WeiHuMobileDirectoryFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_mobile_directory, "field 'mRecycleView'", RecyclerView.class);
    target.mTvPath = Utils.findRequiredViewAsType(source, R.id.tv_mobile_directory_head_path, "field 'mTvPath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mobile_directory_head_back, "field 'mTvBack' and method 'onWidgetClick'");
    // castView checks that the view already found is a TextView before storing it in the field,
    // because the same view is also used as a click target.
    target.mTvBack = Utils.castView(view, R.id.tv_mobile_directory_head_back, "field 'mTvBack'", TextView.class);
    view7f0902b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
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
    WeiHuMobileDirectoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mTvPath = null;
    target.mTvBack = null;

    // Each anonymous listener holds the final target, so removing it means the view no longer
    // refers to the fragment.
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;

    super.unbind();
  }
}
