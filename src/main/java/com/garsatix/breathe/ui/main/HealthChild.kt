/*
 * Pairs an integer calctype with a list of HealthScope ranges.
 */
package com.garsatix.breathe.ui.main

data class HealthChild(
    val calctype: Int,
    val scope: List<HealthScope>
)
