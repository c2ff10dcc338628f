/*
 * Runs the record-event flow with params, sending errors to OnRecordEventErrorHandler and values
 * to OnRecordEventCollector.
 */
package com.garsatix.breathe.ui.recording.ui

import com.garsatix.breathe.http.LSHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class OnRecordEventLaunch(private val params: Map<String, Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // catch covers only upstream errors, so an exception thrown inside the collector escapes
        // invoke.
        LSHttp.onRecordEventFlow(params)
            .catch(OnRecordEventErrorHandler())
            .collect(OnRecordEventCollector())
    }
}
