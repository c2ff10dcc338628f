/*
 * Room database at schema version 2 over five entity tables, reached through one DAO;
 * Migration_1_2 creates the LocalAnalyseTb table.
 */
package com.garsatix.breathe.audio.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        RecordInfo::class,
        RecordData::class,
        RecordBreatheStop::class,
        RecordUpload::class,
        LocalAnalyseTb::class
    ],
    version = 2
)
abstract class RecordDB : RoomDatabase() {
    abstract val recordDao: RecordDao
}
