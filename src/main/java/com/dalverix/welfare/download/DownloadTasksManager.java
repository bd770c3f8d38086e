/*
 * Holds, as a lazily created singleton, the download entries shown by
 * WeiHuDownloadApplicationListActivity and ties them to FileDownloader tasks and the local
 * download table. onCreate clears the list and binds the download service when it is not
 * connected, registering a listener that asks the activity to refresh on connect and disconnect.
 * addTask then fills the list, reusing a stored row when the same url and path were seen before.
 * View holders are attached to tasks through a sparse array keyed by task id, which onDestroy
 * clears after removing the listener.
 */
package com.dalverix.welfare.download;

import android.text.TextUtils;
import android.util.SparseArray;

import com.dalverix.common.model.bean.DownloadApplicationBean;
import com.dalverix.welfare.activity.WeiHuDownloadApplicationListActivity;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DownloadTasksManager {
    /**
     * Entries in display order; get(position) and getTaskCounts read this list directly, and
     * getModelList hands out the same list object.
     */
    private List<DownloadApplicationBean> modelList = new ArrayList<>();
    /**
     * Tasks keyed by FileDownloader id, so updateViewHolder can point a task's tag at the holder
     * now showing it.
     */
    private SparseArray<BaseDownloadTask> taskSparseArray = new SparseArray<>();
    private TasksManagerDBController dbController = TasksManagerDBController.getImpl();
    private FileDownloadConnectListener listener;

    private DownloadTasksManager() {
    }

    private static final class HolderClass {
        private static final DownloadTasksManager INSTANCE = new DownloadTasksManager();
    }

    public static DownloadTasksManager getImpl() {
        return HolderClass.INSTANCE;
    }


    /**
     * Removes the entry from the list, deletes its row by numeric id and deletes its apk; a
     * non-numeric id makes Integer.valueOf throw.
     */
    public void removeData(DownloadApplicationBean model) {
        modelList.remove(model);
        dbController.DeleteCompleted(Integer.valueOf(model.getId()));
        deleteApk(model);
    }

    public void addTaskForViewHolder(final BaseDownloadTask task) {
        taskSparseArray.put(task.getId(), task);
    }

    public void removeTaskForViewHolder(final int id) {
        taskSparseArray.remove(id);
    }

    /**
     * Does nothing when no task is registered for the id; otherwise the holder replaces any
     * earlier tag.
     */
    public void updateViewHolder(final int id, final BaseViewHolder holder) {
        final BaseDownloadTask task = taskSparseArray.get(id);
        if (task == null) {
            return;
        }

        task.setTag(holder);
    }


    public void releaseTask() {
        taskSparseArray.clear();
    }

    /**
     * Removes the previous listener first so only one stays registered; the activity is held
     * weakly and the callbacks return early once it is gone.
     */
    private void registerServiceConnectionListener(WeakReference<WeiHuDownloadApplicationListActivity> activityWeakReference) {
        if (listener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(listener);
        }

        listener = new FileDownloadConnectListener() {

            @Override
            public void connected() {
                if (activityWeakReference == null || activityWeakReference.get() == null) {
                    return;
                }

                activityWeakReference.get().postNotifyDataChanged();

            }

            @Override
            public void disconnected() {
                if (activityWeakReference == null || activityWeakReference.get() == null) {
                    return;
                }

                activityWeakReference.get().postNotifyDataChanged();

            }
        };

        FileDownloader.getImpl().addServiceConnectListener(listener);
    }

    private void unregisterServiceConnectionListener() {
        FileDownloader.getImpl().removeServiceConnectListener(listener);
        listener = null;
    }

    /**
     * The list is emptied each time, so callers refill it with addTask; the listener is added only
     * when the service was not yet connected.
     */
    public void onCreate(WeakReference<WeiHuDownloadApplicationListActivity> activityWeakReference) {

        modelList.clear();

        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            registerServiceConnectionListener(activityWeakReference);
        }
    }

    public void onDestroy() {
        unregisterServiceConnectionListener();
        releaseTask();
    }

    public boolean isReady() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    public DownloadApplicationBean get(final int position) {
        return modelList.get(position);
    }

    public int getStatus(final int id, final String path) {
        return FileDownloader.getImpl().getStatus(id, path);
    }

    public long getTotal(final int id) {
        return FileDownloader.getImpl().getTotal(id);

    }

    public long getSoFar(final int id) {
        return FileDownloader.getImpl().getSoFar(id);
    }

    public int getTaskCounts() {
        return modelList.size();
    }

    public List<DownloadApplicationBean> getModelList() {
        return modelList;
    }

    //新增下载任务
    public DownloadApplicationBean addTask(DownloadApplicationBean dataBean) {
        // Null input or an empty url returns null and adds nothing.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getUrl())) {
            return null;
        }

        String path = createPath(dataBean.getUrl(), dataBean.getName());
        if (path == null) {
            return null;
        }
        // The id depends on both url and path, so the same url saved under another name gets a
        // different id and no stored row.
        int tempId = FileDownloadUtils.generateId(dataBean.getUrl(), path);
        //之前下载过
        DownloadApplicationBean beanInDb = dbController.getTask("" + tempId);
        // The stored row keeps its path and id while the display fields come from the new data;
        // these updates stay in memory and are not written back here.
        if (beanInDb != null) {
            //数据库查询到的使用以前的数据，别的使用响应参数的数据
            beanInDb.setDesc(dataBean.getDesc());
            beanInDb.setSize(dataBean.getSize());
            beanInDb.setCoin(dataBean.getCoin());
            beanInDb.setIcon(dataBean.getIcon());
            beanInDb.setInstall_status(dataBean.getInstall_status());
            modelList.add(beanInDb);
            return beanInDb;
        }

        // A new entry gets its path and id before being inserted or replaced in the table, and is
        // listed only when the controller returns it.
        dataBean.setPath(path);
        dataBean.setId("" + tempId);
        DownloadApplicationBean dwBean = dbController.addTask(dataBean);
        if (dwBean != null) {
            modelList.add(dwBean);
        }
        return dwBean;
    }

    /**
     * Builds <root>/download/<name>.apk and returns null for an empty url or when the resolved
     * path leaves that folder, e.g. a name of "../x".
     */
    public String createPath(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(FileDownloadUtils.getDefaultSaveRootPath()).append(File.separator).append("download").append(File.separator)
                .append(name).append(".apk");
        String path = pathBuilder.toString();
        return isInDownloadDir(path) ? path : null;
    }

    /**
     * Rebuilds the same path as createPath from the entry's name and deletes the file only when it
     * still resolves inside the download folder.
     */
    private void deleteApk(DownloadApplicationBean dataBean) {
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(FileDownloadUtils.getDefaultSaveRootPath()).append(File.separator).append("download").append(File.separator)
                .append(dataBean.getName()).append(".apk");
        String path = pathBuilder.toString();
        if (isInDownloadDir(path)) {
            FileUtils.delete(path);
        }
    }

    /**
     * Both paths are canonicalized so ".." and links are resolved first; appending the separator
     * stops "download2" matching "download", and an IOException counts as outside.
     */
    private static boolean isInDownloadDir(String path) {
        try {
            String base = new File(FileDownloadUtils.getDefaultSaveRootPath(), "download").getCanonicalPath();
            return new File(path).getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only FileDownloadStatus.completed counts as downloaded; paused or errored tasks return
     * false.
     */
    public boolean isDownloaded(final int status) {
        return status == FileDownloadStatus.completed;
    }

}
