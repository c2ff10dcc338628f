/*
 * Saves each apnea area of a fetched day report as a breathe-stop row tied to a local record,
 * turning the area's relative start and end into absolute times by adding the record's start time.
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.audio.data.RecordBreatheStop
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.ui.report.data.OneDayInfo

internal suspend fun OneDayInfo.ApneaBean.insertApneaAreas(id: Long, startTime: Long) {
    // 本地无数据，不存储breathe stop数据
    if (id == -1L && startTime == -1L) {
        return
    }
    // Each area's times are offsets from the record start, so starttime 120 with startTime 1000 is
    // stored as 1120; an empty area list stores nothing.
    this.area.forEach { area ->
        RecordDBManager.insertRecordBreatheStop(
            RecordBreatheStop(
                startTime = area.starttime + startTime,
                endTime = area.endtime + startTime,
                obvious = area.obvious,
                recordId = id,

                )
        )
    }
}
