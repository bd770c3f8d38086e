/*
 * Supplies the greenDAO open helper whose schema upgrade keeps existing rows instead of simply
 * dropping tables. On a version change, onUpgrade hands MigrationHelper the listed DAO classes and
 * a listener. The helper calls back into the listener to drop and then recreate the tables through
 * DaoMaster, and the DAO list names the tables whose data it carries across.
 */
package com.dalverix.common.model.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalverix.common.model.gen.AdBeanDao;
import com.dalverix.common.model.gen.BookChapterBeanDao;
import com.dalverix.common.model.gen.BookChapterMarkBeanDao;
import com.dalverix.common.model.gen.BookMarkBeanDao;
import com.dalverix.common.model.gen.BookRecordBeanDao;
import com.dalverix.common.model.gen.BookShelfAnnouncementBeanDao;
import com.dalverix.common.model.gen.BookshelfRecommendBeanDao;
import com.dalverix.common.model.gen.CollBookBeanDao;
import com.dalverix.common.model.gen.DaoMaster;
import com.dalverix.common.model.gen.DownloadApplicationBeanDao;
import com.dalverix.common.model.gen.EveryDayReadDataBeanDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    // 升级时迁移数据而不是直接删表，注意是org.greenrobot.greendao.database.Database     而不是android的SQLiteDatabase.
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Both oldVersion and newVersion are ignored, so every upgrade runs the same migration
        // over the ten listed tables.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                //重新创建所有的表
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                // Dropping goes through DaoMaster, so it removes each table that DaoMaster knows
                // about.
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, BookChapterMarkBeanDao.class, BookChapterBeanDao.class, BookMarkBeanDao.class, DownloadApplicationBeanDao.class, EveryDayReadDataBeanDao.class, CollBookBeanDao.class, BookRecordBeanDao.class, AdBeanDao.class, BookshelfRecommendBeanDao.class,BookShelfAnnouncementBeanDao.class);
    }
}
