/*
 * Room entity for record_info, the parent row of each recording: its samples and breath pauses
 * point at its id and are deleted with it.
 */
package com.garsatix.breathe.audio.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 录音的基本信息表
 */
@Entity(
    tableName = "record_info",
    indices = [
        Index(value = ["id"], unique = true)
    ]
)
/**
 * getLastRecordInfo filters on type and phone and picks the row with the highest startTime.
 */
data class RecordInfo(
    @ColumnInfo
    var type: Int,//0：正常测试，即主动测试，1：夜间监测，即被动测试

    @ColumnInfo
    var startTime: Long, //录音开始时间

    @ColumnInfo
    var endTime: Long, //录音结束时间

    @ColumnInfo
    val phone: String,//手机号码

    @ColumnInfo
    val path: String, //文件所在路径

    @ColumnInfo
    var isLocalAnalyse: Boolean = false, //是否被本地分析

    @ColumnInfo
    var localAnalyse: String = "",

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0//id，用于联查
)
