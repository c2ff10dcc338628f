/*
 * Single-method callback that receives a chosen point as a PointF.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.graphics.PointF

/**
 * 折现图上点选监听
 */
interface OnLineChartPointSelectListener {
    fun onSelect(point: PointF)
}
