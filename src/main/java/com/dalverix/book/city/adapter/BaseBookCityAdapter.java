/*
 * Abstract base for book-city multi-item adapters that keeps a Context and provides protected
 * helpers, each filling one kind of section layout from a list of CommonBookListBean. Every helper
 * returns early on a null or empty list, and initTowRowLikeKView also returns when there are fewer
 * than three items. Most helpers take the section title, the visibility of the "more" link and its
 * jump target from the first bean. The items then go to nested RecyclerView adapters, or to single
 * cards. All clicks end in two private routines: toBookDetail opens a book's detail screen by id,
 * and jumpActivity maps a jump_type to a list screen. The flagApp argument passes unchanged from
 * each helper into the detail screen's "is_book_fragment" extra.
 */
package com.dalverix.book.city.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.bean.bookcity.CityBooksListBeanMultiItemEntity;
import com.dalverix.bean.bookcity.CommonBookListBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.book.CommonBookListAdapter;
import com.dalverix.book.city.adapter.sex.CommonHBookListAdapter;
import com.dalverix.book.city.adapter.sex.RecyclerEveryoneIsWatchingAdapter;
import com.dalverix.common.adapter.WeiHuBaseViewHolder;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.tools.ToolsText;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配类，部分方法提取
 */
public abstract class BaseBookCityAdapter extends BaseMultiItemQuickAdapter<CityBooksListBeanMultiItemEntity, WeiHuBaseViewHolder> {
    /**
     * Set once in the constructor and used for image loading and for building layout managers in
     * the helpers.
     */
    protected Context context;

    public BaseBookCityAdapter(List<CityBooksListBeanMultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
    }

    /**
     * 加载两行带一个H型的布局,这样布局有类型不一样，加载内容不一样 有的加载书籍，有的加载漫画。
     *
     * @param helper  容器
     * @param maps    加载的数据集合
     * @param flagApp 因为书城多个地方可以进入这个item，可能是漫画，也有可能是小说，需要有个标识来区分一下；
     *                这里是true代表小说，false代表漫画
     */
    protected void initTwoRowWithOneHListView(final WeiHuBaseViewHolder helper, List<CommonBookListBean> maps, final boolean flagApp) {
        // The first bean is the headline card, so at least one item is required.
        if (maps == null || maps.size() == 0) return;
        final CommonBookListBean everyoneIsWatchingBean = maps.get(0);
        // The first bean fills both the section title (its type name) and the big card, while the
        // two category fields use setGoneText rather than setEmptyText.
        helper.setEmptyText(R.id.tv_everyone_watching_big_title, everyoneIsWatchingBean.getTypeName())
                .setEmptyText(R.id.text_description, everyoneIsWatchingBean.getDescription())
                .setEmptyText(R.id.text_author, everyoneIsWatchingBean.getAuthor())
                .setEmptyText(R.id.text_title, everyoneIsWatchingBean.getTitle())
                .setGoneText(R.id.text_sub_category, everyoneIsWatchingBean.getSubCategory())
                .setGoneText(R.id.text_top_category, everyoneIsWatchingBean.getTopCategory())
                .setEmptyText(R.id.text_word_number, everyoneIsWatchingBean.getWordNumber());


        TextView tvMore = helper.getView(R.id.tv_city_first_type_more);
        // Only a positive jump_type shows the "more" link; 0 or a negative value hides it, though
        // the click listener below is still attached.
        if (everyoneIsWatchingBean.getJump_type() > 0) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }

        tvMore.setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                jumpActivity(everyoneIsWatchingBean.getJump_type(), everyoneIsWatchingBean.getSub_type());
            }
        });
        helper.getView(R.id.ll_city_gender_first_big_book).setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                toBookDetail(everyoneIsWatchingBean.getBookId(), flagApp);
            }
        });
        // The divider near the word count and author only shows when both are present; for
        // example, an author with an empty word number passes false.
        if (TextUtils.isEmpty(everyoneIsWatchingBean.getWordNumber()) || TextUtils.isEmpty(everyoneIsWatchingBean.getAuthor())) {
            helper.setGone(R.id.tv_city_gender_first_line, false);
        } else {
            helper.setGone(R.id.tv_city_gender_first_line, true);
        }

        ImageView imageLink = helper.getView(R.id.image_image_link);
        ToolsImage.loadImage(context, R.mipmap.icon_default_book_radius_v_bg, everyoneIsWatchingBean.getImageLink(), imageLink);

        TextView textScoreTv = helper.getView(R.id.text_score);
        ToolsText.setGoneText(textScoreTv, everyoneIsWatchingBean.getScore());

        // 第一条单独展示，其余放入列表
        List<CommonBookListBean> datas = new ArrayList<>(maps.subList(1, maps.size()));
        RecyclerEveryoneIsWatchingAdapter ra = new RecyclerEveryoneIsWatchingAdapter(R.layout.item_pick_picked_recommend, datas);
        RecyclerView recyclerView = helper.getView(R.id.recycler_everyone_is_watching);
        recyclerView.setAdapter(ra);
        // Item clicks in the nested list also carry flagApp, so its rows open the same kind of
        // detail screen as the big card.
        ra.openItemClickListener(flagApp);
    }

    /**
     * 前两行两个小描述的布局，小说或者漫画是根据此标识来判断
     *
     * @param helper  容器
     * @param cates   加载数据的集合
     * @param flagApp 也是加载各种不同内容的标识，根据数值判断
     */
    protected void initTowRowLikeKView(WeiHuBaseViewHolder helper, List<CommonBookListBean> cates, final boolean flagApp) {
        // Exactly three cards are filled; fewer than three items skips the section, and any items
        // after the third are ignored.
        if (cates == null || cates.size() < 3) return;
        ImageView icon1View = helper.getView(R.id.image_windows_recommend_description1);
        ImageView icon2View = helper.getView(R.id.image_windows_recommend_description2);
        ImageView icon3View = helper.getView(R.id.image_windows_recommend_description3);

        final CommonBookListBean bean1 = cates.get(0);
        final CommonBookListBean bean2 = cates.get(1);
        final CommonBookListBean bean3 = cates.get(2);
        helper.setEmptyText(R.id.text_windows_recommend_title1, bean1.getTitle())
                .setEmptyText(R.id.text_windows_recommend_description1, bean1.getDescription())
                .setEmptyText(R.id.text_windows_recommend_title2, bean2.getTitle())
                .setEmptyText(R.id.text_windows_recommend_description2, bean2.getDescription())
                .setEmptyText(R.id.text_windows_recommend_title3, bean3.getTitle())
                .setEmptyText(R.id.text_windows_recommend_description3, bean3.getDescription());


        helper.getView(R.id.layout_windows_recommend1).setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                toBookDetail(bean1.getBookId(), flagApp);
            }
        });
        helper.getView(R.id.layout_windows_recommend2).setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                toBookDetail(bean2.getBookId(), flagApp);
            }
        });
        helper.getView(R.id.layout_windows_recommend3).setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                toBookDetail(bean3.getBookId(), flagApp);
            }
        });

        // The first card uses the vertical placeholder and the other two use the horizontal one;
        // all three use a corner value of 15.
        ToolsImage.loadCircularImage(context, 15, R.mipmap.icon_default_book_radius_v_bg, bean1.getImageLink(), icon1View);
        ToolsImage.loadCircularImage(context, 15, R.mipmap.icon_default_book_radius_h_bg, bean2.getImageLink(), icon2View);
        ToolsImage.loadCircularImage(context, 15, R.mipmap.icon_default_book_radius_h_bg, bean3.getImageLink(), icon3View);

    }

    /**
     * 横向布局数据加载，小说或者漫画是根据此标识来判断
     *
     * @param helper  容器
     * @param maps    加载的数据集合
     * @param flagApp 也是加载各种不同内容的标识，根据数值判断
     */
    protected void initHListView(WeiHuBaseViewHolder helper, final List<CommonBookListBean> maps, final boolean flagApp) {
        if (maps == null || maps.size() == 0) return;
        TextView tvMore = helper.getView(R.id.tv_city_comment_more);
        // Only the first bean decides whether "more" is shown and where it leads; later beans'
        // jump fields are not read.
        if (maps.get(0).getJump_type() > 0) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        tvMore.setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                // maps is read at click time, and it is the same list handed to the nested adapter
                // below.
                jumpActivity(maps.get(0).getJump_type(), maps.get(0).getSub_type());// 跳转全部
            }
        });
        helper.setEmptyText(R.id.tv_city_comment_title, maps.get(0).getTypeName());
        RecyclerView rv = helper.getView(R.id.rv_city_comment_list);
        // Unlike initCommonView, this helper builds a new horizontal layout manager on every bind.
        LinearLayoutManager ms = new LinearLayoutManager(context);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(ms);
        // Here the whole list, including the first bean, is shown as rows, unlike
        // initTwoRowWithOneHListView.
        CommonHBookListAdapter cba = new CommonHBookListAdapter(R.layout.item_pick_popular_recommend, maps);
        rv.setAdapter(cba);
        cba.openItemClickListener(flagApp);
    }

    /**
     * 加载竖向书集合,小说或者漫画是根据此标识来判断
     *
     * @param helper  容器
     * @param maps    加载的数据集合
     * @param flagApp 也是加载各种不同内容的标识，根据数值判断
     */
    protected void initVListView(WeiHuBaseViewHolder helper, final List<CommonBookListBean> maps, final boolean flagApp) {
        if (maps == null || maps.size() == 0) return;
        TextView tvMore = helper.getView(R.id.tv_city_second_type_more);
        if (maps.get(0).getJump_type() > 0) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        tvMore.setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                jumpActivity(maps.get(0).getJump_type(), maps.get(0).getSub_type());// 跳转全部
            }
        });
        helper.setEmptyText(R.id.tv_editor_in_chief, maps.get(0).getTypeName());
        RecyclerView rv = helper.getView(R.id.rv_editor_recommend);
        // No layout manager is set here, so the RecyclerView must already have one from its layout
        // or an earlier bind.
        CommonBookListAdapter cba = new CommonBookListAdapter(R.layout.item_pick_guess_you_like, maps);
        rv.setAdapter(cba);
        cba.openItemClickListener(flagApp);

    }

    /**
     * 是横向跟竖向混合布局，小说跟漫画的内容不一样，需要根据此标识加载
     *
     * @param helper  容器
     * @param maps    加载的数据集合
     * @param flagApp 也是加载各种不同内容的标识，根据数值判断
     */
    protected void initHListAndVListView(WeiHuBaseViewHolder helper, final List<CommonBookListBean> maps, final boolean flagApp) {
        if (maps == null || maps.size() == 0) return;
        TextView tvMore = helper.getView(R.id.text_look_finish_more);
        if (maps.get(0).getJump_type() > 0) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        tvMore.setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                jumpActivity(maps.get(0).getJump_type(), maps.get(0).getSub_type());// 跳转全部；
            }
        });
        helper.setEmptyText(R.id.tv_look_finish_big_title, maps.get(0).getTypeName());
        // With four or fewer items the whole item block is hidden and no adapters are set; for
        // example, 4 items hides it, while 7 items gives 4 horizontal and 3 vertical rows.
        if (maps.size() <= 4) {
            helper.setGone(R.id.ll_city_gender_third_item, false);
            return;
        }
        helper.setGone(R.id.ll_city_gender_third_item, true);
        List<CommonBookListBean> cba1List = new ArrayList<>();
        List<CommonBookListBean> cba2List = new ArrayList<>();
        // Items 0 to 3 go to the horizontal list and every later item goes to the vertical list.
        for (int i = 0; i < maps.size(); i++) {
            CommonBookListBean bean = maps.get(i);
            // 前4条放横向列表，其余放竖向列表
            if (i < 4) {
                cba1List.add(bean);
            } else {
                cba2List.add(bean);
            }
        }
        CommonHBookListAdapter cba1 = new CommonHBookListAdapter(R.layout.item_pick_popular_recommend, cba1List);
        RecyclerView rv1 = helper.getView(R.id.recycler_finish_classic1);
        rv1.setAdapter(cba1);

        CommonBookListAdapter cba2 = new CommonBookListAdapter(R.layout.item_pick_guess_you_like, cba2List);
        RecyclerView rv2 = helper.getView(R.id.recycler_finish_classic2);
        rv2.setAdapter(cba2);

        cba1.openItemClickListener(flagApp);
        cba2.openItemClickListener(flagApp);
    }

    /**
     * 通用横向布局，小说漫画的数据混合
     *
     * @param helper  容器
     * @param datas   加载数据集合
     * @param flagApp 也是是否数值内容的判断标识
     */
    protected void initCommonView(final WeiHuBaseViewHolder helper, final List<CommonBookListBean> datas, final boolean flagApp) {
        // Same steps as initHListView, but no layout manager is set here, so the list's
        // orientation comes from elsewhere.
        if (datas == null || datas.size() == 0) return;
        TextView tvMore = helper.getView(R.id.tv_city_comment_more);
        if (datas.get(0).getJump_type() > 0) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        tvMore.setOnClickListener(new WeiHuCommonBaseViewClick() {
            @Override
            protected void onWidgetClick(View v) {
                jumpActivity(datas.get(0).getJump_type(), datas.get(0).getSub_type());// 跳转全部
            }
        });

        helper.setEmptyText(R.id.tv_city_comment_title, datas.get(0).getTypeName());
        RecyclerView rv = helper.getView(R.id.rv_city_comment_list);
        CommonHBookListAdapter cba = new CommonHBookListAdapter(R.layout.item_pick_popular_recommend, datas);
        rv.setAdapter(cba);
        cba.openItemClickListener(flagApp);
    }

    /**
     * A null or empty id shows a short centred toast and opens nothing; otherwise the id and
     * flagApp are put in a Bundle and the detail activity is started by class name inside the app
     * package.
     */
    private void toBookDetail(String bookId, boolean flagApp) {
        if (TextUtils.isEmpty(bookId)) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("没有BOOK_ID");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("book_id", bookId);
        bundle.putBoolean("is_book_fragment", flagApp);
        ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
    }

    /**
     * The gender extra comes from parity: an even jump_type gives 0 and an odd one gives 1, so
     * type 1 (male category) gives 1 and type 2 (female category) gives 0. The jump flag is always
     * true.
     */
    private void jumpActivity(int jump_type, String className) {
        Intent intent = new Intent();
        intent.putExtra("bundle_gender", jump_type % 2 == 0 ? 0 : 1);
        intent.putExtra("bundle_boolean_jump", true);
        // Types 1–2 go to the category screen with sub_type as CATEGORY_TYPE, and types 3–4 go to
        // the ranking screen with sub_type as bundle_string. Types 5–8 set only a target screen,
        // and no extra carries sub_type.
        switch (jump_type) {
            case 1://男生分类
            case 2:// 女生分类
                intent.putExtra("TO_CATEGORY_TYPE", "TopCategoryWeiHu");
                intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.GetCategoryNovelWeiHu");
                intent.putExtra("CATEGORY_TYPE", className);
                break;
            case 3://男生排行榜
            case 4://女生排行榜
                intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.RankingListWeiHu");
                intent.putExtra("bundle_string", className);
                break;
            case 5:// 男生完本经典
            case 6://女生完本经典
                intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.FinishClassicWeiHu");
                break;
            case 7:// 男生追更新
            case 8:// 女生追更新
                intent.setClassName(ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.book.city.activity.GetTodayUpdateWeiHu");
                break;
            default:
                break;
        }
        ActivityUtils.startActivity(intent);
    }
}
