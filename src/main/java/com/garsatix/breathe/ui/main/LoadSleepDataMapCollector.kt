/*
 * Downstream step of LoadSleepDataMapFlow: each BarChart list from the source is logged by size,
 * converted by the activity's covertBarChart with 1800, and passed on to the wrapped collector.
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.ui.report.ui.view.BarChartData
import com.garsatix.breathe.utils.LSLogE
import kotlinx.coroutines.flow.FlowCollector

internal class LoadSleepDataMapCollector(
    private val collector: @kotlin.jvm.JvmSuppressWildcards FlowCollector<@kotlin.jvm.JvmSuppressWildcards Map<String, List<BarChartData>>>,
    private val outer: LoadSleepDataMapFlow,
) : FlowCollector<List<BarChart>> {
    override suspend fun emit(value: List<BarChart>) {
        val it = value
        LSLogE("last bar chart  size:${it.size}")
        // A new map is built for each emission, so a map already handed on is never changed by a
        // later one.
        collector.emit(
            mutableMapOf<String, List<BarChartData>>().apply {
                // The map holds only the key "h"; an empty source list still yields an entry,
                // holding whatever covertBarChart returns for it.
                this["h"] = outer.activity.covertBarChart(it, 1800)
            }
        )
    }
}
