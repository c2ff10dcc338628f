/*
 * Two HealthChild lists, kept apart as disturb and harm.
 */
package com.garsatix.breathe.ui.main

data class HealthIndex(
    val disturb: List<HealthChild>,
    val harm: List<HealthChild>
)
