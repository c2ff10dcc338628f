package com.garsatix.breathe.ui.report.ui.view

/**
 * 饼图数据
 */
data class CircleData(val ratio: Float, val bgColor: Int, val textColor: Int)
