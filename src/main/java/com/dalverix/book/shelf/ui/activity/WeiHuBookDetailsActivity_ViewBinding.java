/*
 * Connects the views of a WeiHuBookDetailsActivity to its fields and click handling. The
 * constructor looks up each required view by id under a source view, casts it to the field's type
 * and stores it on the activity. Twelve of those views also get a debouncing click listener that
 * forwards to target.onWidgetClick, and each of the twelve is kept in a field of this object.
 * unbind clears every activity field it set, detaches all twelve listeners and drops those
 * references. It can run once only: a second call throws because target is already null.
 */
package com.dalverix.book.shelf.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;

public class WeiHuBookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is non-null from construction until unbind, and unbind
   * uses null to mean the bindings are already cleared.
   */
  private WeiHuBookDetailsActivity target;

  /**
   * Each view*** field holds one view that received a click listener, so unbind can later call
   * setOnClickListener(null) on exactly those views.
   */
  private View view7f0c0079;

  private View view7f0c00a9;

  private View view7f0c00ad;

  private View view7f0c0198;

  private View view7f0c019c;

  private View view7f0c0199;

  private View view7f0c0197;

  /**
   * This field and the next four hold views that get a listener but have no matching field on the
   * activity, so these fields are their only reference here.
   */
  private View view7f0c0078;

  private View view7f0c0076;

  private View view7f0c00b3;

  private View view7f0c019d;

  private View view7f0c007b;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window; the content view must already be set or the required lookups fail.
   */
  @UiThread
  public WeiHuBookDetailsActivity_ViewBinding(WeiHuBookDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view; each required lookup throws if its id is missing or has the
   * wrong type, and the quoted description string only goes into that error message.
   */
  @UiThread
  public WeiHuBookDetailsActivity_ViewBinding(final WeiHuBookDetailsActivity target,
      View source) {
    this.target = target;

    // Temporary reused for every clickable view, because the same view is needed both as a typed
    // field and as the untyped view that holds the listener.
    View view;
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_book_detail_pic, "field 'mIvPic'", ImageView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_book_author, "field 'mTvAuthor'", TextView.class);
    target.mTvBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_book_status, "field 'mTvBookStatus'", TextView.class);
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_book_update_time, "field 'mTvUpdateTime'", TextView.class);
    target.mTvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_book_popularity, "field 'mTvPopularity'", TextView.class);
    target.mTvPopularityUnit = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_book_popularity_unit, "field 'mTvPopularityUnit'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_book_score, "field 'mTvScore'", TextView.class);
    target.mTvScoreUnit = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_book_score_unit, "field 'mTvScoreUnit'", TextView.class);
    target.mTvHotSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_booK_detail_hot_search_content, "field 'mTvHotSearchContent'", TextView.class);
    target.mLlHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_booK_detail_hot_search, "field 'mLlHotSearch'", LinearLayout.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_introduction, "field 'mTvIntroduction'", TextView.class);
    // Clickable views take two steps: findRequiredView gets the plain View for the listener, and
    // castView checks and casts it for the activity field.
    view = Utils.findRequiredView(source, R.id.iv_book_detail_more_introduction, "field 'mIvMoreIntroduction' and method 'onWidgetClick'");
    target.mIvMoreIntroduction = Utils.castView(view, R.id.iv_book_detail_more_introduction, "field 'mIvMoreIntroduction'", ImageView.class);
    // Saved before the listener is attached so unbind can reach this view even though the activity
    // field is cleared separately.
    view7f0c0079 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap does not call onWidgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener here calls the same method with the clicked view, so onWidgetClick has to
        // tell the widgets apart by that view, for example by its id.
        target.onWidgetClick(clicked);
      }
    });
    target.mTvSmallStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_book_small_status, "field 'mTvSmallStatus'", TextView.class);
    target.mTvNumberOfChapters = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_book_number_of_chapters, "field 'mTvNumberOfChapters'", TextView.class);
    target.mTvSmallUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_book_small_update_time, "field 'mTvSmallUpdateTime'", TextView.class);
    target.mTvAdIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_ad_introduction, "field 'mTvAdIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_book_detail_ad, "field 'mLlAd' and method 'onWidgetClick'");
    target.mLlAd = Utils.castView(view, R.id.ll_book_detail_ad, "field 'mLlAd'", LinearLayout.class);
    view7f0c00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    target.mNsvBookDetail = Utils.findRequiredViewAsType(source, R.id.nsv_book_detail, "field 'mNsvBookDetail'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_book_detail_bottom_add_shelf, "field 'mLlAddShelf' and method 'onWidgetClick'");
    target.mLlAddShelf = Utils.castView(view, R.id.ll_book_detail_bottom_add_shelf, "field 'mLlAddShelf'", LinearLayout.class);
    view7f0c00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_detail_bottom_free_read_book, "field 'mTvFreeReadBook' and method 'onWidgetClick'");
    target.mTvFreeReadBook = Utils.castView(view, R.id.tv_book_detail_bottom_free_read_book, "field 'mTvFreeReadBook'", TextView.class);
    view7f0c0198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    target.mIvAdPic = Utils.findRequiredViewAsType(source, R.id.iv_book_detail_ad_pic, "field 'mIvAdPic'", ImageView.class);
    target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_ad_title, "field 'mTvAdTitle'", TextView.class);
    target.mTvContentType = Utils.findRequiredViewAsType(source, R.id.tv_booK_detail_hot_search_content_type, "field 'mTvContentType'", TextView.class);
    target.mLlPopularity = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_book_popularity, "field 'mLlPopularity'", LinearLayout.class);
    target.mLlCommentList = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_comment_list, "field 'mLlCommentList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_book_detail_look_comment_more, "field 'mTvCommentMore' and method 'onWidgetClick'");
    target.mTvCommentMore = Utils.castView(view, R.id.tv_book_detail_look_comment_more, "field 'mTvCommentMore'", TextView.class);
    view7f0c019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    target.mLlCommentItem = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_comment_item, "field 'mLlCommentItem'", LinearLayout.class);
    target.mTvBookNum = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_book_num, "field 'mTvBookNum'", TextView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_line, "field 'mTvLine'", TextView.class);
    target.mRvLabel = Utils.findRequiredViewAsType(source, R.id.rv_book_detail_label, "field 'mRvLabel'", RecyclerView.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_label, "field 'mLlLabel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_book_detail_change_everyone_is_watching, "field 'mTvChangeEveryoneIsWatching' and method 'onWidgetClick'");
    target.mTvChangeEveryoneIsWatching = Utils.castView(view, R.id.tv_book_detail_change_everyone_is_watching, "field 'mTvChangeEveryoneIsWatching'", TextView.class);
    view7f0c0199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    target.mLlEveryoneIsWatchingList = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_everyone_is_watching_list, "field 'mLlEveryoneIsWatchingList'", LinearLayout.class);
    target.mLlEveryoneIsWatching = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_everyone_is_watching, "field 'mLlEveryoneIsWatching'", LinearLayout.class);
    // Bound from a different id than mLlAddShelf, which uses the ll_ id; this TextView gets no
    // click listener of its own.
    target.mTvAddSelfText = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_bottom_add_shelf, "field 'mTvAddSelfText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_book_detail_bottom_download, "field 'mTvDownLoad' and method 'onWidgetClick'");
    target.mTvDownLoad = Utils.castView(view, R.id.tv_book_detail_bottom_download, "field 'mTvDownLoad'", TextView.class);
    view7f0c0197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    // Bound only for its click: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_book_detail_back, "method 'onWidgetClick'");
    view7f0c0078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_book_detail_ad_cancel, "method 'onWidgetClick'");
    view7f0c0076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book_detail_open_chapter, "method 'onWidgetClick'");
    view7f0c00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_detail_reply_comment, "method 'onWidgetClick'");
    view7f0c019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_book_detail_share, "method 'onWidgetClick'");
    view7f0c007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiHuBookDetailsActivity target = this.target;
    // A second unbind, or one after clearing, fails here instead of running into a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so the object counts as unbound from this point on.
    this.target = null;

    // Nulls every activity field the constructor set, so the activity no longer holds these views
    // once unbound.
    target.mIvPic = null;
    target.mTvBookName = null;
    target.mTvAuthor = null;
    target.mTvBookStatus = null;
    target.mTvUpdateTime = null;
    target.mTvPopularity = null;
    target.mTvPopularityUnit = null;
    target.mTvScore = null;
    target.mTvScoreUnit = null;
    target.mTvHotSearchContent = null;
    target.mLlHotSearch = null;
    target.mTvIntroduction = null;
    target.mIvMoreIntroduction = null;
    target.mTvSmallStatus = null;
    target.mTvNumberOfChapters = null;
    target.mTvSmallUpdateTime = null;
    target.mTvAdIntroduction = null;
    target.mLlAd = null;
    target.mNsvBookDetail = null;
    target.mLlAddShelf = null;
    target.mTvFreeReadBook = null;
    target.mIvAdPic = null;
    target.mTvAdTitle = null;
    target.mTvContentType = null;
    target.mLlPopularity = null;
    target.mLlCommentList = null;
    target.mTvCommentMore = null;
    target.mLlCommentItem = null;
    target.mTvBookNum = null;
    target.mTvLine = null;
    target.mRvLabel = null;
    target.mLlLabel = null;
    target.mTvChangeEveryoneIsWatching = null;
    target.mLlEveryoneIsWatchingList = null;
    target.mLlEveryoneIsWatching = null;
    target.mTvAddSelfText = null;
    target.mTvDownLoad = null;

    // Each anonymous listener captured target, so the listener is removed before the reference is
    // dropped; otherwise the view would still call into the activity on a click.
    view7f0c0079.setOnClickListener(null);
    view7f0c0079 = null;
    view7f0c00a9.setOnClickListener(null);
    view7f0c00a9 = null;
    view7f0c00ad.setOnClickListener(null);
    view7f0c00ad = null;
    view7f0c0198.setOnClickListener(null);
    view7f0c0198 = null;
    view7f0c019c.setOnClickListener(null);
    view7f0c019c = null;
    view7f0c0199.setOnClickListener(null);
    view7f0c0199 = null;
    view7f0c0197.setOnClickListener(null);
    view7f0c0197 = null;
    view7f0c0078.setOnClickListener(null);
    view7f0c0078 = null;
    view7f0c0076.setOnClickListener(null);
    view7f0c0076 = null;
    view7f0c00b3.setOnClickListener(null);
    view7f0c00b3 = null;
    view7f0c019d.setOnClickListener(null);
    view7f0c019d = null;
    view7f0c007b.setOnClickListener(null);
    view7f0c007b = null;
  }
}
