/*
 * Lists downloadable apps from the server and lets the user download each one, install it and then
 * claim a coin reward. Loaded beans not marked installed are registered with the
 * DownloadTasksManager singleton, whose model list also backs the adapter, so changes appear on
 * the next notifyDataSetChanged. Child clicks branch on the button text: claiming posts a reward
 * and removes the row, and installing hands the file to the installer. The download texts create a
 * FileDownloader task, whose callbacks find the row through the view holder stored as the task's
 * tag. A Gloading holder wrapping the list shows the loading, failure and empty states.
 */
package com.dalverix.welfare.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.DownloadApplicationBean;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.ui.dialog.WeiHuUploadingPopup;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.welfare.R;
import com.dalverix.welfare.adapter.DownloadApplicationListAdapter;
import com.dalverix.welfare.adapter.DownloadViewHolder;
import com.dalverix.welfare.download.DownloadTasksManager;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.xuexiang.xupdate._XUpdate;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 微乎app下载列表
 */
public class WeiHuDownloadApplicationListActivity extends WeiHuBaseActivity {
    private RecyclerView mRvRecycle;
    private DownloadApplicationListAdapter mAdapter;
    private DownloadTasksManager mDownloadTasksManager;
    /**
     * Gloading holder wrapping the recycler view; it is created in initView and used by doBusiness
     * and the retry action.
     */
    private Gloading.Holder holder;
    /**
     * Claim progress popup, created on first use and then reused.
     */
    private WeiHuUploadingPopup uploadingPopup;

    private FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

        // Returns the view holder stored as the task's tag only when its id_2 still equals the
        // task id, and null otherwise. Every callback below therefore skips a row that no longer
        // matches the task.
        private DownloadViewHolder checkCurrentHolder(final BaseDownloadTask task) {
            final DownloadViewHolder tag = (DownloadViewHolder) task.getTag();
            if (tag.id_2 != task.getId()) {
                return null;
            }

            return tag;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);

            final DownloadViewHolder holder = checkCurrentHolder(task);
            if (holder == null) return;


            holder.updateDownloading(soFarBytes, totalBytes);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);

            final DownloadViewHolder holder = checkCurrentHolder(task);
            if (holder == null) return;
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);

            final DownloadViewHolder holder = checkCurrentHolder(task);
            if (holder == null) return;
            holder.updateDownloading(soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);

            final DownloadViewHolder holder = checkCurrentHolder(task);
            if (holder == null) return;

            holder.updateDownloading(soFarBytes, totalBytes);

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);

            final DownloadViewHolder holder = checkCurrentHolder(task);
            if (holder == null) return;

            // -1: error status
            holder.updateNotDownloaded(-1, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());

            // Once the task stops with an error, its id is dropped from the manager through
            // removeTaskForViewHolder; paused and completed do the same below.
            DownloadTasksManager.getImpl().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);

            final DownloadViewHolder holder = checkCurrentHolder(task);
            if (holder == null) return;
            // -2: paused status
            holder.updateNotDownloaded(-2, soFarBytes, totalBytes);

            DownloadTasksManager.getImpl().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);

            final DownloadViewHolder holder = checkCurrentHolder(task);
            if (holder == null) return;

            // Completion passes the downloaded file path to the holder, which shows the downloaded
            // state.
            holder.updateDownloaded(WeiHuDownloadApplicationListActivity.this, task.getPath());

            DownloadTasksManager.getImpl().removeTaskForViewHolder(task.getId());
        }
    };

    @Override
    protected int bindLayout() {
        return R.layout.common_only_recycle;
    }

    @Override
    protected void initView(View view) {
        findViewById(R.id.cb_title_bar).setVisibility(View.VISIBLE);
        useTitleBar();
        mTitleBar.setMiddleTitle("应用下载");

        mRvRecycle = findViewById(R.id.rv_item_only_recycle);
        mDownloadTasksManager = DownloadTasksManager.getImpl();
        // The manager gets only a weak reference, so the singleton does not hold this activity
        // strongly; onDestroy calls the matching onDestroy.
        mDownloadTasksManager.onCreate(new WeakReference<WeiHuDownloadApplicationListActivity>(this));
        initRecycle();
        initStatusView();
    }

    /**
     * 异常视图处理
     */
    private void initStatusView() {

        // Retry shows the loading state again and repeats the same request.
        holder = Gloading.getDefault().wrap(mRvRecycle).withRetry(new Runnable() {
            @Override
            public void run() {
                holder.showLoading();
                loadData();
            }
        });

    }

    /**
     * 初始化列表
     */
    private void initRecycle() {
        mRvRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the manager's model list, so tasks added by addTasks appear
        // after notifyDataSetChanged without passing a new list.
        mAdapter = new DownloadApplicationListAdapter(R.layout.item_download_application, mDownloadTasksManager.getModelList(), this);
        initRecycleHead();
        mRvRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new DownloadOnItemChildClickListener());
    }


    /**
     * 添加头部
     */
    private void initRecycleHead() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_download_application_head, null, false);
        // The header takes adapter position 0, which is why upData reports a removed data item at
        // position p as p + 1.
        mAdapter.addHeaderView(view);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void doBusiness() {
        // Initial load; holder has already been set by initStatusView during initView.
        holder.showLoading();
        loadData();
    }

    /**
     * 请求界面数据
     */
    private void loadData() {

        ApiRxMethod.getDownloadAppList(UserInfoUtil.getLoginBean().getUsername())
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<List<DownloadApplicationBean>>>() {
                    @Override
                    public void doOnSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doSuccess(Result<List<DownloadApplicationBean>> listResult) {
                        // The success state is shown first; addTasks may then switch to the empty
                        // state when the list is null or empty.
                        holder.showLoadSuccess();
                        List<DownloadApplicationBean> data = listResult.getData();
                        addTasks(data);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doFail(String msg) {
                        holder.showLoadFailed();
                    }
                });
    }

    /**
     * 添加任务
     *
     * @param list
     */
    private void addTasks(List<DownloadApplicationBean> list) {
        if (list == null || list.size() == 0) {
            holder.showEmpty();
            return;
        }
        for (DownloadApplicationBean bean : list) {
            // Apps with install_status 1 are not added, so they never appear in the list.
            if (bean.getInstall_status() == 1) continue;
            mDownloadTasksManager.addTask(bean);
        }
    }

    /**
     * 更新视图
     */
    public void postNotifyDataChanged() {

        // This may be called off the UI thread. The check is repeated inside the runnable because
        // onDestroy can set mAdapter to null between posting and running.
        if (mAdapter == null) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null) return;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onWidgetClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is skipped until the adapter exists and the manager reports ready.
        if (mAdapter == null || !mDownloadTasksManager.isReady()) return;

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 列表子视图点击事件
     */
    class DownloadOnItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The clicked child is cast to TextView, and its current text picks the action.
            CharSequence text = ((TextView) view).getText();
            final DownloadViewHolder tag = (DownloadViewHolder) view.getTag();
            LogUtils.e(text);
            if (text.equals("可领取")) {
                // position indexes the manager's model list directly, while adapter rows are
                // shifted by one for the header.
                upData(mDownloadTasksManager.get(position), position);
            } else if (text.equals("安装")) {
                installationAPK(mDownloadTasksManager.get(position).getPath());
            } else {
                // Download actions wait until the manager reports ready; claiming and installing
                // do not.
                if (!mDownloadTasksManager.isReady()) {
                    return;
                }
                // Any other text does nothing. Each start builds a new task for the model's URL
                // and path that reports progress up to 100 times. The task and the clicked holder,
                // under tag.id_2, are registered with the manager before start() is called.
                if (text.equals("立即下载") || text.equals("重试") || text.equals("继续")) {
                    DownloadApplicationBean model = mDownloadTasksManager.get(position);
                    BaseDownloadTask task = FileDownloader.getImpl().create(model.getUrl())
                            .setPath(model.getPath())
                            .setCallbackProgressTimes(100)
                            .setListener(taskDownloadListener);
                    mDownloadTasksManager.addTaskForViewHolder(task);
                    mDownloadTasksManager.updateViewHolder(tag.id_2, tag);
                    task.start();
                }
            }
        }
    }

    /**
     * 上传数据到服务器
     */
    private void upData(DownloadApplicationBean bean, final int positon) {
        showUp();
        // A fixed reward of "50" with type 1, a reason text plus the app name, and the current
        // user id; the popup stays up until the result arrives.
        ApiRxMethod.addGoldOrCash(UserInfoUtil.getUserId(), "50", "下载应用" + bean.getName(), 1)
                .compose(RxUtils::toSimpleSingle).subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {
            @Override
            public void doOnSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void doSuccess(Result<WeiHuPostBean> stringResult) {
                hidePopup();
                // On success the bean leaves the manager's list and the row is removed at positon
                // + 1 to skip the header; LOGIN_CHANGE lets other subscribers refresh.
                mDownloadTasksManager.removeData(bean);
                mAdapter.notifyItemRemoved(positon + 1);
                RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
                ToastUtils.showShort("领取成功");

            }

            @Override
            public void doFail(String msg) {
                // Failure hides the popup and shows the server message; the row stays in the list.
                hidePopup();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 安卓安装
     *
     * @param path
     */
    private void installationAPK(String path) {
        // The path is turned into a File and handed to XUpdate's installer.
        _XUpdate.startInstallApk(this, FileUtils.getFileByPath(path));
    }

    @Override
    protected void onDestroy() {
        // Teardown releases the manager and nulls the adapter so pending postNotifyDataChanged
        // runnables do nothing. It then pauses every FileDownloader task and finally hides the
        // popup if it is still showing.
        DownloadTasksManager.getImpl().onDestroy();
        mAdapter = null;
        FileDownloader.getImpl().pauseAll();
        super.onDestroy();
        hidePopup();
    }


    /**
     * dialog提示框
     */
    private void showUp() {
        if (uploadingPopup == null) {
            uploadingPopup = new WeiHuUploadingPopup(this, "领取中");
        }
        uploadingPopup.showPopupWindow();
        // Outside touches cannot close the popup while a claim is pending.
        uploadingPopup.setOutSideDismiss(false);

    }

    private void hidePopup() {
        // Dismisses only a popup that was created and is still showing; before the first claim it
        // is null.
        if (uploadingPopup != null && uploadingPopup.isShowing()) {
            uploadingPopup.dismiss();
        }
    }
}
