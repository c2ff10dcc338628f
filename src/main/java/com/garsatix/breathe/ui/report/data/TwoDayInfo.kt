/*
 * Pairs a required current DayInfo with a nullable previous one.
 */
package com.garsatix.breathe.ui.report.data

data class TwoDayInfo(val pre: DayInfo?, val cur: DayInfo)
