/*
 * Holds a mutable db reading, a time value and a type that defaults to 1.
 */
package com.garsatix.breathe.ui.report.ui.view

data class BarChart(var db: Double, val time: Long, val type: Int = 1)
