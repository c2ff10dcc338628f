/*
 * Single-method callback that receives a scroll offset as a Float.
 */
package com.garsatix.breathe.ui.report.ui.view

/**
 * 监听折现图滑动偏移
 */
interface OnLineChartScrollChangeListener {
    fun onScroll(offset: Float)
}
