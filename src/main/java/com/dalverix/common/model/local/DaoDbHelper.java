/*
 * Opens the app's greenDAO database once and hands out one shared DaoSession. The database is
 * opened writable in the constructor, so the first getInstance call does the disk work, including
 * any upgrade through MyOpenHelper, on the calling thread.
 */
package com.dalverix.common.model.local;

import com.blankj.utilcode.util.Utils;
import com.dalverix.common.model.gen.DaoMaster;
import com.dalverix.common.model.gen.DaoSession;

/**
 * 数据库入口：用应用的 Context 打开数据库，升级时由 MyOpenHelper 迁移数据
 */
public class DaoDbHelper {
    /**
     * Changing this name opens a different, empty database file instead of the existing one.
     */
    private static final String DB_NAME = "wei_hu_novel.db";
    private static volatile DaoDbHelper sInstance;
    private final DaoSession mSession;

    private DaoDbHelper() {
        // Utils.getApp() supplies the application Context, so the helper never holds on to an
        // Activity.
        MyOpenHelper openHelper = new MyOpenHelper(Utils.getApp(), DB_NAME, null);
        mSession = new DaoMaster(openHelper.getWritableDatabase()).newSession();
    }

    public static DaoDbHelper getInstance() {
        // Double-checked locking on a volatile field, so only one session is ever created even if
        // threads race on first use.
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }
}
