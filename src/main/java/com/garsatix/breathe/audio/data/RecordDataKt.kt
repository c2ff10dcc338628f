/*
 * Schema migration from version 1 to 2 that adds the record_analyse_upload table.
 */
package com.garsatix.breathe.audio.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val Migration_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Columns and nullability must match LocalAnalyseTb, or Room's schema check fails when the
        // database opens.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `record_analyse_upload` (" +
                    "`value` TEXT NOT NULL, " +
                    "`sync` INTEGER NOT NULL, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
    }
}
