/*
 * Forwards every Result that LSHttp.flow1 emits for the given params into the caller's collector.
 */
package com.garsatix.breathe.ui.recording.ui

import com.garsatix.breathe.http.LSHttp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Result<String>>.postRecordingEvent(params: Map<String, Any>) {
    emitAll(LSHttp.flow1<String>(params))
}
