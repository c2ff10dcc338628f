/*
 * Runs a POST with params inside a flow, routing exceptions to ShowDialogLaunchError and the
 * emitted result to ShowDialogLaunchCollector, both acting on the activity.
 */
package com.garsatix.breathe.ui.mine.ui

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ShowDialogLaunch(
    private val params: MutableMap<String, Any>,
    private val activity: UserInfoActivity
) {
    suspend fun invokeSuspend() {
        val flow =
            flow { ShowDialogLaunchFlow(params).emitResult(this) }
                .catch { ShowDialogLaunchError(activity).emit(it) }
        flow.collect(ShowDialogLaunchCollector(activity))
    }
}
