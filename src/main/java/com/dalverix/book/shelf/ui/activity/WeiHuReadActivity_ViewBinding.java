/*
 * Binds the reading screen's views into the activity and sends taps on 17 views to its
 * onWidgetClick. The constructor fills 18 activity fields. Nine of those views also get a click
 * listener, and eight more views get only a listener. Each clickable view is also kept in a
 * private View field so that unbind can detach its listener. unbind then nulls the activity fields
 * and those View fields, and it must be called at most once. The constructor must run on the UI
 * thread after the layout holding every listed id is in place.
 */
package com.dalverix.book.shelf.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.ui.page.PageView;
import com.dalverix.book.shelf.view.MagicProgressCircle;

public class WeiHuReadActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private WeiHuReadActivity target;

  /**
   * The 17 View fields that follow hold every view given a click listener, including the eight
   * that have no activity field, so unbind can remove each listener.
   */
  private View viewReadHeadBookMark;

  private View viewReadHeadBookDownload;

  private View viewReadBottomAtNight;

  private View viewReadImportBookShelf;

  private View viewReadCircle;

  private View viewReadBottomAdPic;

  private View viewReadAddComment;

  private View viewReadHeadBookMore;

  private View viewReadListening;

  private View viewReadHeadBack;

  private View viewReadHeadAd;

  private View viewReadBottomPreviousChapter;

  private View viewReadBottomNextChapter;

  private View viewReadBottomTableOfContents;

  private View viewReadBottomOption;

  private View viewReadBottomSet;

  private View viewReadBottomListeningBook;

  @UiThread
  public WeiHuReadActivity_ViewBinding(WeiHuReadActivity target) {
    // Uses the window's decor view as root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiHuReadActivity_ViewBinding(final WeiHuReadActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so each block must store it in its own field before the next
    // lookup overwrites it.
    View view;
    // Field-only bindings look up and cast in one call and attach no listener.
    target.mPvReadPage = Utils.findRequiredViewAsType(source, R.id.pv_read_page, "field 'mPvReadPage'", PageView.class);
    target.mTvReadHeadBookName = Utils.findRequiredViewAsType(source, R.id.tv_read_head_book_name, "field 'mTvReadHeadBookName'", TextView.class);
    // Views that are both fields and click targets are first found as a plain View. That View is
    // kept for the listener, and only then is it cast into the field.
    view = Utils.findRequiredView(source, R.id.iv_read_head_book_mark, "field 'mIvReadHeadBookMark' and method 'onWidgetClick'");
    target.mIvReadHeadBookMark = Utils.castView(view, R.id.iv_read_head_book_mark, "field 'mIvReadHeadBookMark'", TextView.class);
    // Kept so unbind can reach this view's listener after the activity field is nulled.
    viewReadHeadBookMark = view;
    // DebouncingOnClickListener ignores a rapid second tap that comes before clicks are re-enabled
    // on the main thread, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the tapped view to the same onWidgetClick, so that method has to
        // tell the views apart, for example by id.
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_head_book_download, "field 'mIvDownload' and method 'onWidgetClick'");
    target.mIvDownload = Utils.castView(view, R.id.iv_read_head_book_download, "field 'mIvDownload'", TextView.class);
    viewReadHeadBookDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mLlReadHead = Utils.findRequiredViewAsType(source, R.id.ll_read_head, "field 'mLlReadHead'", LinearLayout.class);
    target.mChapterSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_read_bottom_chapter_seek_bar, "field 'mChapterSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_read_bottom_at_night, "field 'mTvAtNight' and method 'onWidgetClick'");
    target.mTvAtNight = Utils.castView(view, R.id.tv_read_bottom_at_night, "field 'mTvAtNight'", TextView.class);
    viewReadBottomAtNight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mLlReadBottom = Utils.findRequiredViewAsType(source, R.id.ll_read_bottom, "field 'mLlReadBottom'", LinearLayout.class);
    target.mDlReadSlide = Utils.findRequiredViewAsType(source, R.id.dl_read_slide, "field 'mDlReadSlide'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_read_import_book_shelf, "field 'mRlImportBookShelf' and method 'onWidgetClick'");
    target.mRlImportBookShelf = Utils.castView(view, R.id.rl_read_import_book_shelf, "field 'mRlImportBookShelf'", RelativeLayout.class);
    viewReadImportBookShelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTbTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_read_tab_layout, "field 'mTbTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_read_view_pager, "field 'mViewPager'", ViewPager.class);
    // The progress circle is bound as a field only; the click listener goes on rl_read_circle,
    // bound just after.
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.npc_read_circle, "field 'mCircle'", MagicProgressCircle.class);
    view = Utils.findRequiredView(source, R.id.rl_read_circle, "field 'mRlCircle' and method 'onWidgetClick'");
    target.mRlCircle = Utils.castView(view, R.id.rl_read_circle, "field 'mRlCircle'", RelativeLayout.class);
    viewReadCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_bottom_ad_pic, "field 'mIvAdPic' and method 'onWidgetClick'");
    target.mIvAdPic = Utils.castView(view, R.id.iv_read_bottom_ad_pic, "field 'mIvAdPic'", ImageView.class);
    viewReadBottomAdPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_add_comment, "field 'mIvAddComment' and method 'onWidgetClick'");
    target.mIvAddComment = Utils.castView(view, R.id.iv_read_add_comment, "field 'mIvAddComment'", ImageView.class);
    viewReadAddComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_head_book_more, "field 'mIvBookMore' and method 'onWidgetClick'");
    target.mIvBookMore = Utils.castView(view, R.id.iv_read_head_book_more, "field 'mIvBookMore'", ImageView.class);
    viewReadHeadBookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_listening, "field 'mIvListeningIcon' and method 'onWidgetClick'");
    target.mIvListeningIcon = Utils.castView(view, R.id.iv_read_listening, "field 'mIvListeningIcon'", ImageView.class);
    viewReadListening = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // From here on the views have no activity field. The method name alone is in the error text,
    // and the View field here is the only reference kept.
    view = Utils.findRequiredView(source, R.id.rl_read_head_back, "method 'onWidgetClick'");
    viewReadHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_head_ad, "method 'onWidgetClick'");
    viewReadHeadAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_bottom_previous_chapter, "method 'onWidgetClick'");
    viewReadBottomPreviousChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_bottom_next_chapter, "method 'onWidgetClick'");
    viewReadBottomNextChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_bottom_table_of_contents, "method 'onWidgetClick'");
    viewReadBottomTableOfContents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_bottom_option, "method 'onWidgetClick'");
    viewReadBottomOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_bottom_set, "method 'onWidgetClick'");
    viewReadBottomSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_bottom_listening_book, "method 'onWidgetClick'");
    viewReadBottomListeningBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiHuReadActivity target = this.target;
    // A second call, or a call on a binding already cleared, throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 18 activity fields so the activity stops holding the views after unbind.
    target.mPvReadPage = null;
    target.mTvReadHeadBookName = null;
    target.mIvReadHeadBookMark = null;
    target.mIvDownload = null;
    target.mLlReadHead = null;
    target.mChapterSeekBar = null;
    target.mTvAtNight = null;
    target.mLlReadBottom = null;
    target.mDlReadSlide = null;
    target.mRlImportBookShelf = null;
    target.mTbTabLayout = null;
    target.mViewPager = null;
    target.mCircle = null;
    target.mRlCircle = null;
    target.mIvAdPic = null;
    target.mIvAddComment = null;
    target.mIvBookMore = null;
    target.mIvListeningIcon = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from the views. None of
    // these fields is null here, since the constructor either set all 17 or threw.
    viewReadHeadBookMark.setOnClickListener(null);
    viewReadHeadBookMark = null;
    viewReadHeadBookDownload.setOnClickListener(null);
    viewReadHeadBookDownload = null;
    viewReadBottomAtNight.setOnClickListener(null);
    viewReadBottomAtNight = null;
    viewReadImportBookShelf.setOnClickListener(null);
    viewReadImportBookShelf = null;
    viewReadCircle.setOnClickListener(null);
    viewReadCircle = null;
    viewReadBottomAdPic.setOnClickListener(null);
    viewReadBottomAdPic = null;
    viewReadAddComment.setOnClickListener(null);
    viewReadAddComment = null;
    viewReadHeadBookMore.setOnClickListener(null);
    viewReadHeadBookMore = null;
    viewReadListening.setOnClickListener(null);
    viewReadListening = null;
    viewReadHeadBack.setOnClickListener(null);
    viewReadHeadBack = null;
    viewReadHeadAd.setOnClickListener(null);
    viewReadHeadAd = null;
    viewReadBottomPreviousChapter.setOnClickListener(null);
    viewReadBottomPreviousChapter = null;
    viewReadBottomNextChapter.setOnClickListener(null);
    viewReadBottomNextChapter = null;
    viewReadBottomTableOfContents.setOnClickListener(null);
    viewReadBottomTableOfContents = null;
    viewReadBottomOption.setOnClickListener(null);
    viewReadBottomOption = null;
    viewReadBottomSet.setOnClickListener(null);
    viewReadBottomSet = null;
    viewReadBottomListeningBook.setOnClickListener(null);
    viewReadBottomListeningBook = null;
  }
}
