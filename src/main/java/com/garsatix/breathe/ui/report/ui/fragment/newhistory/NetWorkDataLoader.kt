/*
 * Runs fetchNetWorkData inside a flow, routing exceptions to the error handler and payloads to a
 * new collector.
 */
package com.garsatix.breathe.ui.report.ui.fragment.newhistory

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal suspend fun NewTrendFragment.loadNetWorkData(params: Map<*, *>) {
    flow<Result<String>> {
        fetchNetWorkData(params)
    }.catch { e -> handleNetWorkDataError(e, this@loadNetWorkData) }.collect(NetWorkDataCollector(this))
}
