/*
 * Declares the Room database of CardHistory rows at schema version 2. getInstance builds the
 * "HISTORY_DB" file on its first call, registers the 1-to-2 migration from MigrationUtils, and
 * returns that same instance afterwards.
 */
package com.pritedex.cardreader.model.modul

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pritedex.cardreader.model.bean.CardHistory
import com.pritedex.cardreader.model.remote.HistoryDao

@Database(entities = [CardHistory::class], version = 2, exportSchema = true, autoMigrations = [
    AutoMigration(from = 1, to = 2)])
abstract class HistoryModul : RoomDatabase() {

    abstract fun historyDao(): HistoryDao

    companion object {
        private var instance: HistoryModul? = null

        @Synchronized
        fun getInstance(context: Context): HistoryModul? {
            if (instance == null) {
                synchronized(HistoryModul::class) {
                    // The application context is used so the cached database does not keep a
                    // passed-in Activity alive.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        HistoryModul::class.java,
                        "HISTORY_DB"
                    )
                        .addMigrations(MigrationUtils.MIGRATION_1_2)
                        .build()
                }
            }
            return instance
        }

    }
}
