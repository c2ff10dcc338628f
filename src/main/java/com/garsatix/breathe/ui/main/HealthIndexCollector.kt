/*
 * Receives each health index result from the flow built in healthIndexLaunch. A null value
 * schedules HealthIndexEmptyRetry to ask MainActivity again after the delay, and a present value
 * is stored in UserInfoUtils.
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.FlowCollector

class HealthIndexCollector(val activity: MainActivity) : FlowCollector<Result<HealthIndex?>> {
    override suspend fun emit(value: Result<HealthIndex?>) {
        // getOrNull also turns a failed Result into null, so a failure emitted here would take the
        // retry path too.
        val healthIndex = value.getOrNull()
        if (healthIndex == null) {
            LogUtils.write("healthindex 请求返回为空，3秒后重新申请")
            ThreadPool.runTaskDelay(3 * 1000, HealthIndexEmptyRetry(activity))
        } else {
            // Assigned before the log line so getHealthIndex_2() reports the new value, then
            // persisted with saveHealthIndex.
            UserInfoUtils.healthIndex = healthIndex
            LogUtils.write("healthindex 请求返回：${UserInfoUtils.healthIndex}")
            UserInfoUtils.saveHealthIndex(healthIndex)
        }
    }
}
