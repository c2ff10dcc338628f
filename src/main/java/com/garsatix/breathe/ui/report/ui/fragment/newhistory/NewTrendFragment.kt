/*
 * Shows per-day trend data for a selectable week or month as nine line charts, arranged in three
 * groups of three with tab switching inside each group. The fields startTime and endTime hold the
 * active range as "yyyy-MM-dd" strings, and biaoji holds the mode ("zhou" or "yue"). The mode
 * buttons and the previous/next buttons update these fields and the header text1, then call
 * getNetWorkData. That call sends the range to LSHttp and passes the List<NewDayInfo> it gets back
 * to onInitChartView. onInitChartView splits each record into per-metric arrays, and each
 * onInitTop*Chart builder then sets its min/mid labels, configures its chart with onSetChartView,
 * attaches a LineChartMarkView and sets the data last.
 */
package com.garsatix.breathe.ui.report.ui.fragment.newhistory

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimeSleepPickerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.report.data.NewDayInfo
import com.garsatix.breathe.ui.report.ui.fragment.newhistory.makerview.LineChartMarkView
import com.garsatix.breathe.utils.TimeUtil
import com.garsatix.breathe.utils.UserInfoUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.report_new_trend_fragment.*

class NewTrendFragment : BaseFragment() {
    private lateinit var pvTime: TimeSleepPickerView
    // This fraction of a chart's maximum is how far the second, undecorated data set is shifted
    // down in onSetChartData. For example, a maximum of 80 shifts every point by 6.4.
    val rote = 0.08f
    // View alpha applied to every chart after its data is set. The whole chart view is drawn at
    // 70% opacity, not just the lines.
    val alpha = 0.7f
    // Start of the requested range, sent as "startdate". startTime and endTime are rewritten
    // together by every navigation handler before getNetWorkData reads them.
    var startTime = ""
    var endTime = ""
    // Range mode: "zhou" means week navigation and "yue" means month navigation. The previous/next
    // handlers branch on this, and the mode buttons compare against it so that re-tapping the
    // active mode does nothing.
    var biaoji: String = "zhou"
    override fun getLayoutId() = R.layout.report_new_trend_fragment

    // Starts in week mode using the pair returned by TimeUtil.getDangZhouData. Element 0 is the
    // range start and element 1 is the range end, and both feed the header and the request
    // strings. Every listener registered here ends by refetching through getNetWorkData, except
    // when a mode button is tapped while its mode is already active.
    override fun initView() {
        val benzhou = TimeUtil.getDangZhouData()
        text1.text = "${TimeUtil.getTimeString(benzhou[0], "yyyy年MM月dd日")}-${
            TimeUtil.getTimeString(
                benzhou[1], "MM月dd日"
            )
        }"
        // These initial values are what the first getNetWorkData call in initData sends, so
        // initView must run before initData.
        startTime = TimeUtil.getTimeString(benzhou[0], "yyyy-MM-dd")
        endTime = TimeUtil.getTimeString(benzhou[1], "yyyy-MM-dd")
        anzhou.setOnClickListener {
            // The guard skips a recolor and refetch when week mode is already selected. Switching
            // back always resets to the benzhou range captured at init time, not to whichever week
            // was being browsed.
            if (biaoji != "zhou") {
                anzhou.setTextColor(resources.getColor(R.color.white))
                anyue.setTextColor(resources.getColor(R.color.weixuanzhong))
                text1.text = "${TimeUtil.getTimeString(benzhou[0], "yyyy年MM月dd日")}-${
                    TimeUtil.getTimeString(
                        benzhou[1], "MM月dd日"
                    )
                }"
                startTime = TimeUtil.getTimeString(benzhou[0], "yyyy-MM-dd")
                endTime = TimeUtil.getTimeString(benzhou[1], "yyyy-MM-dd")
                biaoji = "zhou"
                getNetWorkData()
            }
        }
        // Month mode always starts from the month produced by TimeUtil.getTimeString("yyyy年MM月").
        // The range runs from day 01 to the last actual day of that month.
        anyue.setOnClickListener {
            if (biaoji != "yue") {
                anyue.setTextColor(resources.getColor(R.color.white))
                anzhou.setTextColor(resources.getColor(R.color.weixuanzhong))
                // The header text is written first and then re-parsed into "yyyy-MM". In month
                // mode text1 is the only place the current month is stored.
                text1.text = TimeUtil.getTimeString("yyyy年MM月")
                val stringDate2Str =
                    TimeUtil.stringDate2Str(text1.text.toString(), "yyyy年MM月", "yyyy-MM")
                // The suffix is the last day of the current month, taking its year into account.
                val zuihouyitian = lastDaySuffix(Date())
                startTime = "$stringDate2Str-01"
                // zuihouyitian already carries the leading "-", so this yields the month's last
                // day as "yyyy-MM-dd".
                endTime = "$stringDate2Str$zuihouyitian"
                biaoji = "yue"
                getNetWorkData()
            }
        }
        // In week mode the range moves back using the current start. In month mode the month is
        // parsed from the header text, so text1 must hold a "yyyy年MM月" string whenever biaoji is
        // "yue".
        shangyizhou.setOnClickListener {
            if (biaoji == "zhou") {
                // The new end is the value TimeUtil.getOldDate gives for offset -1 applied to the
                // old start. The new start is then derived from that new end with offset -6, so
                // the two steps must run in this order.
                val startOld =
                    TimeUtil.getOldDate(-1, "yyyy-MM-dd", startTime)
                endTime = TimeUtil.getTimeString(startOld, "yyyy-MM-dd")
                val endOld = TimeUtil.getOldDate(-6, "yyyy-MM-dd", endTime)
                startTime = TimeUtil.getTimeString(endOld, "yyyy-MM-dd")
                text1.text =
                    "${TimeUtil.getTimeString(endOld, "yyyy年MM月dd日")}-${
                        TimeUtil.getTimeString(
                            startOld, "MM月dd日"
                        )
                    }"
            } else {
                // Month navigation reads the month from the displayed header rather than from
                // startTime. The header is then rewritten with the result, so the next tap
                // continues from the new month.
                val startOld =
                    TimeUtil.getNextMonth(-1, "yyyy年MM月", text1.text.toString())
                text1.text = TimeUtil.getTimeString(startOld, "yyyy年MM月")
                val yearMonth = TimeUtil.getTimeString(startOld, "yyyy-MM")
                // The last day is looked up from startOld, so the year is taken into account.
                val zuihouyitian = lastDaySuffix(startOld)
                startTime = "$yearMonth-01"
                endTime = "$yearMonth$zuihouyitian"

            }
            // Unlike the mode buttons, previous/next always refetch, even if the range string did
            // not change.
            getNetWorkData()
        }
        // Mirrors the previous handler in reverse. The new start comes from the old end with
        // offset 1, and the new end comes from the new start with offset 6.
        xiayizhou.setOnClickListener {
            if (biaoji == "zhou") {
                // The new start must be assigned to startTime before the next call, because that
                // call reads startTime to compute the end.
                val startOld = TimeUtil.getOldDate(1, "yyyy-MM-dd", endTime)
                startTime = TimeUtil.getTimeString(startOld, "yyyy-MM-dd")
                val endOld = TimeUtil.getOldDate(6, "yyyy-MM-dd", startTime)
                endTime = TimeUtil.getTimeString(endOld, "yyyy-MM-dd")
                text1.text =
                    "${TimeUtil.getTimeString(startOld, "yyyy年MM月dd日")}-${
                        TimeUtil.getTimeString(
                            endOld, "MM月dd日"
                        )
                    }"
            } else {
                // Same month step as the previous handler but with offset 1. The last day is again
                // taken from the resulting Date, so month length and leap years follow that month.
                val startOld = TimeUtil.getNextMonth(1, "yyyy年MM月", text1.text.toString())
                text1.text = TimeUtil.getTimeString(startOld, "yyyy年MM月")
                val yearMonth = TimeUtil.getTimeString(startOld, "yyyy-MM")
                val zuihouyitian = lastDaySuffix(startOld)
                startTime = "$yearMonth-01"
                endTime = "$yearMonth$zuihouyitian"
            }
            getNetWorkData()
        }
    }


    // Tab listeners for the three chart groups are registered before the first request, then the
    // range set in initView is fetched.
    override fun initData() {
        onInitOne()
        onInitTwo()
        onInitThree()
        getNetWorkData()

    }

    private fun initTimeValue() {
        val curDate = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        //设置日历的默认时间为当前时间减去30天
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.add(
            Calendar.DATE,
            -30
        )
        val lastDate = dateFormat.format(calendar.time)
        endTime = curDate
        startTime = lastDate
        var setrqReturn =
            calendar[Calendar.YEAR].toString() + "年" + (calendar[Calendar.MONTH] + 1) + "月" + calendar[Calendar.DATE] + "日" + "-"
        val calendar1 = Calendar.getInstance()
        calendar1.time = Date()
        setrqReturn += (calendar1[Calendar.MONTH] + 1).toString() + "月" + calendar1[Calendar.DATE] + "日" //结束时间
        text1.text = setrqReturn
    }

    // Used only when the response is empty. It writes the requested range strings into all
    // eighteen start/end labels. With data present, each builder instead writes the first record's
    // starttime and the last record's endtime.
    fun setTime(starttime: String, endtime: String) {
        tv_topOne_startTime.text = starttime
        tv_topOne_endTime.text = endtime
        tv_topTwo_startTime.text = starttime
        tv_topTwo_endTime.text = endtime
        tv_topThree_startTime.text = starttime
        tv_topThree_endTime.text = endtime
        tv_cpOne_startTime.text = starttime
        tv_cpOne_endTime.text = endtime
        tv_cpTwo_startTime.text = starttime
        tv_cpTwo_endTime.text = endtime
        tv_cpThree_startTime.text = starttime
        tv_cpThree_endTime.text = endtime
        tv_bpOne_startTime.text = starttime
        tv_bpOne_endTime.text = endtime
        tv_bpTwo_startTime.text = starttime
        tv_bpTwo_endTime.text = endtime
        tv_bpThree_startTime.text = starttime
        tv_bpThree_endTime.text = endtime
    }

    /**
     * 最上层表格按钮点击事件控制
     */
    private fun onInitOne() {
        // Each group behaves like a three-way tab. The tapped tab shows its underline and white
        // text and reveals its container, while the other two are hidden with GONE so they take no
        // layout space.
        ll_one.setOnClickListener {
            tv_one_line.visibility = View.VISIBLE
            tv_two_line.visibility = View.GONE
            tv_three_line.visibility = View.GONE
            tv_one.setTextColor(resources.getColor(R.color.white))
            tv_two.setTextColor(resources.getColor(R.color.color_7983B5))
            tv_three.setTextColor(resources.getColor(R.color.color_7983B5))
            rl_top_one_view.visibility = View.VISIBLE
            rl_top_two_view.visibility = View.GONE
            rl_top_threeview.visibility = View.GONE
        }
        ll_two.setOnClickListener {
            tv_one_line.visibility = View.GONE
            tv_two_line.visibility = View.VISIBLE
            tv_three_line.visibility = View.GONE
            tv_one.setTextColor(resources.getColor(R.color.color_7983B5))
            tv_two.setTextColor(resources.getColor(R.color.white))
            tv_three.setTextColor(resources.getColor(R.color.color_7983B5))
            rl_top_one_view.visibility = View.GONE
            rl_top_threeview.visibility = View.GONE
            rl_top_two_view.visibility = View.VISIBLE
        }
        ll_three.setOnClickListener {
            tv_one_line.visibility = View.GONE
            tv_two_line.visibility = View.GONE
            tv_three_line.visibility = View.VISIBLE
            tv_one.setTextColor(resources.getColor(R.color.color_7983B5))
            tv_two.setTextColor(resources.getColor(R.color.color_7983B5))
            tv_three.setTextColor(resources.getColor(R.color.white))
            rl_top_one_view.visibility = View.GONE
            rl_top_two_view.visibility = View.GONE
            rl_top_threeview.visibility = View.VISIBLE
        }
    }

    /**
     * 中间表格按钮点击事件控制
     */
    private fun onInitTwo() {
        // The middle group follows the same tab pattern, with one extra view that belongs only to
        // its first tab.
        ll_four.setOnClickListener {
            tv_four_line.visibility = View.VISIBLE
            tv_five_line.visibility = View.GONE
            tv_six_line.visibility = View.GONE
            tv_four.setTextColor(resources.getColor(R.color.white))
            tv_five.setTextColor(resources.getColor(R.color.color_7983B5))
            tv_six.setTextColor(resources.getColor(R.color.color_7983B5))
            rl_center_one_view.visibility = View.VISIBLE
            // biaozhunLine is visible only while the first middle tab (cp_chart_one's container)
            // is shown, and the other two middle tabs hide it.
            biaozhunLine.visibility = View.VISIBLE
            rl_center_two_view.visibility = View.GONE
            rl_center_three_view.visibility = View.GONE
        }
        ll_five.setOnClickListener {
            tv_four_line.visibility = View.GONE
            tv_five_line.visibility = View.VISIBLE
            tv_six_line.visibility = View.GONE
            tv_four.setTextColor(resources.getColor(R.color.color_7983B5))
            tv_five.setTextColor(resources.getColor(R.color.white))
            tv_six.setTextColor(resources.getColor(R.color.color_7983B5))
            rl_center_one_view.visibility = View.GONE
            biaozhunLine.visibility = View.GONE
            rl_center_two_view.visibility = View.VISIBLE
            rl_center_three_view.visibility = View.GONE
        }
        ll_six.setOnClickListener {
            tv_four_line.visibility = View.GONE
            tv_five_line.visibility = View.GONE
            tv_six_line.visibility = View.VISIBLE
            tv_four.setTextColor(resources.getColor(R.color.color_7983B5))
            tv_five.setTextColor(resources.getColor(R.color.color_7983B5))
            tv_six.setTextColor(resources.getColor(R.color.white))
            rl_center_one_view.visibility = View.GONE
            biaozhunLine.visibility = View.GONE
            rl_center_two_view.visibility = View.GONE
            rl_center_three_view.visibility = View.VISIBLE
        }
    }

    /**
     * 最下方表格按钮点击事件控制
     */
    private fun onInitThree() {
        // The bottom group uses the same pattern for the three bp charts, with no extra views.
        ll_seven.setOnClickListener {
            tv_seven_line.visibility = View.VISIBLE
            tv_eight_line.visibility = View.GONE
            tv_nine_line.visibility = View.GONE
            tv_seven.setTextColor(resources.getColor(R.color.white))
            tv_eight.setTextColor(resources.getColor(R.color.color_7983B5))
            tv_nine.setTextColor(resources.getColor(R.color.color_7983B5))
            rl_bottom_one_view.visibility = View.VISIBLE
            rl_bottom_two_view.visibility = View.GONE
            rl_bottom_three_view.visibility = View.GONE
        }
        ll_eight.setOnClickListener {
            tv_seven_line.visibility = View.GONE
            tv_eight_line.visibility = View.VISIBLE
            tv_nine_line.visibility = View.GONE
            tv_seven.setTextColor(resources.getColor(R.color.color_7983B5))
            tv_eight.setTextColor(resources.getColor(R.color.white))
            tv_nine.setTextColor(resources.getColor(R.color.color_7983B5))
            rl_bottom_one_view.visibility = View.GONE
            rl_bottom_two_view.visibility = View.VISIBLE
            rl_bottom_three_view.visibility = View.GONE
        }
        ll_nine.setOnClickListener {
            tv_seven_line.visibility = View.GONE
            tv_eight_line.visibility = View.GONE
            tv_nine_line.visibility = View.VISIBLE
            tv_seven.setTextColor(resources.getColor(R.color.color_7983B5))
            tv_eight.setTextColor(resources.getColor(R.color.color_7983B5))
            tv_nine.setTextColor(resources.getColor(R.color.white))
            rl_bottom_one_view.visibility = View.GONE
            rl_bottom_two_view.visibility = View.GONE
            rl_bottom_three_view.visibility = View.VISIBLE
        }
    }

    private fun initTimePicker() {
        pvTime =
            TimePickerBuilder(
                context
            ) { date: Date?, _: View? ->
                val content = date!!.time
                val dateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(content.toLong()))
                val sequence1 = dateTime.subSequence(0, 7)
                startTime = "$sequence1-01"
                endTime = "${sequence1}-31"
                if (startTime.startsWith("2020-")) {
                    this.initTimeValue()
                } else {
                    val year = endTime.substring(0, 4)
                    val month = endTime.substring(5, 7)
                    text1.text = "$year" + "年" + "$month" + "月"
                }
                getNetWorkData()
            }
                .setTimeSelectChangeListener {
                    Log.i(
                        "pvTime",
                        "onTimeSelectChanged"
                    )
                }
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .setItemVisibleCount(8)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build()
        val mDialog = pvTime.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            dialogWindow?.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow?.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow?.setDimAmount(0.3f)
        }
    }

    // Builds the request from the current startTime/endTime pair, so callers must update both
    // fields before calling. The response callback redraws all nine charts at once.
    private fun getNetWorkData() {
        Log.i("tongjimokuai", "startTime = $startTime")
        Log.i("tongjimokuai", "endTime = $endTime")
        // The session id is converted with toString(), so a null from UserInfoUtils would be sent
        // as the text "null".
        val map = mapOf(
            "fun" to "search",
            "startdate" to startTime,
            "enddate" to endTime,
            "sessionid" to UserInfoUtils.getSessionId().toString()
        )
        // The request is tied to the fragment's lifecycleScope. The callback receives the parsed
        // list and hands it straight to onInitChartView.
        LSHttp.request<List<NewDayInfo>>(lifecycleScope, map) { dayInfo ->
            onInitChartView(dayInfo)
        }
    }

    // Converts each NewDayInfo into one value per metric, indexed by position in the list. Index i
    // in every array is the same day, and it becomes the x position i on every chart.
    fun onInitChartView(dayInfo: List<NewDayInfo>) {
        // An empty response clears every chart and sets the range labels to the requested range.
        if (dayInfo.isNotEmpty()) {
            val maxh10 = Array<Int>(dayInfo.size) { 0 }
            val disturbs = Array<Float>(dayInfo.size) { 0f }
            val maxDbs = Array<Int>(dayInfo.size) { 0 }
            val maxDbsFloat = Array<Float>(dayInfo.size) { 0f }
            val avgdbsFloat = Array<Float>(dayInfo.size) { 0f }
            val snoringTimes = Array<Int>(dayInfo.size) { 0 }
            val snoringProportion = Array<Float>(dayInfo.size) { 0f }
            val apnoaTimes = Array<Int>(dayInfo.size) { 0 }
            val maxTime = Array<Long>(dayInfo.size) { 0 }
            val sumTime = Array<Long>(dayInfo.size) { 0 }
            // Each record fills slot index of all ten arrays, so every chart gets the same number
            // of points as dayInfo has entries.
            for (index in dayInfo.indices) {
                val info = dayInfo[index]
                maxh10[index] = info.synthesiz
                disturbs[index] = info.disturb
                maxDbs[index] = info.lesionlevel
                avgdbsFloat[index] = info.avgdb
                maxDbsFloat[index] = info.maxdb
                snoringTimes[index] = info.snoretimes
                // Snoring share as a percentage, for example snoretime 1,800 of sumtime 7,200
                // gives 25.0. In Float arithmetic a sumtime of 0 yields NaN (0/0) or Infinity
                // rather than throwing.
                snoringProportion[index] =
                    (info.snoretime.toFloat() / info.sumtime.toFloat()) * 100f
                apnoaTimes[index] = info.apneatimes
                // Integer division by 1000 truncates, so 12,500 becomes 12 and 999 becomes 0.
                maxTime[index] = info.maxapnea / 1000L
                sumTime[index] = info.sumapnea / 1000L
            }
            // The number passed to each builder (1 to 9) selects its axis formatter and marker
            // mode. Charts 1 to 3 are tp_chart_*, 4 to 6 are cp_chart_* and 7 to 9 are bp_chart_*.
            onInitTopOneChart(maxh10, dayInfo)
            onInitTopTwoChart(disturbs, dayInfo)
            onInitTopThreeChart(maxDbs, dayInfo)
            onInitTopFourChart(maxDbsFloat, avgdbsFloat, dayInfo)
            onInitTopFiveChart(snoringTimes, dayInfo)
            onInitTopSixChart(snoringProportion, dayInfo)
            onInitTopSevenChart(apnoaTimes, dayInfo)
            onInitTopEightChart(maxTime, dayInfo)
            onInitTopNineChart(sumTime, dayInfo)
        } else {
            setTime(startTime, endTime)
            tp_chart_one.clear()
            tp_chart_two.clear()
            tp_chart_three.clear()
            cp_chart_one.clear()
            cp_chart_two.clear()
            cp_chart_three.clear()
            bp_chart_one.clear()
            bp_chart_two.clear()
            bp_chart_three.clear()
        }
    }

    // Returns [min, max] in a two-element array. The first element is read before the loop, so the
    // array must be non-empty, which onInitChartView guarantees by calling only in its non-empty
    // branch. Example: [40, 85, 62] gives [40, 85].
    private fun onGetMaxMin(intarr: Array<Int>): Array<Int> {
        val minAndmax = Array<Int>(2) { 0 }
        var minvalue = 0
        var maxValue = intarr[0]
        minvalue = intarr[0]
        for (index in 0..(intarr.size - 1)) {
            if (intarr[index] > maxValue) {
                maxValue = intarr[index]
            }
            if (intarr[index] < minvalue) {
                minvalue = intarr[index]
            }
        }
        minAndmax[0] = minvalue
        minAndmax[1] = maxValue
        return minAndmax
    }

    // Same scan as onGetMaxMin, but over Long values, for the apnea durations in seconds.
    private fun onGetMaxMinLong(intarr: Array<Long>): Array<Long> {
        val minAndmax = Array<Long>(2) { 0 }
        var minvalue = 0L
        var maxValue = intarr[0]
        minvalue = intarr[0]
        for (index in 0..(intarr.size - 1)) {
            if (intarr[index] > maxValue) {
                maxValue = intarr[index]
            }
            if (intarr[index] < minvalue) {
                minvalue = intarr[index]
            }
        }
        minAndmax[0] = minvalue
        minAndmax[1] = maxValue
        return minAndmax
    }

    // Compares each Float against the running Int bounds and stores the value truncated toward
    // zero. Example: [3.7, 1.2] gives max 3 and min 1. A value of 3.7 after a max of 3 passes the
    // > test but still stores 3.
    private fun onGetMaxMinFloat(intarr: Array<Float>): Array<Int> {
        val minAndmax = Array<Int>(2) { 0 }
        var minvalue = 0
        var maxValue = intarr[0].toInt()
        minvalue = intarr[0].toInt()
        for (index in 0..(intarr.size - 1)) {
            if (intarr[index] > maxValue) {
                maxValue = intarr[index].toInt()
            }
            if (intarr[index] < minvalue) {
                minvalue = intarr[index].toInt()
            }
        }
        minAndmax[0] = minvalue
        minAndmax[1] = maxValue
        return minAndmax
    }


    // Converts dp to pixels with the display density and truncates. At a density of 3.0, 15dp
    // becomes 45px.
    private fun dp2px(context: Context, dpVal: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal, context.resources.displayMetrics
        ).toInt()
    }

    // Resets and styles a chart. The left offset is the measured width of its max-value label plus
    // 15dp, so the chart starts right after that label. This must run before onSetChartData,
    // because clear() here drops any data already set on the chart.
    private fun onSetChartView(linechart: LineChart, leftFloat: Float, index: Int) {
        linechart.clear()
        // Offsets are left, top, right, bottom in pixels. Only the left and top scale with
        // density, and the right edge is a fixed 20px.
        linechart.setViewPortOffsets(
            leftFloat + dp2px(mContext, 15f), dp2px(mContext, 5f).toFloat(), 20f, 0f
        )
        linechart.description.isEnabled = false //不显示描述
        linechart.setTouchEnabled(true) //允许触摸
        linechart.isDragEnabled = true
        // Scaling and pinch zoom are off while dragging stays on, so touches pan and highlight
        // points without changing the scale.
        linechart.setScaleEnabled(false)
        linechart.setPinchZoom(false)
        linechart.setDrawGridBackground(false) //不显示灰色方格阴影
        linechart.maxHighlightDistance = 300f
        val x = linechart.xAxis
        x.isEnabled = false //不显示x坐标轴数据
        val rightYAxis = linechart.axisRight
        rightYAxis.isEnabled = false //不显示右边Y轴
        val leftYAxis = linechart.axisLeft
        leftYAxis.isEnabled = true
        linechart.legend.isEnabled = false //是否显示图例说明
        linechart.animateXY(1000, 1000)
        leftYAxis.setTextColor(Color.parseColor("#595F80")) //左边文字的颜色
        leftYAxis.setDrawGridLines(true) //绘制网格线
        leftYAxis.setDrawZeroLine(false)

        // Granularity plus labelCount 3 keeps the left axis to about three labels without repeated
        // values.
        leftYAxis.setGranularityEnabled(true)
        leftYAxis.labelCount = 3
        leftYAxis.textSize = 12f
        // Indexes 1 to 9 cover every builder in this class. Any other index would leave the axis
        // formatter as it was.
        when (index) {
            1, 2, 3 -> {
                leftYAxis.setValueFormatter(FenValueFormatter())
            }
            4 -> {
                leftYAxis.setValueFormatter(DBValueFormatter())
            }
            5, 7 -> {
                leftYAxis.setValueFormatter(CiValueFormatter())
            }
            6 -> {
                leftYAxis.setValueFormatter(BaiFenValueFormatter())
            }
            8, 9 -> {
                leftYAxis.setValueFormatter(SFenValueFormatter())
            }
        }
        linechart.invalidate()
    }

    // Adds two data sets with the same x positions. The first is the decorated line; the second
    // holds the same values shifted down by rote times maxValue. Example: with maxValue 80, a
    // point at 60 is drawn again at 53.6.
    private fun onSetChartData(
        linechart: LineChart,
        intarr: Array<out Any>,
        maxValue: Float
    ) {
        val values = ArrayList<Entry>()
        for (index in 0..(intarr.size - 1)) {
            // Float values are used as-is. Int and Long values go through toString().toFloat(), so
            // Longs beyond Float precision are rounded.
            val entry: Float = if (intarr[index] is Float) {
                intarr[index] as Float
            } else {
                (intarr[index].toString()).toFloat()
            }
            values.add(Entry(index.toFloat(), entry))
        }
        // Position 0 is the top line (filled, with circles and highlight) and position 1 is the
        // shifted line. Their order in dataSets sets the drawing order.
        val set1: LineDataSet = setTopOneData(false, 0, values, maxValue)
        val values1 = ArrayList<Entry>()
        for (index in 0..(intarr.size - 1)) {
            val entry: Float = if (intarr[index] is Float) {
                intarr[index] as Float
            } else {
                (intarr[index].toString()).toFloat()
            }
            // With maxValue 0 the shift is 0, so both lines coincide. setTopOneData then colors
            // the second line differently for that case.
            values1.add(Entry(index.toFloat(), entry - (rote * maxValue)))
        }
        val set2: LineDataSet = setTopOneData(true, 1, values1, maxValue)
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        dataSets.add(set2)
        val data = LineData(dataSets)
        data.setValueTextSize(9f)
        // Point values are not drawn on the chart, so the value text size set just above has no
        // visible effect while this is false.
        data.setDrawValues(false)
        linechart.data = data
        // Setting data here does not call invalidate(). The redraw relies on the animateXY call
        // already started in onSetChartView.
        linechart.alpha = alpha
    }

    // Measures with the TextView's own paint, so the width matches its current font and size. This
    // width is what onSetChartView uses as the left offset.
    fun getTextViewLength(textView: TextView, text: String): Float {
        val paint = textView.paint
        return paint.measureText(text)
    }

    /**
     * 最上层图表
     */
    private fun onInitTopOneChart(intarr: Array<Int>, dayInfo: List<NewDayInfo>) {
        // Every builder computes a "middle" label the same way. half = (max - min) / 2 in integer
        // math, and it is replaced by max / 2 when it equals max, or by min + half when it is
        // below min. Example: min 20, max 80 gives 30. Min 60, max 80 gives 70. Min 0, max 0 gives
        // 0.
        var minandmax = onGetMaxMin(intarr)
        var middle = (minandmax[1] - minandmax[0]) / 2
        if (middle == minandmax[1]) {
            middle = minandmax[1] / 2
        } else if (middle < minandmax[0]) {
            // This branch turns the half-range into the true midpoint when the range is narrow.
            // For min 60 and max 80 the half-range is 10, which is below 60, so the label becomes
            // 70.
            middle = minandmax[0] + middle
        }
        // The max label's text must be set before onSetChartView measures it, because that width
        // decides the chart's left offset.
        tv_topOne_maxScore.text = "${minandmax[1]}分"
        tv_topOne_minScore.text = "${middle}分"
        // subSequence(0, 10) keeps the first ten characters, so starttime and endtime must be at
        // least that long or this throws.
        tv_topOne_startTime.text = "${dayInfo[0].starttime.subSequence(0, 10)}"
        tv_topOne_endTime.text = "${dayInfo[dayInfo.size - 1].endtime.subSequence(0, 10)}"
        // Chart styling runs after the labels are set and before the marker and data. The clear()
        // inside it would otherwise discard the data.
        onSetChartView(
            tp_chart_one,
            getTextViewLength(tv_topOne_maxScore, tv_topOne_maxScore.text.toString()),
            1
        )
        // The marker receives the same index and list as the chart, so it can look up the
        // NewDayInfo for a highlighted x position.
        val mv = LineChartMarkView(mContext, 1, dayInfo)
        mv.setChartView(tp_chart_one)
        tp_chart_one.marker = mv
        // The max value is passed as Float and drives both the downward shift and the bottom
        // line's color choice.
        onSetChartData(tp_chart_one, intarr, minandmax[1].toFloat())
    }

    /**
     * 第二层图表
     */
    private fun onInitTopTwoChart(intarr: Array<Float>, dayInfo: List<NewDayInfo>) {
        // Disturbance values are truncated to Int by onGetMaxMinFloat, so a max of 7.9 is labeled
        // "7分" and shifts points by 0.08 × 7.
        var minandmax = onGetMaxMinFloat(intarr)
        var middle = (minandmax[1] - minandmax[0]) / 2
        if (middle == minandmax[1]) {
            middle = minandmax[1] / 2
        } else if (middle < minandmax[0]) {
            middle = minandmax[0] + middle
        }
        tv_topTwo_maxScore.text = "${minandmax[1]}分"
        tv_topTwo_minScore.text = "${middle}分"
        tv_topTwo_startTime.text = "${dayInfo[0].starttime.subSequence(0, 10)}"
        tv_topTwo_endTime.text = "${dayInfo[dayInfo.size - 1].endtime.subSequence(0, 10)}"
        onSetChartView(
            tp_chart_two,
            getTextViewLength(tv_topTwo_maxScore, tv_topTwo_maxScore.text.toString()),
            2
        )
        val mv = LineChartMarkView(mContext, 2, dayInfo)
        mv.setChartView(tp_chart_two)
        tp_chart_two.marker = mv
        onSetChartData(tp_chart_two, intarr, minandmax[1].toFloat())
    }

    /**
     * 第三层图表
     */
    private fun onInitTopThreeChart(intarr: Array<Int>, dayInfo: List<NewDayInfo>) {
        // Same flow as the first chart, using the lesionlevel values with chart index 3.
        var minandmax = onGetMaxMin(intarr)
        var middle = (minandmax[1] - minandmax[0]) / 2
        if (middle == minandmax[1]) {
            middle = minandmax[1] / 2
        } else if (middle < minandmax[0]) {
            middle = minandmax[0] + middle
        }
        tv_topThree_maxScore.text = "${minandmax[1]}分"
        tv_topThree_minScore.text = "${middle}分"
        tv_topThree_startTime.text = "${dayInfo[0].starttime.subSequence(0, 10)}"
        tv_topThree_endTime.text = "${dayInfo[dayInfo.size - 1].endtime.subSequence(0, 10)}"
        onSetChartView(
            tp_chart_three,
            getTextViewLength(tv_topThree_maxScore, tv_topThree_maxScore.text.toString()),
            3
        )
        val mv = LineChartMarkView(mContext, 3, dayInfo)
        mv.setChartView(tp_chart_three)
        tp_chart_three.marker = mv
        onSetChartData(tp_chart_three, intarr, minandmax[1].toFloat())
    }

    /**
     * 鼾声第四层图表
     */
    private fun onInitTopFourChart(
        maxdbs: Array<Float>,
        avgdbs: Array<Float>,
        dayInfo: List<NewDayInfo>
    ) {
        // The decibel chart draws maxdb and avgdb as two separate lines instead of one line plus a
        // shifted copy. It also adds two dashed limit lines at the truncated max and at the
        // computed middle.
        val minandmax = onGetMaxMinFloat(maxdbs)
        var middle = (minandmax[1] - minandmax[0]) / 2
        if (middle == minandmax[1]) {
            middle = minandmax[1] / 2
        } else if (middle < minandmax[0]) {
            middle = minandmax[0] + middle
        }
        tv_cpOne_maxScore.text = "${minandmax[1]}dB"
        tv_cpOne_minScore.text = "${middle}dB"
        tv_cpOne_startTime.text = "${dayInfo[0].starttime.subSequence(0, 10)}"
        tv_cpOne_endTime.text = "${dayInfo[dayInfo.size - 1].endtime.subSequence(0, 10)}"
        // Old limit lines are removed first so repeated loads do not stack lines on the axis. They
        // are added before onSetChartView, which does not remove them.
        cp_chart_one.axisLeft.removeAllLimitLines()
        val limitLine = LimitLine(minandmax[1] * 1f, "${minandmax[1]}dB")
        limitLine.label = "${minandmax[1]}dB"
        limitLine.textColor = Color.parseColor("#f63c74")
        limitLine.lineWidth = 2f
        limitLine.isEnabled = true
        limitLine.lineColor = Color.parseColor("#f63c74")
        limitLine.enableDashedLine(5f, 10f, 0f)
        limitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        limitLine.textSize = 10f
        cp_chart_one.axisLeft.addLimitLine(limitLine)
        // The second limit line sits at the middle value, for example 52dB when the max dB values
        // range from 44 to 60.
        val limitLine2 = LimitLine(middle * 1f, "${middle}dB")
        limitLine2.label = "${middle}dB"
        limitLine2.textColor = Color.parseColor("#766CE0")
        limitLine2.lineWidth = 2f
        limitLine2.isEnabled = true
        limitLine2.lineColor = Color.parseColor("#766CE0")
        limitLine2.enableDashedLine(5f, 10f, 0f)
        limitLine2.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        limitLine2.textSize = 10f
        cp_chart_one.axisLeft.addLimitLine(limitLine2)
        // Index 4 selects the "db" axis formatter, while the text labels above use "dB".
        onSetChartView(
            cp_chart_one,
            getTextViewLength(tv_cpOne_maxScore, tv_cpOne_maxScore.text.toString()),
            4
        )
        val mv = LineChartMarkView(mContext, 4, dayInfo)
        mv.setChartView(cp_chart_one)
        cp_chart_one.marker = mv


        // One entry per day at x = index, the same x positions the marker uses.
        val values = ArrayList<Entry>()
        for (index in 0..(maxdbs.size - 1)) {
            values.add(Entry(index.toFloat(), maxdbs[index]))
        }
        // Position 0 (max dB) is the filled, highlightable line. Position 1 (average dB) is drawn
        // plain and cannot be highlighted.
        val set1: LineDataSet = setTopRedOneData(false, 0, values)
        val values1 = ArrayList<Entry>()
        for (index in 0..(avgdbs.size - 1)) {
            values1.add(Entry(index.toFloat(), avgdbs[index]))
        }
        val set2: LineDataSet = setTopRedOneData(true, 1, values1)
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        dataSets.add(set2)
        val data = LineData(dataSets)
        data.setValueTextSize(9f)
        data.setDrawValues(false)
        cp_chart_one.data = data
        cp_chart_one.alpha = alpha
    }

    /**
     * 鼾声第五层图表
     */
    private fun onInitTopFiveChart(intarr: Array<Int>, dayInfo: List<NewDayInfo>) {
        // Snore counts per day with the "次" formatter (index 5).
        var minandmax = onGetMaxMin(intarr)
        var middle = (minandmax[1] - minandmax[0]) / 2
        if (middle == minandmax[1]) {
            middle = minandmax[1] / 2
        } else if (middle < minandmax[0]) {
            middle = minandmax[0] + middle
        }
        tv_cpTwo_maxScore.text = "${minandmax[1]}次"
        tv_cpTwo_minScore.text = "${middle}次"
        tv_cpTwo_startTime.text = "${dayInfo[0].starttime.subSequence(0, 10)}"
        tv_cpTwo_endTime.text = "${dayInfo[dayInfo.size - 1].endtime.subSequence(0, 10)}"
        onSetChartView(
            cp_chart_two,
            getTextViewLength(tv_cpTwo_maxScore, tv_cpTwo_maxScore.text.toString()),
            5
        )
        val mv = LineChartMarkView(mContext, 5, dayInfo)
        mv.setChartView(cp_chart_two)
        cp_chart_two.marker = mv
        onSetChartData(cp_chart_two, intarr, minandmax[1].toFloat())
    }

    /**
     * 鼾声第六层图表
     */
    private fun onInitTopSixChart(intarr: Array<Float>, dayInfo: List<NewDayInfo>) {
        // Snoring percentages are truncated to whole numbers for the labels, and the max also sets
        // the shift. A NaN entry from a zero sumtime fails both comparisons in onGetMaxMinFloat,
        // unless it is the first element, which seeds the bounds with NaN.toInt(), which is 0.
        var minandmax = onGetMaxMinFloat(intarr)
        var middle = (minandmax[1] - minandmax[0]) / 2
        if (middle == minandmax[1]) {
            middle = minandmax[1] / 2
        } else if (middle < minandmax[0]) {
            middle = minandmax[0] + middle
        }
        // The text labels use "%", matching BaiFenValueFormatter, which index 6 selects.
        tv_cpThree_maxScore.text = "${minandmax[1]}%"
        tv_cpThree_minScore.text = "${middle}%"
        tv_cpThree_startTime.text = "${dayInfo[0].starttime.subSequence(0, 10)}"
        tv_cpThree_endTime.text = "${dayInfo[dayInfo.size - 1].endtime.subSequence(0, 10)}"
        onSetChartView(
            cp_chart_three,
            getTextViewLength(tv_cpThree_maxScore, tv_cpThree_maxScore.text.toString()),
            6
        )
        val mv = LineChartMarkView(mContext, 6, dayInfo)
        mv.setChartView(cp_chart_three)
        cp_chart_three.marker = mv
        onSetChartData(cp_chart_three, intarr, minandmax[1].toFloat())
    }

    /**
     * 呼吸暂停七层图表
     */
    private fun onInitTopSevenChart(intarr: Array<Int>, dayInfo: List<NewDayInfo>) {
        // Apnea counts per day, with index 7 sharing the "次" formatter with chart 5.
        var minandmax = onGetMaxMin(intarr)
        var middle = (minandmax[1] - minandmax[0]) / 2
        if (middle == minandmax[1]) {
            middle = minandmax[1] / 2
        } else if (middle < minandmax[0]) {
            middle = minandmax[0] + middle
        }
        tv_bpOne_maxScore.text = "${minandmax[1]}次"
        tv_bpOne_minScore.text = "${middle}次"
        tv_bpOne_startTime.text = "${dayInfo[0].starttime.subSequence(0, 10)}"
        tv_bpOne_endTime.text = "${dayInfo[dayInfo.size - 1].endtime.subSequence(0, 10)}"
        onSetChartView(
            bp_chart_one,
            getTextViewLength(tv_bpOne_maxScore, tv_bpOne_maxScore.text.toString()), 7
        )
        val mv = LineChartMarkView(mContext, 7, dayInfo)
        mv.setChartView(bp_chart_one)
        bp_chart_one.marker = mv
        onSetChartData(bp_chart_one, intarr, minandmax[1].toFloat())
    }

    /**
     * 呼吸暂停八层图表
     */
    private fun onInitTopEightChart(intarr: Array<Long>, dayInfo: List<NewDayInfo>) {
        // Longest apnea per day in whole units after the division by 1000. The middle calculation
        // here is done in Long.
        var minandmax = onGetMaxMinLong(intarr)
        var middle = (minandmax[1] - minandmax[0]) / 2
        if (middle == minandmax[1]) {
            middle = minandmax[1] / 2
        } else if (middle < minandmax[0]) {
            middle = minandmax[0] + middle
        }
        // Labels use "s", matching SFenValueFormatter, which indexes 8 and 9 select.
        tv_bpTwo_maxScore.text = "${minandmax[1]}s"
        tv_bpTwo_minScore.text = "${middle}s"
        tv_bpTwo_startTime.text = "${dayInfo[0].starttime.subSequence(0, 10)}"
        tv_bpTwo_endTime.text = "${dayInfo[dayInfo.size - 1].endtime.subSequence(0, 10)}"
        onSetChartView(
            bp_chart_two,
            getTextViewLength(tv_bpTwo_maxScore, tv_bpTwo_maxScore.text.toString()), 8
        )
        val mv = LineChartMarkView(mContext, 8, dayInfo)
        mv.setChartView(bp_chart_two)
        bp_chart_two.marker = mv
        onSetChartData(bp_chart_two, intarr, minandmax[1].toFloat())
    }

    /**
     * 呼吸暂停九层图表
     */
    private fun onInitTopNineChart(intarr: Array<Long>, dayInfo: List<NewDayInfo>) {
        // Total apnea time per day, built in the same order as chart eight.
        var minandmax = onGetMaxMinLong(intarr)
        var middle = (minandmax[1] - minandmax[0]) / 2
        if (middle == minandmax[1]) {
            middle = minandmax[1] / 2
        } else if (middle < minandmax[0]) {
            middle = minandmax[0] + middle
        }
        tv_bpThree_maxScore.text = "${minandmax[1]}s"
        tv_bpThree_minScore.text = "${middle}s"
        tv_bpThree_startTime.text = "${dayInfo[0].starttime.subSequence(0, 10)}"
        tv_bpThree_endTime.text = "${dayInfo[dayInfo.size - 1].endtime.subSequence(0, 10)}"
        onSetChartView(
            bp_chart_three,
            getTextViewLength(tv_bpThree_maxScore, tv_bpThree_maxScore.text.toString()), 9
        )
        val mv = LineChartMarkView(mContext, 9, dayInfo)
        mv.setChartView(bp_chart_three)
        bp_chart_three.marker = mv
        onSetChartData(bp_chart_three, intarr, minandmax[1].toFloat())
    }

    /**
     * @param positon 顶层图表下标  0代表上  1代表下
     */
    private fun setTopOneData(
        isbottom: Boolean,
        positon: Int,
        values: ArrayList<Entry>?,
        maxValue: Float
    ): LineDataSet {
        // positon only affects the data set label, which is never shown because the legend is
        // disabled. Appearance is decided by isbottom.
        val set1 = LineDataSet(
            values,
            "DataSet$positon"
        )
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.lineWidth = 3f
        // The shifted copy has no fill, circles or highlight, so taps and markers resolve only to
        // the top line.
        if (isbottom) {
            set1.setDrawFilled(false)
            set1.setDrawCircles(false)
            set1.isHighlightEnabled = false
            // A max of 0 gives the shifted line "#ffffff" instead of "#15182e". In that case the
            // two lines lie on top of each other.
            if (maxValue == 0f) {
                set1.color = Color.parseColor("#ffffff")
            } else {
                set1.color = Color.parseColor("#15182e")
            }
        } else {
            set1.circleRadius = 3f
            set1.circleHoleColor = Color.parseColor("#61F3F9")
            set1.setCircleColor(Color.parseColor("#61F3F9"))
            set1.highLightColor = Color.parseColor("#766CE0")
            set1.highlightLineWidth = 1.5f
            set1.color = Color.parseColor("#766CE0")
            set1.fillDrawable = resources.getDrawable(R.drawable.chart_fill)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.cubicIntensity = 0.2f
            set1.setDrawFilled(true)
            set1.setDrawCircles(true)
        }
        return set1
    }


    // Used only by the decibel chart. Both lines share the circle colors, but circles are drawn
    // only for the top (max) line, and only that line fills and highlights.
    private fun setTopRedOneData(
        isbottom: Boolean,
        positon: Int,
        values: ArrayList<Entry>?
    ): LineDataSet {
        val set1 = LineDataSet(
            values,
            "DataSet$positon"
        )
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.lineWidth = 3f
        set1.circleHoleColor = Color.parseColor("#61F3F9")
        set1.setCircleColor(Color.parseColor("#61F3F9"))
        // The bottom (average) line stays visible in its own color rather than acting as a shifted
        // copy.
        if (isbottom) {
            set1.setDrawFilled(false)
            set1.setDrawCircles(false)
            set1.isHighlightEnabled = false
            set1.color = Color.parseColor("#766CE0")
        } else {
            set1.circleRadius = 3f
            set1.highLightColor = Color.parseColor("#F63C74")
            set1.highlightLineWidth = 1.5f
            set1.color = Color.parseColor("#F63C74")
            set1.fillDrawable = resources.getDrawable(R.drawable.chart_fill)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.cubicIntensity = 0.2f
            set1.setDrawFilled(true)
            set1.setDrawCircles(true)
        }
        return set1
    }

    // Returns "-" plus the number of days in the month containing date, for example "-30" for
    // April, and "-29" or "-28" for February depending on the year. It uses the default time zone
    // and locale from Calendar.getInstance().
    private fun lastDaySuffix(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return "-" + calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    // The formatters for indexes 1 to 3 (score), 4 (decibel), 5 and 7 (count), 6 (percent) and 8
    // and 9 (seconds) each truncate toward zero before adding a unit. For example, 42.9 becomes
    // "42分".
    class FenValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return "${value.toInt()}分"
        }
    }

    // Unit text is lowercase "db", which differs from the "dB" used in the limit-line and text
    // labels.
    class DBValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return "${value.toInt()}db"
        }
    }

    class CiValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return "${value.toInt()}次"
        }
    }

    class BaiFenValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return "${value.toInt()}%"
        }
    }

    // Used for the apnea duration charts, whose values were already divided by 1000 in
    // onInitChartView.
    class SFenValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return "${value.toInt()}s"
        }
    }


}
