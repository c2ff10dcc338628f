/*
 * Read-only holder of a db value with an optional title, desc and isBitmap.
 */
package com.garsatix.breathe.ui.report.ui.view

data class LineData(
    val db: Float,
    val title: String = "",
    val desc: String = "",
    val isBitmap: Boolean = false
)
