/*
 * Supplies the version 1 to 2 step that adds a cardType column to HISTORY_TB. Existing rows take
 * the empty default, which SQLite requires when adding a NOT NULL column.
 */
package com.pritedex.cardreader.model.modul

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationUtils {
    companion object {
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE HISTORY_TB ADD COLUMN cardType TEXT NOT NULL DEFAULT ''")
            }
        }
    }
}
