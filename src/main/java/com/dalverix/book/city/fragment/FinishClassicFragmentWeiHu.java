/*
 * Fetches a list of finished classics for one gender value and shows it in a RecyclerView.
 * setPosition maps a tab index to that gender and stores it both here and in a shared global.
 * loadData and pull-to-refresh then post the stored value. The gender field stays 0 until
 * setPosition runs, so a fragment that never receives it requests gender 0. Each success builds a
 * new adapter from the parsed array, with no loading or failure status view.
 */
package com.dalverix.book.city.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverix.bean.bookcity.GetFinishClassicBean;
import com.dalverix.book.R;
import com.dalverix.book.city.adapter.finish.RecyclerFinishClassicWeiHu;
import com.dalverix.common.api.ApiGlobalVariable;
import com.dalverix.common.base.WeiHuCommonBaseFragment;
import com.dalverix.common.tools.http.JsonCallback;
import com.dalverix.common.tools.http.ToolsOkGo;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

public class FinishClassicFragmentWeiHu extends WeiHuCommonBaseFragment {

    private RecyclerFinishClassicWeiHu recyclerFinishClassicWeiHu;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Only ever 0 or 1 in this class; sent as the "gender" request parameter.
     */
    private int gender;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_finish_classic_fragment_wei_hu;
    }
    
    @Override
    protected FragmentActivity bindActivity() {
        return getActivity();
    }
    
    @Override
    protected void createView(View view) {
        // Uses openSwipeRefreshLayout, not the no-refresh variant the other fragments call, and
        // pulling reloads with the current gender.
        swipeRefreshLayout = openSwipeRefreshLayout(R.id.swipe, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postGetFinishClassic();
            }
        });
    }
    
    @Override
    protected void loadData() {
        postGetFinishClassic();
    }
    
    private void postGetFinishClassic() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("gender", gender);
        
        // The swipe layout is passed to the helper along with the params, and success stops its
        // spinner.
        ToolsOkGo.post(activity, "http://203.0.113.10:8080/bookcity/get_finish_classic.do", httpParams, swipeRefreshLayout, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                // The TypeToken keeps the generic element type, so Gson builds
                // GetFinishClassicBean objects instead of untyped maps.
                java.lang.reflect.Type type = new TypeToken<ArrayList<GetFinishClassicBean>>() {}.getType();
                ArrayList<GetFinishClassicBean> array = GsonUtils.fromJson(s, type);
                createGetFinishClassic(array);
                // Refreshing stops only after the new adapter is attached.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    
    private void createGetFinishClassic(ArrayList<GetFinishClassicBean> array) {
        recyclerFinishClassicWeiHu = new RecyclerFinishClassicWeiHu(R.layout.item_get_finish_classic, array);
        // Child-view click handling is turned on before the adapter is attached.
        recyclerFinishClassicWeiHu.openItemChildClickListener();
        
        RecyclerView recyclerView = findViewById(R.id.recycler_get_finish_classic);
        recyclerView.setAdapter(recyclerFinishClassicWeiHu);
    }
    
    public void setPosition(int position) {
        // Only this field is cleared; the RecyclerView keeps showing its current adapter until the
        // next successful load sets a new one.
        recyclerFinishClassicWeiHu = null;
        
        // Tab 0 maps to gender 1, tab 1 to gender 0
        switch (position) {
            case 0:
                // The shared global and the field are set together, so both hold the same value.
                // For example, position 0 gives 1 in each.
                ApiGlobalVariable.SexGlobalVariable.gender = 1;
                this.gender = 1;
                break;
            case 1:
                ApiGlobalVariable.SexGlobalVariable.gender = 0;
                this.gender = 0;
            // Any position other than 0 or 1 leaves both gender values unchanged.
            default:
                break;
        }
    }
}
