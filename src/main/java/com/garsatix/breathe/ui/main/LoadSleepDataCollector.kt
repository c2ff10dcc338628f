/*
 * Receives the chart map built by LoadSleepDataMapFlow, stores it in
 * UserInfoUtils.lastRecordDataMap, then collects RecordDBManager.getLastRecordInfo(2) into a
 * MainActivity1 collector.
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.ui.report.ui.view.BarChartData
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.FlowCollector

internal class LoadSleepDataCollector : FlowCollector<Map<String, List<BarChartData>>> {
    override suspend fun emit(value: Map<String, List<BarChartData>>) {
        UserInfoUtils.lastRecordDataMap = value
        val flow = RecordDBManager.getLastRecordInfo(2)
        // collect suspends until that flow completes, so this emit does not return before then.
        flow.collect(MainActivity1())
    }
}
