/*
 * Downloads the chapter files of one book in parallel and reports progress over RxBus. createTask
 * resets the shared counters, builds one FileDownloader task per chapter, and starts them together
 * on a single reused queue set. One shared listener counts each task's final callback. It posts a
 * DownLoadTextRxBean with status 1 for downloading, 2 for done or 3 for error, and marks the book
 * as cached in BookRepository when every task completes without error. Only one book is tracked at
 * a time, because every counter and flag lives in the singleton.
 */
package com.dalverix.common.whutils;

import com.dalverix.common.model.bean.BookChapterBean;
import com.dalverix.common.model.bean.rxbean.DownLoadTextRxBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.whutils.readutil.BookManager;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadTextTools {
    /**
     * The queue set is created once with the shared listener and then reused for every batch.
     */
    private final FileDownloadQueueSet queueSet;
    /**
     * isComplete starts as true, so checkIsDownload reports idle before the first batch. hasError
     * records any failure in the current batch, and isLastError records that the batch's last
     * callback was a failure.
     */
    private boolean hasError = false, isComplete = true, isLastError = false;
    /**
     * totalCounts is the number of chapters in the batch, and finalCounts counts the final
     * callbacks received so far.
     */
    private int totalCounts = 0, finalCounts = 0;
    private String mBookId = "-1";

    /**
     * The holder class defers creating the singleton until getInstance first runs, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final DownloadTextTools INSTANCE = new DownloadTextTools();
    }

    public static DownloadTextTools getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DownloadTextTools() {
        FileDownloadSampleListener mFileDownloadSampleListener = new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                // Every final callback increments finalCounts, so the batch ends when the count
                // reaches totalCounts.
                finalCounts++;
                // For example, with 4 chapters and 1 finished, 1/4*100 formats as "25.00%". The
                // float cast keeps the division from truncating.
                String mProgress = new DecimalFormat("0.00").format((float) finalCounts / totalCounts * 100) + "%";

                if (finalCounts == totalCounts) isComplete = true;

                // Status 2 is written only after the last callback, and only if no error or warn
                // was seen earlier.
                if (isComplete && !hasError)
                    BookRepository.getInstance().setCollBooksCacheStatus(mBookId, 2);

                // status: 1 downloading, 2 downloaded, 3 error
                if (isComplete) {
                    RxBus.getInstance().post(new DownLoadTextRxBean(hasError ? 3 : 2, mBookId, mProgress));
                } else {
                    RxBus.getInstance().post(new DownLoadTextRxBean(1, mBookId, mProgress));
                }

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Unlike error and warn, a pause posts status 3 every time, not only on the last
                // callback, and it does not set hasError.
                finalCounts++;
                if (finalCounts == totalCounts) isLastError = true;
                RxBus.getInstance().post(new DownLoadTextRxBean(3, mBookId, ""));
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                finalCounts++;
                if (finalCounts == totalCounts) {
                    isLastError = true;
                    RxBus.getInstance().post(new DownLoadTextRxBean(3, mBookId, ""));
                }
                // hasError is set after the last-callback check, so it changes the status of later
                // completed callbacks: if any task failed, the final status is 3 instead of 2.
                hasError = true;
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                finalCounts++;
                if (finalCounts == totalCounts) {
                    isLastError = true;
                    RxBus.getInstance().post(new DownLoadTextRxBean(3, mBookId, ""));
                }
                hasError = true;
            }
        };
        queueSet = new FileDownloadQueueSet(mFileDownloadSampleListener);
    }

    public void createTask(List<BookChapterBean> mDatas, String bookId, boolean isVip) {
        List<BaseDownloadTask> tasks = new ArrayList<>();
        // initData must run before the tasks start, because it clears the counters and flags that
        // the callbacks read.
        initData(bookId);
        totalCounts = mDatas.size();

        for (int i = 0; i < mDatas.size(); i++) {
            String section_id = mDatas.get(i).getSection_id();
            String filePath = BookManager.getBookPath(bookId, section_id);
            // Each chapter file is saved at its BookManager path and tagged with its list index.
            final BaseDownloadTask task = FileDownloader.getImpl()
                    .create(NovelFileUtils.getDownLoadUrl(bookId, section_id,isVip))
                    .setPath(filePath)
                    .setTag(i);

            tasks.add(task);
        }
        startDownLoad(tasks);
    }

    private void initData(String bookId) {
        mBookId = bookId;
        isComplete = false;
        hasError = false;
        isLastError = false;
        finalCounts = 0;
    }


    private void startDownLoad(List<BaseDownloadTask> tasks) {
        // Each task is retried once automatically. Progress callbacks are turned off, so only
        // final callbacks move the counters.
        queueSet.setAutoRetryTimes(1);
        queueSet.disableCallbackProgressTimes();
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }


    /**
     * True when idle, or when the batch ended on a completed, error, warn or paused callback.
     */
    public boolean checkIsDownload() {
        // This returns false only while a batch started by createTask has not yet reached its last
        // callback.
        return isComplete || isLastError;
    }

    public String getDownLoadId() {
        return mBookId;
    }
}
