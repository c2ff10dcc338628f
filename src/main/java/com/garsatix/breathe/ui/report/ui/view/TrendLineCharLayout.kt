/*
 * Stacks one chart row per title group and keeps all rows in step. It registers itself as every
 * row's select, scroll and title listener, then pushes each event out to all rows, including the
 * row that raised it. showInfo turns day records into point series for each metric and raises each
 * row's maximum while building them. It then gives each row its series, time range and titles.
 * onSwitch maps nine outside switch numbers onto the eight rows, and the second row's two series
 * are toggled one at a time.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.garsatix.breathe.ui.report.data.DayInfo

/**
 * 趋势图内容
 *
 */
class TrendLineCharLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), OnLineChartPointSelectListener,
    OnLineChartScrollChangeListener, OnLienCartTitleChangeListener {

    /**
     * Filled once in init in the same order as titles, so views[n] belongs to titles[n].
     */
    private val views = mutableListOf<TrendLineChartView>() // 多个折线图view

    /**
     * Eight rows. Rows 1 and 2 hold two titles because their charts draw two series; every other
     * row holds one.
     */
    private val titles = arrayOf(//趋势图的title
        arrayOf("\u77e5\u4e86\u6307\u6570"),
        arrayOf("\u6270\u7720\u6307\u6570", "\u5371\u5bb3\u6307\u6570"),
        arrayOf("\u6700\u5927\u5206\u8d1d", "\u5e73\u5747\u5206\u8d1d"),
        arrayOf("\u6253\u9f3e\u6b21\u6570"),
        arrayOf("\u9f3e\u7761\u6bd4\u4f8b"),
        arrayOf("\u618b\u6c14\u6307\u6570"),
        arrayOf("\u6700\u957f\u618b\u6c14\u65f6\u95f4"),
        arrayOf("\u7d2f\u8ba1\u618b\u6c14\u65f6\u95f4")
    )

    init {
        orientation = VERTICAL
        for (strings in titles) {
            val item = TrendLineChartView(context)
            item.setOnLineChartPointSelectListener(this)
            item.setOnLineChartScrollChangeListener(this)
            item.setOnLienCartTitleChangeListener(this)
            item.setTitle(strings)
            views.add(item)
            addView(item)
        }
    }


    /**
     * Sends a selected point to every row so the selection lines up across all charts.
     */
    override fun onSelect(point: PointF) {
        for (item in views) {
            item.setSelect(point)
        }
    }

    /**
     * Sets the same horizontal offset on every row, and each row also clears its selection.
     */
    override fun onScroll(offset: Float) {
        for (item in views) {
            item.setOffsetX(offset)
        }
    }

    /**
     *
     * @param index 1-9
     */
    fun onSwitch(index: Int, isCheck: Boolean) {
        val i = index - 1
        // Switch numbers run 1 to 9, but there are only eight rows. Switch 1 drives row 0.
        // Switches 2 and 3 reach the else branch as i = 1 and 2, so they toggle series 0 and 1 of
        // row 1. A switch n from 4 to 9 shows or hides row n-2 as a whole; for example, switch 4
        // drives row 2 and switch 9 drives row 7.
        when {
            i == 0 -> {
                views[i].visibility = if (isCheck) {
                    VISIBLE
                } else {
                    GONE
                }
            }
            i > 2 -> {
                views[i - 1].visibility = if (isCheck) {
                    VISIBLE
                } else {
                    GONE
                }
            }
            else -> {
                // 扰眠指数和危害指数
                views[1].show(i - 1, isCheck)
            }
        }
    }

    /**
     * 显示折线图
     */
    fun showInfo(start: String, end: String, result: List<DayInfo>) {
        // With no records, every row still gets its time range and titles, plus an empty series
        // that replaces any earlier points.
        if (result.isEmpty()) { // 没有数据
            views.forEachIndexed { index, it ->
                it.setTime(start, end)
                it.setTitle(titles[index])
                it.setChart(false, listOf())
            }

        } else {
            val llData1 = mutableListOf<LineData>()// 扰眠指数
            val llData2 = mutableListOf<LineData>()// 危害指数
            val llData3 = mutableListOf<LineData>()
            val llData4 = mutableListOf<LineData>()
            val llData5 = mutableListOf<LineData>()
            val llData6 = mutableListOf<LineData>()
            val llData7 = mutableListOf<LineData>()
            val llData8 = mutableListOf<LineData>()
            val llData9 = mutableListOf<LineData>()// 知了指数
            val llData10 = mutableListOf<LineData>()// 累计呼吸暂停

            for (it in result) {
                // Keeps the text before the first space of the start time, or all of it when there
                // is no space, as the point's x label.
                val timeStart = it.starttime.split(" ")[0]
                // Every point carries a flag that is true when the record's intervene count is
                // above zero.
                llData9.add(LineData(it.synthesiz.toFloat(), timeStart, "\u77e5\u4e86\u6307\u6570:\n", it.intervene > 0))
                views[0].maxValue(it.synthesiz.toFloat())
                // 扰眠指数
                llData1.add(LineData(it.disturb.toFloat(), timeStart, "\u6270\u7720\u6307\u6570:\n", it.intervene > 0))
                // The second series of a row gets an empty x label and leaves labelling to the
                // first series.
                llData2.add(LineData(it.lesionlevel.toFloat(), "", "\u5371\u5bb3\u6307\u6570:\n", it.intervene > 0))
                // Both series feed the same row maximum, so the scale fits whichever value is
                // larger.
                views[1].maxValue(it.disturb.toFloat())
                views[1].maxValue(it.lesionlevel.toFloat())

                llData3.add(LineData(it.maxdb.toFloat(), timeStart, "\u6700\u5927\u5206\u8d1d(dB):\n", it.intervene > 0))
                llData4.add(LineData(it.avgdb.toFloat(), "", "\u5e73\u5747\u5206\u8d1d(dB):\n", it.intervene > 0))
                views[2].maxValue(it.maxdb.toFloat())

                // 打呼次数
                llData5.add(LineData(it.snoretimes.toFloat(), timeStart, "\u6253\u547c\u6b21\u6570(\u6b21):\n", it.intervene > 0))
                views[3].maxValue(it.snoretimes.toFloat())

                //鼾睡比例
                val compon = (it.snoretime.toFloat() / it.sumtime) * 100
                // Snore time as a percentage of total time; for example, 1800 out of 7200 gives
                // 25.
                llData6.add(LineData(compon, timeStart, "\u9f3e\u7761\u6bd4\u4f8b(%):\n", it.intervene > 0))
                views[4].maxValue(compon)

                //憋气指数
                llData7.add(LineData(it.apneatimes.toFloat(), timeStart, "\u547c\u5438\u6682\u505c\u6b21\u6570(\u6b21):\n", it.intervene > 0))
                views[5].maxValue(it.apneatimes.toFloat())

                // The value is divided by 1000 both for the point and for the maximum; for
                // example, 45000 becomes 45.0.
                llData8.add(LineData(it.maxapnea / 1000f, timeStart, "\u6700\u957f\u547c\u5438\u6682\u505c(\u79d2):\n", it.intervene > 0))
                views[6].maxValue(it.maxapnea / 1000f)
                llData10.add(LineData(it.sumapnea / 1000f, timeStart, "\u7d2f\u8ba1\u547c\u5438\u6682\u505c(\u79d2):\n", it.intervene > 0))
                views[7].maxValue(it.sumapnea / 1000f)
            }
            // Row order here must match titles, and rows 1 and 2 are the two that receive two
            // series.
            setInfo(0, start, end, llData9)
            setInfo(1, start, end, llData1, llData2)
            setInfo(2, start, end, llData3, llData4)
            setInfo(3, start, end, llData5)
            setInfo(4, start, end, llData6)
            setInfo(5, start, end, llData7)
            setInfo(6, start, end, llData8)
            setInfo(7, start, end, llData10)
        }
    }

    private fun test() {
        views.forEachIndexed { index, item ->
            val p1 = mutableListOf<LineData>()
            val p2 = mutableListOf<LineData>()
            for (i in 0 until 50) {
                val isIntervene = i == 10 || i == 5
                p1.add(
                    LineData(
                        (Math.random() * (20 + 10) + Math.random() * (20 + 20)).toFloat(), "2020-10-06",
                        titles[index][0] + ":", isIntervene
                    )
                )
                if (index == 1 || index == 2) {
                    p2.add(
                        LineData(
                            (Math.random() * (20 + 10) + Math.random() * (20 + 20)).toFloat(), "",
                            titles[index][1] + ":", isIntervene
                        )
                    )
                }
            }
            item.setChart(index == 1, p1, p2)
        }
    }

    private fun setInfo(
        index: Int,
        start: String,
        end: String,
        vararg result: List<LineData>
    ) {
        views[index].setTime(start, end)
        views[index].setTitle(titles[index])
        // Rows 1 and 2 keep copies of their data, so show can restore a series after it was
        // hidden. A single series is paired with an empty second list.
        views[index].setChart(index in 1..2, result[0], if (result.size > 1) result[1] else listOf())
    }

    /**
     * Passes a start and end title change from any row to all rows.
     */
    override fun onTitleChange(startTitle: String, endTitle: String) {
        for (item in views) {
            item.setTime(startTitle, endTitle)
        }
    }


}
