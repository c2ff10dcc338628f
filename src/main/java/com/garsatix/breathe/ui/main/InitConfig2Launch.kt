package com.garsatix.breathe.ui.main

import com.garsatix.breathe.http.LSHttp
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 初始化配置的事件的executeTask.
 */
suspend fun initConfig2Launch(params: Map<*, *>, activity: MainActivity) {
    // Exceptions from the flow body go to initConfig2Error, so the collector only sees values that
    // were actually emitted.
    LSHttp.run {
        flow {
            InitConfig2Fetch(params as Map<String, Any>)(this)
        }.catch { e ->
            InitConfig2ErrorHandler(activity)(this, e)
        }.collect(InitConfig2Collector(activity))
    }
}
