package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for GreenDaoUpgradeHelper's MigrationHelper: only migrate, which this app calls. Keeps
 * the rows of the listed tables across a schema change: each table is copied to a temporary
 * table, all tables are dropped and made again, and the columns that still exist are copied back.
 */
public final class MigrationHelper {
    private MigrationHelper() {
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /**
     * @param listener drops and makes all tables; when null, each listed DAO's static dropTable
     *                 and createTable are used
     */
    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            tables.add(table);
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            if (!columns(db, table).isEmpty()) {
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
            }
        }
        if (listener != null) {
            listener.onDropAllTables(db, true);
            listener.onCreateAllTables(db, false);
        } else {
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                invoke(daoClass, "dropTable", db, true);
            }
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                invoke(daoClass, "createTable", db, false);
            }
        }
        for (String table : tables) {
            Map<String, String[]> old = columns(db, table + "_TEMP");
            if (old.isEmpty()) {
                continue;
            }
            StringBuilder names = new StringBuilder();
            StringBuilder values = new StringBuilder();
            for (Map.Entry<String, String[]> column : columns(db, table).entrySet()) {
                String[] info = column.getValue();
                String value;
                if (old.containsKey(column.getKey())) {
                    value = "\"" + column.getKey() + "\"";
                } else if ("1".equals(info[1]) && info[2] == null) {
                    // A new NOT NULL column without default gets 0 or the empty text.
                    String type = info[0].toUpperCase();
                    value = type.contains("INT") || type.contains("REAL") || type.contains("BOOL") ? "0" : "''";
                } else {
                    continue;
                }
                names.append(names.length() == 0 ? "" : ",").append('"').append(column.getKey()).append('"');
                values.append(values.length() == 0 ? "" : ",").append(value);
            }
            if (names.length() > 0) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + values + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    /**
     * Column name to {type, notnull, default} of a table; empty when there is no such table.
     */
    private static Map<String, String[]> columns(Database db, String table) {
        Map<String, String[]> columns = new LinkedHashMap<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (c.moveToNext()) {
                columns.put(c.getString(1), new String[]{c.getString(2), c.getString(3), c.getString(4)});
            }
        }
        return columns;
    }

    private static void invoke(Class<?> daoClass, String method, Database db, boolean flag) {
        try {
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(daoClass.getName() + "." + method, e);
        }
    }
}
