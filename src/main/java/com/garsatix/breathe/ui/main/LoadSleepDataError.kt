/*
 * Logs a failed load of the last recording data, and for an HttpError with code -100 also posts an
 * empty BarChart(0.0, 0) on the EventBus to update the UI.
 */
package com.garsatix.breathe.ui.main

import com.midevan.common.utils.EventBusUtils
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI

internal fun loadSleepDataError(it: Throwable) {
    LSLogE("获取最后一次的录音数据:${it.message}")
    // Any other error, including other HttpError codes, is only logged.
    if (it is HttpError && it.code == -100) {
        LSLogI("直接更新UI")
        EventBusUtils.post(BarChart(0.0, 0))
    }
}
