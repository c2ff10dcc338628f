/*
 * Receives the report emitted by networkPostFlow and caches it as the latest day in UserInfoUtils,
 * together with its date. It then stores the report's apnea areas and reloads the sleep chart. The
 * id and startTime given at construction tie the stored areas to the local record.
 */
package com.garsatix.breathe.ui.main

import androidx.lifecycle.lifecycleScope

import com.midevan.common.utils.DateTimeUtils
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.UserInfoUtils

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class NetworkResultCollector(
    private val activity: MainActivity,
    private val id: Long,
    private val startTime: Long,
) : FlowCollector<Result<OneDayInfo>> {

    override suspend fun emit(dayInfo: Result<OneDayInfo>) {
        // networkPostFlow only emits Result.success, so getOrNull returns the parsed report here.
        val oneDayInfo = dayInfo.getOrNull()!!

        LogUtils.write("set UserInfoUtils.lastOneDayInfo in loadNetworkData: $oneDayInfo")
        UserInfoUtils.lastOneDayInfo = oneDayInfo

        // The report's starttime is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and reformatted
        // to keep only the day part, dropping the time of day.
        var date =
            SimpleDateFormat("yyyy-MM-dd").format(
                Date(
                    DateTimeUtils.getTimestamp(
                        "yyyy-MM-dd HH:mm:ss",
                        oneDayInfo.starttime
                    )
                )
            )
        UserInfoUtils.lastRecordTime = date

        // The apnea areas are stored before the chart data is read, so the bars of a stop are marked.
        activity.lifecycleScope.launch {
            // When the report has no apnea section, the insert is skipped but the sleep data is
            // still loaded.
            oneDayInfo.apnea?.insertApneaAreas(id, startTime)
            activity.loadSleepData()
        }
    }
}
