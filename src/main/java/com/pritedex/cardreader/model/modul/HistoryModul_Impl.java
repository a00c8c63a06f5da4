/*
 * Room database for one table, HISTORY_TB, at schema version 2. historyDao lazily builds a single
 * HistoryDao_Impl bound to this database. createOpenHelper wraps a delegate that creates, drops
 * and validates the table, together with the identity hash, in a RoomOpenHelper, and hands it to
 * the configured SQLite helper factory. clearAllTables empties the table in a transaction and then
 * compacts the file. The invalidation tracker watches only HISTORY_TB, so observers learn of
 * writes to that table alone.
 */
package com.pritedex.cardreader.model.modul;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.pritedex.cardreader.model.remote.HistoryDao;
import com.pritedex.cardreader.model.remote.HistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class HistoryModul_Impl extends HistoryModul {
    /**
     * Volatile so the unlocked read in historyDao sees a fully built DAO once another thread has
     * published it.
     */
    private volatile HistoryDao _historyDao;

    @Override
    public HistoryDao historyDao() {
        HistoryDao historyDao;
        // Fast path: after the first call, the DAO is returned without taking the lock.
        if (this._historyDao != null) {
            return this._historyDao;
        }
        // Double-checked under the lock, so threads that race on the first call still share one
        // HistoryDao_Impl.
        synchronized (this) {
            if (this._historyDao == null) {
                this._historyDao = new HistoryDao_Impl(this);
            }
            historyDao = this._historyDao;
        }
        return historyDao;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete and VACUUM block on disk I/O.
        assertNotMainThread();
        SupportSQLiteDatabase databaseWritable = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            databaseWritable.execSQL("DELETE FROM `HISTORY_TB`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so a failed DELETE is rolled back, since the
            // transaction was never marked successful.
            super.endTransaction();
            // The checkpoint moves WAL contents into the main file first. VACUUM runs only outside
            // any enclosing transaction, because SQLite rejects VACUUM inside one.
            databaseWritable.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!databaseWritable.inTransaction()) {
                databaseWritable.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "HISTORY_TB");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 is the schema version that RoomOpenHelper compares with the version stored in the
        // database file.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase sqliteDatabase) {
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HISTORY_TB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `compony` TEXT NOT NULL, `cardName` TEXT NOT NULL, `cardType` TEXT NOT NULL, `serial` TEXT NOT NULL, `date` TEXT NOT NULL, `state` TEXT NOT NULL, `ChangeMoney` INTEGER NOT NULL, `NowMoney` INTEGER NOT NULL)");
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in row 42. On later opens, RoomOpenHelper checks
                // it against the hash passed to its constructor.
                sqliteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6e10183e0580ef9815d9715bc9314c4f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase sqliteDatabase) {
                // Only HISTORY_TB is dropped. room_master_table is kept.
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `HISTORY_TB`");
                if (HistoryModul_Impl.this.mCallbacks != null) {
                    int size = HistoryModul_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HistoryModul_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase sqliteDatabase) {
                if (HistoryModul_Impl.this.mCallbacks != null) {
                    int size = HistoryModul_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HistoryModul_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase sqliteDatabase) {
                // The open database is saved and invalidation tracking starts before user
                // callbacks get onOpen, so callbacks can already rely on both.
                HistoryModul_Impl.this.mDatabase = sqliteDatabase;
                HistoryModul_Impl.this.internalInitInvalidationTracker(sqliteDatabase);
                if (HistoryModul_Impl.this.mCallbacks != null) {
                    int size = HistoryModul_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HistoryModul_Impl.this.mCallbacks.get(i)).onOpen(sqliteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase sqliteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase sqliteDatabase) {
                // Clears Room's FTS sync triggers before any migration runs; they are set up again
                // when the database opens.
                DBUtil.dropFtsSyncTriggers(sqliteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqliteDatabase) {
                // Expected shape of HISTORY_TB: all nine columns are NOT NULL, and only id has a
                // primary-key position (1); the others have 0.
                HashMap map = new HashMap(9);
                map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map.put("compony", new TableInfo.Column("compony", "TEXT", true, 0, null, 1));
                map.put("cardName", new TableInfo.Column("cardName", "TEXT", true, 0, null, 1));
                map.put("cardType", new TableInfo.Column("cardType", "TEXT", true, 0, null, 1));
                map.put("serial", new TableInfo.Column("serial", "TEXT", true, 0, null, 1));
                map.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                map.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                map.put("ChangeMoney", new TableInfo.Column("ChangeMoney", "INTEGER", true, 0, null, 1));
                map.put("NowMoney", new TableInfo.Column("NowMoney", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("HISTORY_TB", map, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(sqliteDatabase, "HISTORY_TB");
                // The table must match exactly, with no foreign keys or indices on either side.
                // Otherwise the failure message lists the expected and found layouts side by side.
                if (tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "HISTORY_TB(com.pritedex.cardreader.model.bean.CardHistory).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
            }
        }, "6e10183e0580ef9815d9715bc9314c4f", "c94ea71a9204f287db1db4455da0441c");
        Context context = config.context;
        // Checked before the helper is built, so a configuration without a context fails here with
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // config.name picks the database file; a null name gives an in-memory database under
        // SupportSQLiteOpenHelper.
        return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, config.name, roomOpenHelper, false, false));
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations exist, so schema changes depend on migrations supplied in the
        // configuration.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Lists the type converters HistoryDao_Impl needs, so Room can check they were provided
        // before building the DAO.
        map.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
        return map;
    }
}
