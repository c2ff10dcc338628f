/*
 * Room entity for record_breath_stop, where each row is one breath pause with start and end in
 * milliseconds, tied to a RecordInfo by recordId.
 */
package com.garsatix.breathe.audio.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 暂停呼吸（憋气时间）
 */
@Entity(
    tableName = "record_breath_stop",
    foreignKeys = [
        ForeignKey(
            entity = (RecordInfo::class),
            parentColumns = ["id"],
            childColumns = ["recordId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["id"], unique = true),
        Index(value = ["recordId"], unique = false)
    ]
)
/**
 * The foreign key cascades, so deleting the RecordInfo row removes its pauses; the recordId index
 * serves the DAO's per-record queries ordered by startTime.
 */
data class RecordBreatheStop(
    @ColumnInfo
    val startTime: Long, //暂停开始时间，毫秒

    @ColumnInfo
    val endTime: Long, //暂停结束时间，毫秒

    @ColumnInfo
    val recordId: Long, //录音数据的id

    @ColumnInfo
    val obvious: Int,

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val id: Long = 0

)
