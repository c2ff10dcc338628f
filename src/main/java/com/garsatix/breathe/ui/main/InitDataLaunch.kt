/*
 * Runs the request as a flow: requestData emits the parsed result, errors go to handleRequestError
 * without emitting anything, and UpdateCheckCollector consumes each success.
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.http.LSHttp
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 版本检测的事件的executeTask.
 */
suspend fun initDataLaunch(params: Map<*, *>, activity: MainActivity) {
    LSHttp.run {
        flow {
            requestData(params)
        }.catch { e ->
            handleRequestError(e)
        }.collect(UpdateCheckCollector(activity))
    }
}
