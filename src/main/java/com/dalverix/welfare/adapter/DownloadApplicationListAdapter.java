/*
 * Binds downloadable-app entries to list rows and sets each row's button label, colour and
 * background from the download manager's state. On each bind it stores the item id in the holder,
 * fills in the texts and icon, and hands the holder to DownloadTasksManager. It then resets the
 * button to its default look. If the manager is ready, it picks one of DownloadViewHolder's update
 * methods, based on the task status and on whether the target file or its temp file is on disk.
 */
package com.dalverix.welfare.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.dalverix.common.model.bean.DownloadApplicationBean;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.welfare.R;
import com.dalverix.welfare.download.DownloadTasksManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.List;

public class DownloadApplicationListAdapter extends BaseQuickAdapter<DownloadApplicationBean,DownloadViewHolder> {

    private Context context;

    public DownloadApplicationListAdapter(int layoutResId, @Nullable List<DownloadApplicationBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(DownloadViewHolder helper, DownloadApplicationBean item) {

        // One less than the adapter position; it is stored in the holder for item clicks.
        int position = helper.getAdapterPosition() - 1;

        DownloadTasksManager tasksManager = DownloadTasksManager.getImpl();

        // id_2 must be set here because updateViewHolder reads it a few lines below.
        helper.update(Integer.valueOf(item.getId()),position);
        // The holder is stored as the button's tag, so code handling a button click can get back
        // from the view to its holder.
        helper.setTag(R.id.tv_download_application_bt, helper);

        helper.setText(R.id.tv_download_application_intro,item.getDesc())
                .setText(R.id.tv_download_application_name,item.getName())
                .setText(R.id.tv_download_application_size,item.getSize());

        final ImageView ivBook = helper.getView(R.id.iv_download_application_icon);
        ToolsImage.loadImage(context, R.mipmap.icon_download_application_icon, item.getIcon(), ivBook);

        tasksManager.updateViewHolder(helper.id_2, helper);

        helper.addOnClickListener(R.id.tv_download_application_bt);

        // Rows are recycled, so the default label, stroke background and colour are set again on
        // every bind. While the manager is not ready, the row keeps this default.
        helper.setBackgroundRes(R.id.tv_download_application_bt, R.drawable.shape_stroke_ffaf28_radius_15);
        helper.setText(R.id.tv_download_application_bt,"立即下载");
        int color = ContextCompat.getColor(context, R.color.font_o);
        helper.setTextColor(R.id.tv_download_application_bt, color);

        if (!tasksManager.isReady()) {
            return;
        }
        int id = Integer.valueOf(item.getId());
        // 获取当前状态
        final int status = tasksManager.getStatus(id, item.getPath());

        // 等待、开始或已连接状态下
        if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started|| status == FileDownloadStatus.connected) {
            // Pending, started and connected all show progress as soFar over total; for example,
            // 512 of 2048 bytes shows 25.00%.
            helper.updateDownloading(tasksManager.getSoFar(id), tasksManager.getTotal(id));
            return;
        }
        // 没有下载过，重新下载或者下载失败 状态下
        if (!new File(item.getPath()).exists() && !new File(FileDownloadUtils.getTempPath(item.getPath())).exists()) {
            // Neither the target file nor its temp file exists, so the label comes from the status
            // alone: paused gives 继续, error gives 重试, and any other status gives 立即下载.
            if (status == FileDownloadStatus.paused || status == FileDownloadStatus.error) {
                helper.updateNotDownloaded(status, tasksManager.getSoFar(id), tasksManager.getTotal(id));
            } else {
                // 立即下载
                helper.updateNotDownloaded(status, tasksManager.getSoFar(id), tasksManager.getTotal(id));
            }
        } else if (tasksManager.isDownloaded(status)) {
            // 下载完毕 文件存在 状态下
            helper.updateDownloaded(context, item.getPath());
        } else if (status == FileDownloadStatus.progress) {
            // The file or its temp file exists but the task is neither finished nor in a pending,
            // started or connected state; progress status shows the percentage as above, and
            // anything else falls back to the not-downloaded labels.
            helper.updateDownloading(tasksManager.getSoFar(id), tasksManager.getTotal(id));
        } else {
            // 其他状态
            helper.updateNotDownloaded(status, tasksManager.getSoFar(id), tasksManager.getTotal(id));
        }
    }
}
