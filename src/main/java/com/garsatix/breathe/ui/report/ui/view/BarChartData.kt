/*
 * Holds a float dB value, a date string and a mutable type.
 */
package com.garsatix.breathe.ui.report.ui.view

data class BarChartData(val dB: Float, val date: String, var type: Int)
