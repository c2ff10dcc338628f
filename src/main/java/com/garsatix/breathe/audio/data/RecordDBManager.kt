/*
 * Wraps the Room record database in a singleton that opens the DAO lazily and forwards inserts,
 * updates and deletes to it. The read methods tie queries to the logged-in user's phone and latest
 * record. getLastRecordInfo feeds getAllRecordData and getRecordBreatheStop, and getSleepData zips
 * those two into chart bars, marking samples inside breathing-stop intervals. UserInfoUtils
 * supplies both the user and the last charted record id, which getSleepData reads and overwrites.
 */
package com.garsatix.breathe.audio.data

import androidx.room.Room
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip

object RecordDBManager {

    /**
     * The database is opened on first access, applying Migration_1_2 when needed.
     */
    val dao: RecordDao by lazy {
        Room.databaseBuilder(LSApp.self, RecordDB::class.java, "record")
            .addMigrations(Migration_1_2).build().recordDao
    }

    /**
     * 获取最后一条记录的信息
     */
    suspend fun getLastRecordInfo(type: Int = 1): Flow<RecordInfo?> {
        // flowOf emits its one value and completes, so the lookup runs once, when this function is
        // called, not on each collection. With no user, the flow emits a single null.
        return if (UserInfoUtils.getUserInfo() == null) {
            flowOf(null) // 如果 UserInfo 为空，返回一个发射 null 的 Flow
        } else {
            flowOf(dao.getLastRecordInfo(UserInfoUtils.getUserInfo()!!.phone, type)) // 否则返回查询结果的 Flow
        }
    }

    /**
     * 插入一条记录信息
     */
    suspend fun insertRecordInfo(info: RecordInfo): Long {
        return dao.insertRecordInfo(info)
    }

    suspend fun updateRecordInfo(info: RecordInfo) {
        dao.updateRecordInfo(info)
    }

    /**
     * 删除一条记录信息，同时删除它的记录详情
     */
    suspend fun deleteRecordInfo(info: RecordInfo) {
        // Detail rows are removed by this record's id before the record row itself.
        val id = info.id
        dao.deleteRecordData(id)
        dao.deleteRecordInfo(info)
    }

    /**
     * 获取最后一条记录的所有数据详情
     */
    suspend fun getAllRecordData(): Flow<List<RecordData>> {
        // Passes type 2 rather than the default 1. A null record or a null query result both give
        // an empty list, and flowOn runs this map on Dispatchers.IO.
        return getLastRecordInfo(2).map {
            LSLogE("record data last record info:$it")
            if (it == null) {
                emptyList()
            } else {
                dao.getRecordData(it.id) ?: kotlin.run { emptyList() }
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getRecordBreatheStop(): Flow<List<RecordBreatheStop>> {
        // Same shape as getAllRecordData, but reads the stop intervals of that record.
        return getLastRecordInfo(2).map {
            LSLogE("breathe stop last record info:$it")
            if (it == null) {
                emptyList()
            } else {
                dao.getBreatheStop(it.id) ?: kotlin.run { emptyList() }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 插入所有的记录详情
     */
    suspend fun insertRecordData(data: List<RecordData>) {
        dao.insertRecordData(data)
    }

    suspend fun updateRecordData(data: List<RecordData>) {
        dao.updateRecordData(data)
    }

    /**
     * 插入呼吸中止数据
     */
    suspend fun insertRecordBreatheStop(data: RecordBreatheStop) {
        dao.insertBreathStop(data)
    }

    suspend fun insertUpload(data: RecordUpload) {
        dao.insertUpload(data)
    }

    suspend fun updateUpload(data: RecordUpload) {
        dao.updateUpload(data)
    }

    suspend fun getSyncUploadInfo(recordId: Long) = dao.getUpload(true, recordId)

    /**
     * 按呼吸中止的时间段把记录详情转成柱状图数据，中止期间的数据类型为 2
     */
    suspend fun getSleepData(): Flow<List<BarChart>> {
        // zip pairs one emission from each side, and each side emits once, so this flow emits one
        // list. Each side calls getLastRecordInfo(2) on its own.
        return getAllRecordData().zip(getRecordBreatheStop()) { recordData, stops ->
            LSLogI("last record data:${recordData.size}")
            LSLogI("last stop data:${stops.size}")

            val result = ArrayList<BarChart>()
            if (stops.isEmpty()) {
                // Without stops, every sample becomes a bar with BarChart's default type, and the
                // last-record check is skipped.
                for (data in recordData) {
                    result.add(BarChart(data.db, data.time))
                }
            } else {
                val recordId = stops[0].recordId
                // If the first stop's record id matches the stored one, the flow fails with
                // HttpError -100 instead of emitting, so collectors must catch it. Otherwise the
                // id is stored before any bar is built.
                if (recordId == UserInfoUtils.getLastRecordId()) {
                    throw HttpError(-100, "相同不用刷新")
                }
                UserInfoUtils.setLastRecordId(recordId)
                var startTime = 0L

                // Stops are taken in list order. For stops 100..200 and 500..600, the ranges read
                // are 0..99 plain, 100..200 type 2, 201..499 plain, 500..600 type 2, and finally
                // 601 onward plain.
                for (stop in stops) {
                    dao.getRecordDataByStopTimeRange(
                        recordId,
                        startTime,
                        stop.startTime - 1
                    )?.let {
                        for (data in it) {
                            result.add(BarChart(data.db, data.time))
                        }
                    }

                    dao.getRecordDataByStopTimeRange(
                        recordId,
                        stop.startTime,
                        stop.endTime
                    )?.let {
                        for (data in it) {
                            result.add(BarChart(data.db, data.time, 2))
                        }
                    }

                    // The -1 and +1 bounds keep neighbouring ranges from sharing an endpoint.
                    startTime = stop.endTime + 1

                }

                // The rest of the night after the last stop (getRecordDataByStopStartTimeAfter
                // reads only its first 2 minutes).
                dao.getRecordDataByStopTimeRange(
                    recordId,
                    startTime,
                    Long.MAX_VALUE
                )?.let {
                    for (data in it) {
                        result.add(BarChart(data.db, data.time))
                    }
                }
            }
            result
        }
    }

    suspend fun insertAnalyse(upload: LocalAnalyseTb) {
        dao.insertAnalyseUpload(upload)
    }

    suspend fun updateAnalyse(upload: LocalAnalyseTb) {
        dao.updateAnalyseUpload(upload)
    }

    suspend fun queryAnalyse(sync: Boolean): List<LocalAnalyseTb> {
        return dao.queryAnalyseUpload(sync)
    }
}
