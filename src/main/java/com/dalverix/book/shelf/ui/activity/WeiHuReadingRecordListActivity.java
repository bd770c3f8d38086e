/*
 * Shows the stored reading history in a list, opens a book when a row is tapped, and offers an
 * edit mode in which records are selected and then deleted after a confirmation popup. Records
 * come from BookRepository in doBusiness and again on each later onResume. bookRecordBeanList is
 * the state that the click handlers, the select-all logic and deletion all read and change.
 * showBottomAnimation enters edit mode and slides the bottom bar in, while initBottomAnimation
 * with a positive duration leaves edit mode and clears every selection; back and the left title
 * button leave edit mode first instead of closing the screen.
 */
package com.dalverix.book.shelf.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.R2;
import com.dalverix.book.shelf.ui.adapter.ReadRecordAdapter;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.BookRecordBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.common.ui.dialog.WeiHuCommonPoPup;
import com.dalverix.common.ui.title.TitleClickListenerAdapter;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeiHuReadingRecordListActivity extends WeiHuBaseActivity {

    @BindView(R2.id.rv_read_record)
    RecyclerView mRvRecycle;
    private ReadRecordAdapter mRecordAdapter;

    @BindView(R2.id.tv_read_record_bottom_all)
    TextView mTvAll;
    @BindView(R2.id.tv_read_record_bottom_del_num)
    TextView mTvDelNum;
    @BindView(R2.id.ll_read_record_bottom)
    LinearLayout mLlBottom;

    /**
     * Number of selected records as last counted by changeSelectNum; deleteRecord does nothing
     * while it is 0.
     */
    private int selectNum = 0;
    //判断是否是编辑状态
    private boolean isEdit = false;
    private List<BookRecordBean> bookRecordBeanList = new ArrayList<>();
    //判断是否全选
    private boolean isSelectAll = false;
    //判断底部是否已经显示
    private boolean isBottomViewShow = false;
    private Gloading.Holder holder;
    /**
     * Stays true until the first doBusiness load, so onResume does not reload before that.
     */
    private boolean isFirst = true;

    @Override
    protected int bindLayout() {
        return R.layout.activity_read_record;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        initTitle();
        // A zero duration hides the bar at once and skips the selection reset, since nothing is
        // selected yet.
        initBottomAnimation(0);
        initRecycle();
        // doBusiness calls holder, so this must have run before it.
        initStatusView();
    }

    private void initStatusView() {
        holder = Gloading.getDefault().wrap(mRvRecycle);
    }

    @Override
    protected void doBusiness() {
        //显示加载
        holder.showLoading();
        bookRecordBeanList = BookRepository.getInstance().getBookRecords();
        // A null or empty result shows the empty state, and the adapter is still given the same
        // list.
        if (bookRecordBeanList == null || bookRecordBeanList.size() == 0) {
            holder.showEmpty();
        } else {
            holder.showLoadSuccess();
        }
        mRecordAdapter.setNewData(bookRecordBeanList);
        isFirst=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen after the first load, such as coming back from
        // reading a book, so new records show up.
        if (!isFirst) {
            bookRecordBeanList = BookRepository.getInstance().getBookRecords();
            mRecordAdapter.setNewData(bookRecordBeanList);
        }
    }

    private void initRecycle() {
        mRvRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecordAdapter = new ReadRecordAdapter(R.layout.item_read_record_list, bookRecordBeanList,
                this);
        mRvRecycle.setAdapter(mRecordAdapter);

        mRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes bookRecordBeanList directly, which relies on the adapter
                // showing that list in the same order.
                BookRecordBean bookRecordBean = bookRecordBeanList.get(position);
                if (isEdit) {
                    //编辑状态的时候
                    boolean select = bookRecordBean.isSelect();
                    // The icon is changed on the clicked row itself, so a single toggle needs no
                    // adapter refresh.
                    ImageView viewById = view.findViewById(R.id.iv_read_record_select);
                    if (select) {
                        viewById.setImageResource(R.mipmap.icon_circle_no_select);
                        bookRecordBean.setSelect(false);
                    } else {
                        viewById.setImageResource(R.mipmap.icon_circle_select);
                        bookRecordBean.setSelect(true);
                    }
                    changeSelectNum();
                } else {
                    //非编辑状态，点击跳转页面
                   CollBookBean collBookBean=BookRepository.getInstance().getCollBook(bookRecordBean.getBookId());
                   // A book that has a record but no collection entry is opened from a
                   // CollBookBean built from the record's image, title, id and masterpiece flag.
                   if (collBookBean==null){
                       collBookBean=new CollBookBean();
                       collBookBean.setImageLink(bookRecordBean.getImageLink());
                       collBookBean.setTitle(bookRecordBean.getBookName());
                       collBookBean.setBookId(bookRecordBean.getBookId());
                       collBookBean.setIsMasterpiece(bookRecordBean.getIsMasterpiece());
                       WeiHuReadActivity.startActivity(WeiHuReadingRecordListActivity.this,collBookBean);
                   }else {
                       WeiHuReadActivity.startActivity(WeiHuReadingRecordListActivity.this,collBookBean);
                   }
                }
            }
        });
        mRecordAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false in edit mode leaves the long press unhandled; there the plain
                // click handler toggles the selection.
                if (isEdit) {
                    return false;
                }
                BookRecordBean bookRecordBean = bookRecordBeanList.get(position);
                // Enters edit mode and selects the pressed row, so the delete count starts at (1)
                // if nothing else was selected.
                showBottomAnimation();
                ImageView viewById = view.findViewById(R.id.iv_read_record_select);
                viewById.setImageResource(R.mipmap.icon_circle_select);
                bookRecordBean.setSelect(true);
                changeSelectNum();
                return true;
            }
        });
    }

    private void initTitle() {
        useTitleBar();
        mTitleBar.setMiddleTitle("阅读历史");
        mTitleBar.setRightTitle("管理");
        mTitleBar.setTitleClickListener(new TitleClickListenerAdapter() {
            @Override
            public void onLeftClick() {
                super.onLeftClick();
                // While the bar is up, the back arrow ends edit mode rather than leaving the
                // screen.
                if (isBottomViewShow) {
                    initBottomAnimation(200);
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void onRightClick() {
                super.onRightClick();
                // Ignores rapid repeats and an empty list, so edit mode cannot be entered with
                // nothing to manage.
                if (isFastClick() || bookRecordBeanList == null || bookRecordBeanList.size() == 0) {
                    return;
                }
                if (isEdit) {
                    //完成
                    initBottomAnimation(200);
                } else {
                    //管理
                    showBottomAnimation();
                }
            }
        });
    }


    @Override
    @OnClick({R2.id.tv_read_record_bottom_all, R2.id.rl_read_record_bottom_del})
    protected void onWidgetClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_read_record_bottom_all) {
            if (isFastClick()) {
                return;
            }
            // The current label decides the action: the select-all label selects every record, and
            // any other label clears them all.
            String trim = mTvAll.getText().toString();
            if (trim.equals("全选")) {
                isSelectAll = true;
            } else {
                isSelectAll = false;
            }
            selectAll();

        } else if (i == R.id.rl_read_record_bottom_del) {
            deleteRecord();
        }
    }

    private void deleteRecord() {
        // Skips the popup when the list is empty or nothing is selected.
        if (bookRecordBeanList == null || bookRecordBeanList.size() < 1 || selectNum == 0) {
            return;
        }
        WeiHuCommonPoPup weiHuCommonPoPup = new WeiHuCommonPoPup(this, "删除", "删除所选阅读历史");
        weiHuCommonPoPup.showPopupWindow();
        weiHuCommonPoPup.setOnCommonPopupListener(new WeiHuCommonPoPup.OnCommonPopupListener() {
            @Override
            public void confirm() {
                toDelete();
                weiHuCommonPoPup.dismiss();
            }

            @Override
            public void cancel() {
                weiHuCommonPoPup.dismiss();
            }
        });
    }

    private void toDelete() {
        List<BookRecordBean> bookRecordBeans = new ArrayList<>();
        List<String> deleteIds = new ArrayList<>();
        // Works on a copy so records can be removed while the loop walks the original list.
        bookRecordBeans.addAll(bookRecordBeanList);
        //删除数据
        for (BookRecordBean bookRecordBean : bookRecordBeanList) {
            if (bookRecordBean.isSelect()) {
                bookRecordBeans.remove(bookRecordBean);
                deleteIds.add(bookRecordBean.getBookId());
            }
        }
        // Refills the same list object rather than assigning a new one, keeping the reference that
        // the item handlers read.
        bookRecordBeanList.clear();
        bookRecordBeanList.addAll(bookRecordBeans);
        BookRepository.getInstance().deleteBookRecords(deleteIds);
        //刷新界面
        mRecordAdapter.notifyDataSetChanged();
        // Once the last record is gone, shows the empty state and leaves edit mode with its full
        // reset.
        if (bookRecordBeanList.size() == 0) {
            holder.showEmpty();
            initBottomAnimation(200);
        }
        changeSelectNum();
    }

    private void selectAll() {
        for (BookRecordBean bookRecordBean : bookRecordBeanList) {
            bookRecordBean.setSelect(isSelectAll);
        }
        mRecordAdapter.notifyDataSetChanged();
        changeSelectNum();

    }

    private void changeSelectNum() {
        // Example: with 3 records and 3 selected, the label becomes cancel-selection and the count
        // reads (3); with 2 selected it is select-all and (2). An empty list counts as all
        // selected, since 0 equals 0.
        int total = bookRecordBeanList.size();
        int selectCount = 0;
        for (BookRecordBean bookRecordBean : bookRecordBeanList) {
            if (bookRecordBean.isSelect()) {
                selectCount++;
            }
        }
        if (selectCount == total) {
            mTvAll.setText("取消选择");
        } else {
            mTvAll.setText("全选");
        }
        selectNum = selectCount;
        mTvDelNum.setText("(" + selectCount + ")");
    }

    private void showBottomAnimation() {
        mLlBottom.setVisibility(View.VISIBLE);
        isEdit = true;
        initRightTitle();
        mRecordAdapter.setEdit(isEdit);
        // The bar starts shifted down by dp_60 and slides up into place over 200 ms.
        float v = this.getResources().getDimension(com.dalverix.common.R.dimen.dp_60);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mLlBottom, "translationY", v, 0);
        translationY.setDuration(200);
        translationY.start();
        isBottomViewShow = true;
    }

    private void initRightTitle() {
        if (isEdit) {
            mTitleBar.setRightTitle("完成");
        } else {
            mTitleBar.setRightTitle("管理");
        }
    }

    /**
     * Leaves edit mode and slides the bar down by dp_60 over duration ms, hiding it when the
     * animation ends. Only a positive duration also deselects every record and resets the count,
     * the label and isBottomViewShow.
     */
    private void initBottomAnimation(int duration) {
        isEdit = false;
        initRightTitle();
        if (duration > 0) {
            mRecordAdapter.setEdit(isEdit);
            isSelectAll = false;
            selectAll();
            isBottomViewShow = false;
            mTvDelNum.setText("(0)");
            selectNum = 0;
            mTvAll.setText("全选");
        }
        float v = this.getResources().getDimension(com.dalverix.common.R.dimen.dp_60);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mLlBottom, "translationY", 0, v);
        translationY.setDuration(duration);
        translationY.start();
        translationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLlBottom.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the bar is shown ends edit mode and is reported as unhandled, so the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBottomViewShow) {
                initBottomAnimation(200);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
