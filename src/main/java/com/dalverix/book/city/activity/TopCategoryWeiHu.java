/*
 * Shows a category screen with three tabs (girls, boys and books) and fills a list with the
 * categories the server returns for the selected tab. Selecting a tab restyles the tab strip,
 * writes a gender code into a shared global and posts the tab's label as the request type. The
 * JSON reply is parsed into TopCategoryBean items, and each item gets a local icon chosen by its
 * novel type before the list is shown through a newly built adapter. One listener handles clicks
 * from the three tabs and the two title-bar images, and routes them by view id. The starting tab
 * comes from a stored preference, so the first request is sent while createView runs.
 */
package com.dalverix.book.city.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverix.bean.bookcity.TopCategoryBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.category.RecyclerTopCategoryWeiHu;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiGlobalVariable;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.base.WeiHuCommonBaseViewClick;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

public class TopCategoryWeiHu extends WeiHuCommonBaseActivity {
	/**
	 * Tab containers assigned in createTabSelectorStatus; they must be set before
	 * setSelectorStatus runs, because it restyles all three.
	 */
	private View layoutClassifyBg1, layoutClassifyBg2, layoutClassifyBg3;
	/**
	 * Type of the most recent request, written before each post and read in the success callback.
	 */
	private String latestType;
	/**
	 * Ids other than the two title images fall through to setSelectorStatus, which does nothing
	 * for ids it does not recognize.
	 */
	private final WeiHuCommonBaseViewClick viewClickEvent = new WeiHuCommonBaseViewClick() {
		@Override
		protected void onWidgetClick(View view) {
			if (view.getId() == R.id.image_right) {
				// The search screen is started from a package name and a class name string, not a
				// class reference, so renaming that class will not show up as a compile error
				// here.
				ActivityUtils.startActivity(ApiActivityPackageNameKey.APP_PACKAGE_NAME,
						"com.dalverix.book.city.activity.SearchBookWeiHu");
			} else if (view.getId() == R.id.image_left) {
				ActivityUtils.finishActivity(activity);
			} else {
				setSelectorStatus(view);
			}
		}
	};

	@Override
	protected int bindLayoutId() {
		return R.layout.activity_book_city_classify_wei_hu;
	}

	@Override
	protected FragmentActivity getActivity() {
		return this;
	}

	@Override
	protected void createView(Bundle savedInstanceState) {
		setRightImage(R.mipmap.wei_hu_icon_search_gray, viewClickEvent);
		setLeftImage(R.mipmap.wei_hu_icon_back_black, viewClickEvent);
		// This selects a tab, so the first category request goes out before the title text is even
		// set.
		createTabSelectorStatus();
		setTextTitle("分类");
	}

	/**
	 * 根据缓存判断用户选择的模式 选中对应的分类
	 */
	private void createTabSelectorStatus() {
		// These fields must be assigned before the switch below, because setSelectorStatus reads
		// all three of them.
		layoutClassifyBg1 = findViewById(R.id.layout_classify_bg1);
		layoutClassifyBg2 = findViewById(R.id.layout_classify_bg2);
		layoutClassifyBg3 = findViewById(R.id.layout_classify_bg3);
		layoutClassifyBg1.setOnClickListener(viewClickEvent);
		layoutClassifyBg2.setOnClickListener(viewClickEvent);
		layoutClassifyBg3.setOnClickListener(viewClickEvent);
		// A stored 0 selects the first (girls) tab and a stored 1 the second (boys); -1 (missing)
		// or any other value selects books. Example: stored 1 leads to layoutClassifyBg2, which
		// sends postTopCategory("男生").
		switch (SPStaticUtils.getInt("USER_SELECTION_SEX", -1)) {
			case 0:
				setSelectorStatus(layoutClassifyBg1);
				break;
			case 1:
				setSelectorStatus(layoutClassifyBg2);
				break;
			case -1:
			default:
				setSelectorStatus(layoutClassifyBg3);
				break;
		}
	}

	/**
	 * The global gender code follows the label: "男生" gives 1, "女生" gives 0, and "图书" or any other
	 * label gives 2.
	 */
	private void postTopCategory(final String type) {
		switch (type) {
			case "男生":
				ApiGlobalVariable.SexGlobalVariable.gender = 1;
				break;
			case "女生":
				ApiGlobalVariable.SexGlobalVariable.gender = 0;
				break;
			case "图书":
				ApiGlobalVariable.SexGlobalVariable.gender = 2;
				break;
			default:
				ApiGlobalVariable.SexGlobalVariable.gender = 2;
				break;
		}
		HttpParams httpParams = new HttpParams();
		httpParams.put("type", type);
		// latestType is updated before the request leaves. If the user taps girls and then books,
		// and the girls reply arrives last, "女生" will not equal "图书" and that reply is dropped.
		latestType = type;
		String URL = "http://203.0.113.1:8080/bookcity/top_category.do";
		ToolsOkGo.post(activity, URL, httpParams, new JsonCallback() {
			@Override
			public void onSuccess(String resultJson) {
				// A TypeToken is needed because the element type of a generic ArrayList cannot be
				// passed as a plain class.
				ArrayList<TopCategoryBean> list = GsonUtils.fromJson(resultJson, new TypeToken<ArrayList<TopCategoryBean>>() {
				}.getType());
				// The callback uses the type of this request. A response for a type other than the
				// latest request is ignored; otherwise it builds a new adapter from its own list.
				if (!type.equals(latestType)) {
					return;
				}
				initTopCategoryRecycler(type, list);
			}
		});
	}

	/**
	 * The type value picks the icon mapper, and "图书" and unknown labels share the book mapping.
	 * Each bean is changed in place, and then a new adapter over the same list replaces whatever
	 * the RecyclerView showed before.
	 */
	private void initTopCategoryRecycler(String type, ArrayList<TopCategoryBean> list) {
		for (TopCategoryBean item : list) {
			switch (type) {
				case "女生":
					switchGirlNovelImage(item);
					break;
				case "男生":
					switchBoyNovelImage(item);
					break;
				case "图书":
				default:
					switchBookNovelImage(item);
					break;
			}
		}
		RecyclerTopCategoryWeiHu recyclerAdapter;
		recyclerAdapter = new RecyclerTopCategoryWeiHu(R.layout.item_top_category_wei_hu, list);
		RecyclerView topCategoryRecycler = findViewById(R.id.recycler_top_category);
		topCategoryRecycler.setAdapter(recyclerAdapter);
		recyclerAdapter.openOnItemClickListener();
	}

	/**
	 * Four book categories have their own icons, and every other type falls back to
	 * icon_top_category_moren1.
	 */
	private void switchBookNovelImage(TopCategoryBean item) {
		switch (item.getNovel_type()) {
			case "世界名著":
				item.setNovel_image(R.mipmap.icon_top_category_shijiemingzhu);
				break;
			case "外国文学":
				item.setNovel_image(R.mipmap.icon_top_category_waiguowenxue);
				break;
			case "影视原著":
				item.setNovel_image(R.mipmap.icon_top_category_yingshiyuanzhu);
				break;
			case "中国名著":
				item.setNovel_image(R.mipmap.icon_top_category_zhongguomingzhu);
				break;
			default:
				item.setNovel_image(R.mipmap.icon_top_category_moren1);
				break;
		}
	}

	/**
	 * Twelve exact labels are mapped here, and any other label gets icon_top_category_moren2, the
	 * only fallback that differs from the other mappers. "短篇", "轻小说" and "网游" use the "2" icon
	 * variants, while the boys mapping uses "1".
	 */
	private void switchGirlNovelImage(TopCategoryBean item) {
		switch (item.getNovel_type()) {
			case "纯爱":
				item.setNovel_image(R.mipmap.icon_top_category_cunai);
				break;
			case "短篇":
				item.setNovel_image(R.mipmap.icon_top_category_duanpian2);
				break;
			case "古代言情":
				item.setNovel_image(R.mipmap.icon_top_category_gudaiyanqing);
				break;
			case "科幻空间":
				item.setNovel_image(R.mipmap.icon_top_category_kehuankongjian);
				break;
			case "浪漫青春":
				item.setNovel_image(R.mipmap.icon_top_category_langmanqingchun);
				break;
			case "轻小说":
				item.setNovel_image(R.mipmap.icon_top_category_qingxiaoshuo2);
				break;
			case "网游":
				item.setNovel_image(R.mipmap.icon_top_category_wangyou2);
				break;
			case "仙侠奇缘":
				item.setNovel_image(R.mipmap.icon_top_category_xianxiaqiyuan);
				break;
			case "体育":
				item.setNovel_image(R.mipmap.icon_top_category_tiyu);
				break;
			case "现代言情":
				item.setNovel_image(R.mipmap.icon_top_category_xiandaiyanqing);
				break;
			case "玄幻言情":
				item.setNovel_image(R.mipmap.icon_top_category_xuanhuanyanqing);
				break;
			case "悬疑灵异":
				item.setNovel_image(R.mipmap.icon_top_category_xuanyilingyi);
				break;
			default:
				item.setNovel_image(R.mipmap.icon_top_category_moren2);
				break;
		}
	}

	/**
	 * Fourteen exact labels are mapped here. Unmatched types get icon_top_category_moren1, the
	 * same fallback as books, and "体育" shares icon_top_category_tiyu with the girls mapping.
	 */
	private void switchBoyNovelImage(TopCategoryBean item) {
		switch (item.getNovel_type()) {
			case "都市":
				item.setNovel_image(R.mipmap.icon_top_category_dushi);
				break;
			case "短篇":
				item.setNovel_image(R.mipmap.icon_top_category_duanpian1);
				break;
			case "军事":
				item.setNovel_image(R.mipmap.icon_top_category_junshi);
				break;
			case "科幻":
				item.setNovel_image(R.mipmap.icon_top_category_kehuan);
				break;
			case "历史":
				item.setNovel_image(R.mipmap.icon_top_category_lishi);
				break;
			case "灵异":
				item.setNovel_image(R.mipmap.icon_top_category_lingyi);
				break;
			case "奇幻":
				item.setNovel_image(R.mipmap.icon_top_category_qihuan);
				break;
			case "轻小说":
				item.setNovel_image(R.mipmap.icon_top_category_qingxiaoshuo1);
				break;
			case "体育":
				item.setNovel_image(R.mipmap.icon_top_category_tiyu);
				break;
			case "网游":
				item.setNovel_image(R.mipmap.icon_top_category_wangyou1);
				break;
			case "武侠":
				item.setNovel_image(R.mipmap.icon_top_category_wuxia);
				break;
			case "仙侠":
				item.setNovel_image(R.mipmap.icon_top_category_xianxia);
				break;
			case "现实":
				item.setNovel_image(R.mipmap.icon_top_category_xianshi);
				break;
			case "玄幻":
				item.setNovel_image(R.mipmap.icon_top_category_xuanhuan);
				break;
			default:
				item.setNovel_image(R.mipmap.icon_top_category_moren1);
		}
	}

	/**
	 * The tapped tab gets a white background, a visible underline and the selected state on both
	 * the container and its label, while the other two are cleared. The matching category request
	 * is then posted. Tapping the tab that is already selected sends the request again.
	 */
	private void setSelectorStatus(View view) {
		View text_classify_line1 = findViewById(R.id.text_classify_line1);
		View text_classify_line2 = findViewById(R.id.text_classify_line2);
		View text_classify_line3 = findViewById(R.id.text_classify_line3);
		final View text_classify_book = findViewById(R.id.text_classify_book);
		final View text_classify_girl = findViewById(R.id.text_classify_girl);
		final View text_classify_boy = findViewById(R.id.text_classify_boy);
		if (view.getId() == R.id.layout_classify_bg1) { //点击女生
			// "#00000000" is fully transparent, so unselected tabs show whatever is behind them.
			layoutClassifyBg3.setBackgroundColor(Color.parseColor("#00000000"));
			layoutClassifyBg2.setBackgroundColor(Color.parseColor("#00000000"));
			layoutClassifyBg1.setBackgroundColor(Color.parseColor("#ffffff"));
			// INVISIBLE rather than GONE keeps the underline's space, so the tab labels do not
			// shift when the selection changes.
			text_classify_line3.setVisibility(View.INVISIBLE);
			text_classify_line2.setVisibility(View.INVISIBLE);
			text_classify_line1.setVisibility(View.VISIBLE);
			layoutClassifyBg3.setSelected(false);
			layoutClassifyBg2.setSelected(false);
			layoutClassifyBg1.setSelected(true);
			text_classify_book.setSelected(false);
			text_classify_boy.setSelected(false);
			text_classify_girl.setSelected(true);
			postTopCategory("女生");
		} else if (view.getId() == R.id.layout_classify_bg2) { //点击男生
			layoutClassifyBg3.setBackgroundColor(Color.parseColor("#00000000"));
			layoutClassifyBg1.setBackgroundColor(Color.parseColor("#00000000"));
			layoutClassifyBg2.setBackgroundColor(Color.parseColor("#ffffff"));
			text_classify_line3.setVisibility(View.INVISIBLE);
			text_classify_line1.setVisibility(View.INVISIBLE);
			text_classify_line2.setVisibility(View.VISIBLE);
			layoutClassifyBg3.setSelected(false);
			layoutClassifyBg1.setSelected(false);
			layoutClassifyBg2.setSelected(true);
			text_classify_book.setSelected(false);
			text_classify_girl.setSelected(false);
			text_classify_boy.setSelected(true);
			postTopCategory("男生");
		} else if (view.getId() == R.id.layout_classify_bg3) { //点击图书
			layoutClassifyBg2.setBackgroundColor(Color.parseColor("#00000000"));
			layoutClassifyBg1.setBackgroundColor(Color.parseColor("#00000000"));
			layoutClassifyBg3.setBackgroundColor(Color.parseColor("#ffffff"));
			text_classify_line1.setVisibility(View.INVISIBLE);
			text_classify_line2.setVisibility(View.INVISIBLE);
			text_classify_line3.setVisibility(View.VISIBLE);
			layoutClassifyBg1.setSelected(false);
			layoutClassifyBg2.setSelected(false);
			layoutClassifyBg3.setSelected(true);
			text_classify_girl.setSelected(false);
			text_classify_boy.setSelected(false);
			text_classify_book.setSelected(true);
			postTopCategory("图书");
		}
	}
}
