/*
 * Runs a book search screen. On creation it shows the keyword history kept in shared preferences
 * and a hot-book list fetched through an Rx single. It then switches among a suggestions panel, a
 * history panel and a results panel as the user types or searches. Each text change posts the
 * partial keyword for suggestions, while the search button, a tapped suggestion or a tapped
 * history entry posts a paged search. The JSON response builds or extends the results adapter and
 * appends the keyword to the stored history array. pageNum and recyclerSearchBook are shared by
 * all search entry points and by load-more, and together they decide whether results replace or
 * append.
 */
package com.dalverix.book.city.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalverix.bean.bookcity.SearchBookBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.search.HostSearchAdapter;
import com.dalverix.book.city.adapter.search.RecyclerFindSearchKeyword;
import com.dalverix.book.city.adapter.search.RecyclerHistorySearchAdapterWeiHu;
import com.dalverix.book.city.adapter.search.RecyclerSearchBook;
import com.dalverix.book.city.adapter.search.SearchEmptyAdapter;
import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.model.bean.HostBookBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.dalverix.common.whutils.RxUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchBookWeiHu extends WeiHuCommonBaseActivity {
    /**
     * Page number sent with each search request. A value of 1 means a first page, which replaces
     * shown results; load-more increments it before posting so the next page is appended.
     */
    private int pageNum = 1;
    private EditText inputBookName;
    private View layoutSearchResults;
    private View layoutSearchHistory;
    private View layoutFindSearchKeyword;
    private View layoutHistory;
    private View imageDeleteHistory;
    /**
     * Results adapter, left null until a first page with ordinary items arrives. The search button
     * sets it back to null so the next response builds a fresh adapter and load-more listener.
     */
    private RecyclerSearchBook recyclerSearchBook;
    private RecyclerView mHostRecycler;
    private LinearLayout mHostItem;
    private HostSearchAdapter mHostAdapter;
    /**
     * Backing list shared with HostSearchAdapter. It is refilled in place with clear and addAll so
     * the adapter keeps holding the same list reference.
     */
    private List<HostBookBean> mHostLists = new ArrayList<>();

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_search_book_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        findViewById(R.id.text_search).setOnClickListener(viewClickEvent);
        findViewById(R.id.image_back).setOnClickListener(viewClickEvent);
        // imageDeleteHistory and layoutHistory must be found before createHistorySearchRecycler
        // runs, because that method hides them when no history is stored.
        imageDeleteHistory = findViewById(R.id.image_delete_history);
        imageDeleteHistory.setOnClickListener(viewClickEvent);
        layoutHistory = findViewById(R.id.layout_history);

        createHistorySearchRecycler();

        layoutFindSearchKeyword = findViewById(R.id.layout_find_search_keyword);
        layoutSearchHistory = findViewById(R.id.layout_search_history);
        layoutSearchResults = findViewById(R.id.layout_search_results);
        // The screen starts with only the history panel visible; suggestions and results appear
        // once text is typed or a search succeeds.
        layoutFindSearchKeyword.setVisibility(View.GONE);
        layoutSearchHistory.setVisibility(View.VISIBLE);
        layoutSearchResults.setVisibility(View.GONE);
        inputBookName = findViewById(R.id.input_book_name);
        inputBookName.addTextChangedListener(textWatcher);

        // initHostRecycle must run before loadData, since the success and failure callbacks use
        // mHostAdapter and mHostItem.
        initHostRecycle();
        loadData();
    }

    /**
     * Keeps the hot-book subscription so onDestroy can dispose it while the request is still
     * pending.
     */
    private Disposable disposable;

    private void loadData() {
        ApiRxMethod.getHostSearchBook()
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<List<HostBookBean>>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void doSuccess(Result<List<HostBookBean>> result) {
                        List<HostBookBean> lists = result.getData();
                        // A null or empty list hides the whole hot-book block instead of showing
                        // an empty grid; a failed request does the same in doFail.
                        if (lists == null || lists.size() == 0) {
                            mHostItem.setVisibility(View.GONE);
                            return;
                        }
                        mHostLists.clear();
                        mHostLists.addAll(lists);
                        mHostAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doFail(String errorMessage) {
                        mHostItem.setVisibility(View.GONE);
                    }
                });
    }

    private void initHostRecycle() {
        mHostRecycler = findViewById(R.id.rv_host_search);
        mHostItem = findViewById(R.id.ll_host_item);
        mHostAdapter = new HostSearchAdapter(R.layout.item_top_search_wei_hu, mHostLists, this);
        mHostRecycler.setAdapter(mHostAdapter);
        mHostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mHostLists.size() < position) return;
                HostBookBean resultsBean = mHostLists.get(position);
                // Only a Novel_flag of 1 passes true as is_book_fragment; every other value passes
                // false.
                boolean is_book_fragment = resultsBean.getNovel_flag() == 1;
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_book_fragment", is_book_fragment);
                bundle.putString("book_id", resultsBean.getNovel_id());
                // Opens the details screen by package and class name, handing over the flag and
                // the book id in the bundle.
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME,
                        "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity");
            }
        });
    }

    private final View.OnClickListener viewClickEvent = view -> {
        if (view.getId() == R.id.image_back) {
            ActivityUtils.finishActivity(activity);
        } else if (view.getId() == R.id.text_search) {
            // Clearing the adapter sends the next response down the build branch of
            // createSearchBookRecycler, so a new keyword gets a new adapter and a new load-more
            // listener.
            recyclerSearchBook = null;
            pageNum = 1;
            postSearchBookData();
        } else if (view.getId() == R.id.image_delete_history) {
            showHintDeleteDialog();
        }
    };

    private void postSearchBookData() {
        // The keyword is read from the box on every call, load-more included, so text edited
        // between pages becomes the keyword of later pages. A blank keyword shows a centered toast
        // and sends nothing.
        String keyword = inputBookName.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("请输入搜索关键字");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("keyword", keyword);
        params.put("pageNum", pageNum);
        // The page size of 10 must match the threshold in createSearchBookRecycler that decides
        // whether another page may exist.
        params.put("pageSize", 10);
        params.put("gender", SPStaticUtils.getInt("USER_SELECTION_SEX", 1));
        ToolsOkGo.post(activity, "http://203.0.113.1:8080/bookcity/search_book.do",
                params, new JsonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // Only a successful response switches to the results panel, builds the
                        // results and records the keyword in history.
                        layoutFindSearchKeyword.setVisibility(View.GONE);
                        layoutSearchResults.setVisibility(View.VISIBLE);
                        layoutSearchHistory.setVisibility(View.GONE);
                        mHostItem.setVisibility(View.GONE);
                        createSearchBookRecycler(s);
                        saveHistorySearch(keyword);
                    }
                });
    }

    private void createSearchBookRecycler(String jsonPrams) {
        SearchBookBean searchBookBean = GsonUtils.fromJson(jsonPrams, SearchBookBean.class);
        List<SearchBookBean.ListBean> list;
        list = searchBookBean.getList();
        // An empty first page clears the results list. An empty later page falls through
        // to addData and loadMoreEnd.
        if (list.size() == 0 && pageNum == 1) {
            ((RecyclerView) findViewById(R.id.recycler_search_results)).setAdapter(null);
            return;
        }
        // A first page whose first item has Novel_flag 2 is shown through the grid layout of
        // createViewEmptyView. The method returns before recyclerSearchBook is built or changed.
        if (pageNum == 1 && list.get(0).getNovel_flag() == 2) {
            createViewEmptyView(list);
            return;
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_search_results);
        LogUtils.e(pageNum);
        // This branch builds the adapter for the first ordinary page of a search, wiring load-more
        // before attaching it. For example, 10 items call loadMoreComplete, so scrolling to the
        // end asks for page 2, while 7 items call loadMoreEnd and no further page is requested.
        if (ObjectUtils.isEmpty(recyclerSearchBook)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerSearchBook
                    = new RecyclerSearchBook(R.layout.item_get_category_novel, list);
            openLoadMoreListener(recyclerView);
            recyclerView.setAdapter(recyclerSearchBook);
            recyclerSearchBook.openItemClickListener();
            if (list.size() >= 10) {
                recyclerSearchBook.loadMoreComplete();
            } else {
                recyclerSearchBook.loadMoreEnd();
            }
            KeyboardUtils.hideSoftInput(activity);
            return;
        }
        // The adapter is reused when a history or suggestion tap resets pageNum to 1 without
        // clearing recyclerSearchBook. In that case it is reattached and its data is replaced; any
        // later page is appended instead.
        if (pageNum == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(recyclerSearchBook);
            recyclerSearchBook.getData().clear();
            recyclerSearchBook.setNewData(list);
        } else {
            recyclerSearchBook.addData(list);
        }
        if (list.size() >= 10) {
            recyclerSearchBook.loadMoreComplete();
        } else {
            recyclerSearchBook.loadMoreEnd();
        }
        KeyboardUtils.hideSoftInput(activity);
    }

    private void createViewEmptyView(List<SearchBookBean.ListBean> list) {
        RecyclerView recyclerView = findViewById(R.id.recycler_search_results);
        // Builds a four-column grid adapter with an inflated header view, replacing whatever
        // adapter the results list had. recyclerSearchBook is left untouched.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        SearchEmptyAdapter searchEmptyAdapter
                = new SearchEmptyAdapter(R.layout.item_search_empty_list, list);
        recyclerView.setAdapter(searchEmptyAdapter);
        View view = getLayoutInflater().inflate(R.layout.item_search_empty_head, null);
        searchEmptyAdapter.addHeaderView(view);
        searchEmptyAdapter.openItemClickListener(false);
    }

    private void saveHistorySearch(String name) {
        try {
            // Reads the array that createHistorySearchRecycler displays, appends the keyword and
            // writes the array back. For example, three stored entries plus a new keyword give
            // four entries, while repeating a stored keyword rewrites the unchanged array. A
            // stored string that does not parse as a JSON array ends in the catch, and nothing is
            // written.
            String jsonString = SPStaticUtils.getString("HISTORY_SEARCH");
            JSONArray jsonArray = new JSONArray(jsonString);
            // Keeps at most 10 entries, so once full no new keyword is stored. A name is skipped
            // when it is already one of the stored entries.
            if (jsonArray.length() < 10 && !containsEntry(jsonArray, name)) {
                jsonArray.put(name);
            }
            SPStaticUtils.put("HISTORY_SEARCH", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every entry with optString and compares it exactly, so matching is case-sensitive and
     * ignores no spaces.
     */
    private boolean containsEntry(JSONArray jsonArray, String name) {
        for (int i = 0; i < jsonArray.length(); i++) {
            if (name.equals(jsonArray.optString(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

    /**
     * 创建历史搜索
     */

    private void createHistorySearchRecycler() {
        // Parses the history array written by saveHistorySearch and reverses it, so the most
        // recently added keyword is shown first. The method is run again after a delete to rebuild
        // the list from the emptied array.
        ArrayList<String> list = GsonUtils.fromJson(SPStaticUtils.getString("HISTORY_SEARCH"),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        Collections.reverse(list);
        // When no history is stored, both the delete icon and the history block are hidden.
        if (list.size() == 0 || ObjectUtils.isEmpty(list)) {
            imageDeleteHistory.setVisibility(View.GONE);
            layoutHistory.setVisibility(View.GONE);
        }
        RecyclerHistorySearchAdapterWeiHu adapterHistorySearch
                = new RecyclerHistorySearchAdapterWeiHu(R.layout.item_history_search_wei_hu, list);
        RecyclerView recyclerView = findViewById(R.id.recycler_history_search);
        openItemClickListener(adapterHistorySearch);
        recyclerView.setAdapter(adapterHistorySearch);
    }

    /**
     * 显示删除搜索记录提示框
     */
    private void showHintDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setNegativeButton("确定", (dialog, id) -> {
            // Writes an empty JSON array in place of the removed entry, so later reads in
            // saveHistorySearch and createHistorySearchRecycler still parse a valid array.
            SPStaticUtils.remove("HISTORY_SEARCH");
            SPStaticUtils.put("HISTORY_SEARCH", new JSONArray().toString());
            createHistorySearchRecycler();
        });
        builder.setPositiveButton("取消", (dialog, id) -> {
            dialog.dismiss();
            dialog.cancel();
        });
        builder.setMessage("是否删除搜索记录？");
        builder.show();
    }

    /**
     * Both item-click listeners call this to put the tapped word into the box before they start a
     * search.
     */
    public void setInputBookName(String name) {
        // The watcher is off during setText, so no suggestion request races the search.
        inputBookName.removeTextChangedListener(textWatcher);
        inputBookName.setText(name);
        inputBookName.addTextChangedListener(textWatcher);
        int length = name.length();
        /*设置光标*/
        inputBookName.setSelection(length);
    }

    /**
     * 文本改变监听
     */

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every non-empty change, including each typed character, posts its own suggestion
            // request. Clearing the box returns to the history panel and shows the hot-book block
            // only if hot books were loaded.
            if (!StringUtils.isEmpty(s)) {
                postFindSearchKeyword(s.toString());
            } else {
                layoutFindSearchKeyword.setVisibility(View.GONE);
                layoutSearchHistory.setVisibility(View.VISIBLE);
                mHostItem.setVisibility(mHostLists.isEmpty() ? View.GONE : View.VISIBLE);
                layoutSearchResults.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 点击监听
     */

    private void openItemClickListener(RecyclerHistorySearchAdapterWeiHu adapterHistorySearch) {
        adapterHistorySearch.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry becomes both the box text and the search keyword. pageNum is
                // reset to 1 while recyclerSearchBook is kept, so results go through the reuse
                // branch of createSearchBookRecycler.
                String name = (String) adapter.getData().get(position);
                ((SearchBookWeiHu) getActivity()).setInputBookName(name);
                pageNum = 1;
                postSearchBookData();
            }
        });
    }

    /**
     * This overload handles taps on suggestion items and follows the same flow as history taps:
     * fill the box, reset to page 1, then search.
     */
    public void openItemClickListener(RecyclerFindSearchKeyword adapterHistorySearch) {
        adapterHistorySearch.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String name = (String) adapter.getData().get(position);
                ((SearchBookWeiHu) getActivity()).setInputBookName(name);
                pageNum = 1;
                postSearchBookData();
            }
        });
    }

    /**
     * 加载更多监听
     */

    private void openLoadMoreListener(RecyclerView recyclerView) {
        recyclerSearchBook.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before posting, so the response takes the append branch
                // of createSearchBookRecycler.
                pageNum++;
                postSearchBookData();
            }
        }, recyclerView);
    }

    /**
     * 联想搜索
     */

    private void postFindSearchKeyword(String name) {
        HttpParams params = new HttpParams();
        // Only the keyword is sent; the response body is parsed as a JSON array of strings.
        params.put("keyword", name);
        ToolsOkGo.post(activity, "http://203.0.113.1:8080/bookcity/find_search_keyword.do",
                params, new JsonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        ArrayList<String> list = GsonUtils.fromJson(s,
                                new TypeToken<ArrayList<String>>() {
                                }.getType());
                        createFindSearchKeywordRecycler(list);
                    }
                });
    }

    /**
     * 联想搜索适配器
     */

    private void createFindSearchKeywordRecycler(ArrayList<String> list) {
        // Each response gets a new adapter that replaces the previous suggestion list. The
        // suggestions panel is then shown and the other panels are hidden.
        RecyclerFindSearchKeyword recyclerFindSearchKeyword
                = new RecyclerFindSearchKeyword(R.layout.item_fuzzy_search_wei_hu, list);
        RecyclerView recyclerView = findViewById(R.id.recycler_find_search_keyword);
        recyclerView.setAdapter(recyclerFindSearchKeyword);
        openItemClickListener(recyclerFindSearchKeyword);
        layoutFindSearchKeyword.setVisibility(View.VISIBLE);
        layoutSearchResults.setVisibility(View.GONE);
        layoutSearchHistory.setVisibility(View.GONE);
        mHostItem.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is disposed only while it is still active.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
