/*
 * Groups a level's BarChart points with their drawing rects and points, each stored by SparseArray
 * index, plus the content width.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.graphics.PointF
import android.graphics.RectF
import android.util.SparseArray

data class BarChartLevel(
    //左侧点数据集合
    var data: MutableList<BarChart> = mutableListOf(),
    //每段点绘制的Rect
    var  rectF: SparseArray<RectF> = SparseArray(),
    //每段点
    var  pointF: SparseArray<PointF> = SparseArray(),
    //每段宽度
    var contentWidth: Float = 0f,
)
