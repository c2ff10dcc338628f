package com.garsatix.breathe.ui.main

import com.garsatix.breathe.http.LSHttp
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 初始化配置的事件的executeTask.
 */
suspend fun healthIndexLaunch(params: Map<*, *>, activity: MainActivity) {
    // Exceptions from the flow body go to HealthIndexErrorHandler, so the collector only sees
    // values that were actually emitted.
    LSHttp.run {
        flow {
            HealthIndexFetch(params as Map<String, Any>)(this)
        }.catch { e ->
            HealthIndexErrorHandler(activity)(this, e)
        }.collect(HealthIndexCollector(activity))
    }
}
