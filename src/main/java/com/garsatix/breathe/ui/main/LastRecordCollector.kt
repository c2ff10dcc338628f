package com.garsatix.breathe.ui.main

import com.midevan.common.utils.EventBusUtils
import com.garsatix.breathe.audio.data.RecordInfo
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.utils.UserInfoUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class LastRecordCollector: FlowCollector<RecordInfo?> {
    override suspend fun emit(value: RecordInfo?) {
        if (value != null){
            // Date is formatted in the device's default time zone.
            UserInfoUtils.lastRecordTime = SimpleDateFormat("yyyy-MM-dd").format(Date(value.startTime))
        }
        // Posted even when value is null, so listeners hear about every emission.
        EventBusUtils.post(BarChart(0.0, 0L))
    }
}
