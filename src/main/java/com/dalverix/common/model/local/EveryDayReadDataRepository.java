/*
 * Keeps one reading record per day in the greenDAO table behind EveryDayReadDataBeanDao, reached
 * through a lazily built singleton that uses the shared DaoDbHelper session. Callers look up a
 * day's row by its timestamp, and a missing row is created and saved on the spot. The gold flag
 * and clear operations both start from that fetch-or-create lookup, then write back or delete.
 */
package com.dalverix.common.model.local;

import com.dalverix.common.model.bean.EveryDayReadDataBean;
import com.dalverix.common.model.gen.DaoSession;
import com.dalverix.common.model.gen.EveryDayReadDataBeanDao;
import com.dalverix.common.whutils.readutil.NovelFileUtils;

import java.util.List;

/**
 * Description : 每日阅读数据库
 */
public class EveryDayReadDataRepository {
    private static volatile EveryDayReadDataRepository sInstance;
    private DaoSession mSession;
    private EveryDayReadDataBeanDao beanDao;

    private EveryDayReadDataRepository() {
        mSession = DaoDbHelper.getInstance().getSession();
        beanDao = mSession.getEveryDayReadDataBeanDao();
    }

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see a fully built
     * instance.
     */
    public static EveryDayReadDataRepository getInstance() {
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new EveryDayReadDataRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * 更新每日阅读记录
     */
    public void setReadData(EveryDayReadDataBean config) {
        beanDao.insertOrReplace(config);
    }

    /**
     * 获取今日阅读的记录，没有则新建一条今日的记录
     */
    public EveryDayReadDataBean getTodayReadData(long datTime) {
        // Only the first match is used; when none matches, the new row is stamped with today's
        // midnight timestamp rather than datTime, and is saved before it is returned.
        List<EveryDayReadDataBean> list = beanDao.queryBuilder()
                .where(EveryDayReadDataBeanDao.Properties.DayTime.eq(datTime)).list();
        if (list == null || list.size() == 0) {
            EveryDayReadDataBean everyDayReadDataBean = new EveryDayReadDataBean();
            everyDayReadDataBean.setDayTime(NovelFileUtils.getTodayZeroPointTimestamps());
            setReadData(everyDayReadDataBean);
            return everyDayReadDataBean;
        }
        return list.get(0);
    }


    /**
     * 记录今日已获得足够金币
     */
    public void setGetEnoughGold() {
        EveryDayReadDataBean everyDayReadDataBean = getTodayReadData(NovelFileUtils.getTodayZeroPointTimestamps());
        everyDayReadDataBean.setGetEnoughGold(true);
        // Writes the flag back over the row that was just fetched or created.
        beanDao.insertOrReplace(everyDayReadDataBean);
    }


    /**
     * 清除今日记录
     */
    public void clearReadData() {
        // The lookup creates today's row if it is absent, so this deletes either the existing row
        // or one made just now.
        EveryDayReadDataBean everyDayReadDataBean = getTodayReadData(NovelFileUtils.getTodayZeroPointTimestamps());
        if (everyDayReadDataBean == null) {
            return;
        }
        beanDao.delete(everyDayReadDataBean);
    }

}
