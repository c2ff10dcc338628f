/*
 * Runs the day-report request and sends each outcome on. A success goes to NetworkResultCollector
 * along with the local record id and start time. A failure is handled inside catch, so nothing is
 * collected or stored.
 */
package com.garsatix.breathe.ui.main

import androidx.lifecycle.lifecycleScope

import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogI

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

internal suspend fun MainActivity.loadNetworkLaunchBlock(
    map: Map<String, Any>,
    id: Long,
    startTime: Long
) {
    networkPostFlow(map).catch {
        if (it is HttpError) {
            // For an HttpError with code 1, networkPostFlow has already posted LSHttpFlow1Callback
            // to the UI thread, so here it is only logged.
            if (it.code == 1) {
                LSLogI(it.toString())
            } else {
                it.message!!
                // The toast runs in the activity's lifecycleScope, so it is dropped if the
                // activity has been destroyed.
                this@loadNetworkLaunchBlock.lifecycleScope.launch {
                    showNetworkError(
                        this@loadNetworkLaunchBlock
                    )
                }
            }
        } else {
            // Any other exception is passed to LSHttp.handleEx and then gets the same toast.
            LSHttp.handleEx(it)
            this@loadNetworkLaunchBlock.lifecycleScope.launch { showNetworkError(this@loadNetworkLaunchBlock) }
        }
    }.collect(NetworkResultCollector(this, id, startTime))
}

/**
 * The last report could not be fetched: the user is told so.
 */
internal fun showNetworkError(activity: MainActivity) {
    activity.showToast("网络异常，报告加载失败")
}
