package com.garsatix.breathe.ui.main

import com.midevan.common.utils.EventBusUtils
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.audio.data.RecordInfo
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.utils.UserInfoUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the last record when the report data loads: keeps its day as the last record time and
 * tells the report to redraw.
 */
class MainActivity1: FlowCollector<RecordInfo?> {
    override suspend fun emit(value: RecordInfo?) {
        if (value != null){
            // Date is formatted in the device's default time zone.
            UserInfoUtils.lastRecordTime = SimpleDateFormat("yyyy-MM-dd").format(Date(value.startTime))
        }
        // Posted even when value is null, so listeners hear about every emission.
        EventBusUtils.post(BarChart(0.0, 0L))
    }
}

class LastRecordCollector(
    private val activity: MainActivity,
) : FlowCollector<RecordInfo?> {

    /**
     * A null record means there is no last recording, so nothing is deleted or loaded.
     */
    override suspend fun emit(recordInfo: RecordInfo?) {
        // Old breathe-stop rows for this record are removed first so a reload does not add to
        // them.
        recordInfo?.let {
            // 删除残留的 breathe stop 数据
            RecordDBManager.dao.deleteBreatheStop(it.id)

            // 最后一条记录、查看报告跳转网络分析或者本地分析
            if (it.isLocalAnalyse) {
                activity.loadLocalData(it.localAnalyse, it.startTime, it.id)
            } else {
                activity.loadNetworkData(it.id, it.startTime)
            }
        }
    }
}
