package com.garsatix.breathe.ui.report.ui.view

/**
 * 饼状图数据
 */
data class PieData(
    val title: String, // 标题
    val ratio: Float, // 饼图占比
    val bgColor: Int, // 饼图颜色
    val textColor: Int, // 标题颜色
)
