/*
 * Room DAO for every record table. A RecordInfo row is inserted first, and the id it returns keys
 * that recording's samples and breath pauses. Reads sort by time or startTime ascending. Upload
 * and analysis rows carry a sync flag that is queried and then written back.
 */
package com.garsatix.breathe.audio.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface RecordDao {

    /**
     * 录音的基本信息表
     */
    @Insert
    @Transaction
    suspend fun insertRecordInfo(info: RecordInfo): Long

    /**
     * Takes the newest startTime for the phone; type defaults to 1, and the result is null when no
     * row matches.
     */
    @Query("select * from record_info where type=:type and phone=:phone order by startTime desc limit 1")
    suspend fun getLastRecordInfo(phone: String, type: Int = 1): RecordInfo?

    @Delete
    @Transaction
    suspend fun deleteRecordInfo(info: RecordInfo)

    /**
     * Rows are matched by primary key, so the info must carry the id returned by insertRecordInfo.
     */
    @Update
    suspend fun updateRecordInfo(info: RecordInfo)

    /**
     * 录音的详细信息表
     */
    @Insert
    @Transaction
    suspend fun insertRecordData(data: List<RecordData>)

    /**
     * 根据录音信息表的id，获取其下所有的录音详情
     */
    @Query("select * from record_data where recordId=:recordId order by time asc")
    @Transaction
    suspend fun getRecordData(recordId: Long): List<RecordData>

    /**
     * 查询开始与结束时间之间的录音数据
     */
    @Query("select * from record_data where recordId=:recordId and time BETWEEN :start and :end order by time asc")
    @Transaction
    suspend fun getRecordDataByStopTimeRange(
        recordId: Long, start: Long, end: Long
    ): List<RecordData>?

    @Query("select * from record_data where recordId=:recordId and time BETWEEN :time and (:time+120000) order by time asc")
    @Transaction
    suspend fun getRecordDataByStopStartTimeAfter(
        recordId: Long, time: Long
    ): List<RecordData>?

    /**
     * 根据录音信息表的id，删除其下所有的录音详情
     */
    @Query("delete from record_data where recordId=:recordId")
    @Transaction
    suspend fun deleteRecordData(recordId: Long)

    /**
     * 修改录音详情
     */
    @Update
    suspend fun updateRecordData(data: List<RecordData>)

    /**
     * 假象表
     */
    @Insert
    suspend fun insertBreathStop(stop: RecordBreatheStop)

    /**
     * These rows are also removed by the cascade when their RecordInfo is deleted.
     */
    @Query("select * from record_breath_stop where recordId=:recordId order by startTime asc")
    suspend fun getBreatheStop(recordId: Long): List<RecordBreatheStop>

    /**
     * Removes a record's pauses but leaves its RecordInfo row in place.
     */
    @Query("delete from record_breath_stop where recordId=:recordId")
    suspend fun deleteBreatheStop(recordId: Long)


    /**
     * 上传的数据
     */
    @Insert
    suspend fun insertUpload(upload: RecordUpload)

    /**
     * Null when no row of that record has that flag.
     */
    @Query("select * from record_upload where sync=:sync and recordId=:recordId")
    suspend fun getUpload(sync: Boolean, recordId: Long): RecordUpload?

    @Update
    suspend fun updateUpload(upload: RecordUpload)

    /**
     * Returns an empty list when no row has that flag.
     */
    @Query("select * from record_analyse_upload where sync=:sync")
    suspend fun queryAnalyseUpload(sync: Boolean): List<LocalAnalyseTb>

    /**
     * With REPLACE, an insert whose id already exists overwrites that row, while id 0 makes Room
     * generate a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnalyseUpload(upload: LocalAnalyseTb)

    /**
     * Matches by id; if no row has that id, nothing is inserted.
     */
    @Update
    suspend fun updateAnalyseUpload(upload: LocalAnalyseTb)

}
