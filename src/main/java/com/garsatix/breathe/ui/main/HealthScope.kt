/*
 * Holds minValue and maxValue, each with its own comparison string, plus an indexValue.
 */
package com.garsatix.breathe.ui.main

data class HealthScope(
    val minComp: String,
    val minValue: Int,
    val maxComp: String,
    val maxValue: Int,
    val indexValue: Int
)
