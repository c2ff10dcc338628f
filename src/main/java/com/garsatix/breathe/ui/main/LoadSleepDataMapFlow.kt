/*
 * Wraps a Flow of BarChart lists as a Flow of chart maps; nothing runs until collect is called,
 * and each source item then passes through a LoadSleepDataMapCollector.
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.ui.report.ui.view.BarChartData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadSleepDataMapFlow(
    private val source: @kotlin.jvm.JvmSuppressWildcards Flow<@kotlin.jvm.JvmSuppressWildcards List<@kotlin.jvm.JvmSuppressWildcards BarChart>>,
    val activity: MainActivity,
) : Flow<Map<String, List<BarChartData>>> {
    override suspend fun collect(collector: FlowCollector<Map<String, List<BarChartData>>>) {
        // Passing this flow lets the collector reach activity for the conversion.
        source.collect(LoadSleepDataMapCollector(collector, this@LoadSleepDataMapFlow))
    }
}
