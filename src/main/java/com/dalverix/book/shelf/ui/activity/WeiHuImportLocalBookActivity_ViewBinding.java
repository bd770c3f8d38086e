/*
 * Binds the tab layout and view pager of the local-book import screen into the activity's fields,
 * then clears them on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given root. A missing id or a view of the wrong class makes
 * the lookup throw.
 */
package com.dalverix.book.shelf.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;

public class WeiHuImportLocalBookActivity_ViewBinding implements Unbinder {
  private WeiHuImportLocalBookActivity target;

  @UiThread
  public WeiHuImportLocalBookActivity_ViewBinding(WeiHuImportLocalBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuImportLocalBookActivity_ViewBinding(WeiHuImportLocalBookActivity target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_base_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_base_tab_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiHuImportLocalBookActivity target = this.target;
    // The field is cleared first, so any later unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
