/*
 * A single chart row with one or two titles, start and end time labels, and one line chart that
 * can draw up to two series. setChart hands the series to the chart and, when asked, keeps private
 * copies. show later uses those copies to hide or restore one series while keeping the current
 * selection, and it hides the whole row once both series are off.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.garsatix.breathe.R
import kotlinx.android.synthetic.main.trend_line_chart_layout.view.*
import kotlin.math.max

/**
 * 趋势折线图
 */
class TrendLineChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {


    private var data1 = mutableListOf<LineData>()
    private var data2 = mutableListOf<LineData>()
    /**
     * Which of the two series is switched on; both start switched on.
     */
    private val showArray = booleanArrayOf(true, true)

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.trend_line_chart_layout, this)
    }

    fun setTitle(titles: Array<String>) {
        txtTitle1.text = titles[0]
        // The second title is shown only for a two-entry array, and its text is set only then.
        txtTitle2.visibility = if (titles.size == 2) {
            VISIBLE
        } else {
            GONE
        }
        if (txtTitle2.visibility == VISIBLE) {
            txtTitle2.text = titles[1]
        }
    }

    fun setTime(start: String, end: String) {
        txtStartTime.text = start
        txtEndTime.text = end
    }

    fun setChart(isSave: Boolean = false, vararg list: List<LineData>) {
        linChart.data1 = list[0]
        // Passing a single list clears the second series.
        linChart.data2 = if (list.size == 2) {
            list[1]
        } else {
            listOf()
        }
        // The saved copies are cleared on every call, so a row set without isSave has nothing for
        // show to restore.
        data1.clear()
        data2.clear()
        if (isSave) {
            data1.addAll(list[0])
            data2.addAll(list[1])
        }


    }

    // 设置选中
    fun setOnLineChartPointSelectListener(listener: OnLineChartPointSelectListener) {
        linChart.listener = listener
    }

    // 设置滚动
    fun setOnLineChartScrollChangeListener(listener: OnLineChartScrollChangeListener) {
        linChart.onScrollChangeListener = listener
    }

    // 设置标题变化
    fun setOnLienCartTitleChangeListener(listener: OnLienCartTitleChangeListener) {
        linChart.onLienCartTitleChangeListener = listener
    }


    // 设置选中
    fun setSelect(point: PointF) {
        linChart.selectPoint.set(point)
        linChart.postInvalidate() // 更新界面显示
    }

    //设置滚动x轴的距离
    fun setOffsetX(offset: Float) {
        // Scrolling resets the selection to (0, 0) before applying the new offset, and
        // postInvalidate schedules the redraw.
        linChart.selectPoint.set(0f, 0f)
        linChart.offsetX = offset
        linChart.postInvalidate()
    }


    /**
     * @param position 0/1 对应数据的第几条
     */
    fun show(position: Int, isCheck: Boolean) {
        showArray[position] = isCheck
        // The selected point is copied before the series are replaced and set back afterwards, so
        // toggling a series keeps the selection.
        val p = PointF(linChart.selectPoint.x, linChart.selectPoint.y)
        when (position) {
            0 -> {
                if (isCheck) {
                    linChart.data1 = data1
                } else {
                    linChart.data1 = listOf()
                }
                linChart.data2 = linChart.data2
            }
            1 -> {
                linChart.data1 = linChart.data1
                if (isCheck) {
                    linChart.data2 = data2
                } else {
                    linChart.data2 = listOf()
                }
            }
        }
        setSelect(p)
        // The row hides only when both series are off. Hiding series 0 and then series 1 hides it,
        // and turning either back on shows it again.
        visibility = if (!showArray[0] && !showArray[1]) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    // 设置最大值
    fun maxValue(value: Float) {
        // Keeps the largest value plus 10 seen so far and never lowers it; for example, a maximum
        // of 50 and a value of 45 gives 55. Nothing here resets it between data loads.
        linChart.maxValue = max(linChart.maxValue, value + 10)
    }




}
