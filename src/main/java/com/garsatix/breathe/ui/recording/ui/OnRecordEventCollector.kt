/*
 * Logs success for each record-event result that carries a value.
 */
package com.garsatix.breathe.ui.recording.ui

import com.garsatix.breathe.utils.LSLogI
import kotlinx.coroutines.flow.FlowCollector

internal class OnRecordEventCollector : FlowCollector<Result<String>> {
    override suspend fun emit(value: Result<String>) {
        // A failed Result gives null here, so this throws and the log is skipped.
        value.getOrNull()!!
        LSLogI("终止成功")
    }
}
