/*
 * Wraps the greenDAO table of DownloadApplicationBean rows in a singleton created from
 * DaoDbHelper's session on the first getImpl call. DownloadTasksManager uses it to look rows up by
 * id, insert or replace them and delete them by id.
 */
package com.dalverix.welfare.download;

import com.dalverix.common.model.bean.DownloadApplicationBean;
import com.dalverix.common.model.gen.DaoSession;
import com.dalverix.common.model.gen.DownloadApplicationBeanDao;
import com.dalverix.common.model.local.DaoDbHelper;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 下载数据帮助类
 */
public class TasksManagerDBController {

    private final DaoSession mSession;
    private final DownloadApplicationBeanDao beanDao;

    private static final class HolderClass {
        private static final TasksManagerDBController INSTANCE = new TasksManagerDBController();

    }

    public static TasksManagerDBController getImpl() {
        return HolderClass.INSTANCE;
    }

    /**
     * Session and DAO are fetched once and reused for every later query.
     */
    private TasksManagerDBController() {
        mSession = DaoDbHelper.getInstance().getSession();
        beanDao = mSession.getDownloadApplicationBeanDao();
    }

    /**
     * Returns the first row whose id matches, or null when the query finds none.
     */
    public DownloadApplicationBean getTask(String id) {
        List<DownloadApplicationBean> tasksModeList = beanDao.queryBuilder().where(DownloadApplicationBeanDao.Properties.Id.eq(id)).list();
        if (tasksModeList == null || tasksModeList.size() == 0) {
            return null;
        }
        return tasksModeList.get(0);
    }

    public DownloadApplicationBean addTask(DownloadApplicationBean beanDomain) {
        if (beanDomain == null) {
            return null;
        }

        // A row with the same key is overwritten instead of duplicated, inside a transaction.
        beanDao.insertOrReplaceInTx(beanDomain);
        return beanDomain;
    }

    /**
     * Deletes matching rows directly in the database; entities already loaded in the session are
     * not detached.
     */
    public void DeleteCompleted(int mId) {
        QueryBuilder<DownloadApplicationBean> qb = beanDao.queryBuilder();
        qb.where(DownloadApplicationBeanDao.Properties.Id.eq(mId)).
                buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
