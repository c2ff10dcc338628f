/*
 * Room entity for record_data. Each row is one decibel sample with its capture time and file path,
 * owned by a RecordInfo through recordId.
 */
package com.garsatix.breathe.audio.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 录音的数据表
 */
@Entity(
    tableName = "record_data",
    foreignKeys = [
        ForeignKey(
            entity = (RecordInfo::class),
            parentColumns = ["id"],
            childColumns = ["recordId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["recordId"], unique = false),
        Index(value = ["id"], unique = true)
    ]
)
/**
 * Deleting the parent RecordInfo cascades to these rows; db is the only mutable field, and
 * updateRecordData writes rows back by id.
 */
data class RecordData(
    @ColumnInfo
    val recordId: Long, //录音数据的id

    @ColumnInfo
    val time: Long, //采集时间

    @ColumnInfo
    var db: Double, //分贝值

    @ColumnInfo
    val path: String, //文件所在路径

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val id: Long = 0 //录音记录的id
)
