/*
 * Row holder for the download list. It keeps the item's task id and list position and draws the
 * single download button in three states: a percentage while downloading, install or claim once
 * downloaded, and continue, retry or download otherwise. The list adapter decides which update
 * method to call.
 */
package com.dalverix.welfare.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.dalverix.welfare.R;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.text.DecimalFormat;

public class DownloadViewHolder extends BaseViewHolder {

    public DownloadViewHolder(View view) {
        super(view);

    }

    /**
     * Task id of the bound item, set by update; the list adapter uses it to key this holder in
     * DownloadTasksManager.
     */
    public int id_2;
    public int position; //配合Item点击

    public void update(int id, int position) {
        this.id_2 = id;
        this.position = position;
    }

    /******** 下载过程中状态处理 **********/
    /**
     * 更新下载中进度
     * @param sofar
     * @param total
     */
    public void updateDownloading(long sofar,long total){
        float percent = sofar / (float) total *100;
        // Float division by zero does not throw, and with a zero total the computed value is
        // discarded and the label stays unchanged.
        if(total == 0){
            return;
        }
        DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p=decimalFormat.format(percent);//format 返回的是字符串

        // For example, sofar 1 and total 3 give 33.333, which formats as 33.33%.
        setText(R.id.tv_download_application_bt, p+"%");
    }

    /**
     * 更新下载完毕状态
     * @param context
     * @param path
     */
    public void updateDownloaded(Context context, String path) {
        // The package name is read from the downloaded file and checked against installed apps:
        // installed shows 可领取, otherwise 安装. Both cases use white text on the solid background.
        String name = NovelFileUtils.getApkPackageName(context,path);
        boolean isAppInstalled = AppUtils.isAppInstalled(name);

        LogUtils.e(name);
        LogUtils.e(isAppInstalled);

        if(isAppInstalled){
            setText(R.id.tv_download_application_bt, "可领取");
        }else {
            setText(R.id.tv_download_application_bt, "安装");
        }
        int color = ContextCompat.getColor(context, R.color.white);
        setTextColor(R.id.tv_download_application_bt, color);
        setBackgroundRes(R.id.tv_download_application_bt, R.drawable.shape_solid_ffaf28_radius_15);
    }

    /**
     * 更新未下载状态（）
     * @param status
     */
    public void updateNotDownloaded(final int status,long sofar,long total) {
        // Only status chooses the label; sofar and total do not change the text.
        switch (status){
            case FileDownloadStatus.paused:setText(R.id.tv_download_application_bt, "继续");
                break;
            case FileDownloadStatus.error: setText(R.id.tv_download_application_bt, "重试");
                break;
            default: setText(R.id.tv_download_application_bt, "立即下载");
        }
    }

}
