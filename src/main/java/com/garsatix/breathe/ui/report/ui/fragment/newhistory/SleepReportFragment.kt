/*
 * Shows a monthly sleep report. It requests report data for a date range and fills a chart view
 * and a list of ten indicator rows from it. The range starts as the last 30 days. A year-and-month
 * picker can then replace it with a whole calendar month. The picker callback and the initial
 * setup both write the shared fields dataStart, dataEnd, sb and sb1, and getData reads them: the
 * two strings go into the request, and the builders become the range label.
 */
package com.garsatix.breathe.ui.report.ui.fragment.newhistory

import android.app.Dialog
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimeSleepPickerView
import com.google.gson.reflect.TypeToken
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.model.RecordReportBean
import com.garsatix.breathe.model.ReportBean
import com.garsatix.breathe.ui.adapter.RecordReportAdapter
import com.garsatix.breathe.ui.report.ui.view.SleepRecordView
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.LSLogE
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SleepReportFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_report
    }

    override fun initView() {

    }

    /**
     * Order matters here. The adapter must be attached and the dates set before getData sends its
     * request. pvTime is lateinit, so initTimePicker must run before the label can be tapped, or
     * the tap would throw.
     */
    override fun initData() {
        initRecyclerView()
        getCurrentDate()
        getData()
        initTimePicker()
        requireView().findViewById<TextView>(R.id.tv_time).setOnClickListener {
            pvTime.show()
        }
    }

    private var dataStart: String? = null
    private var dataEnd: String? = null
    /**
     * sb holds the start label with year, month and day, while sb1 holds the end label with only
     * month and day. Both are shown together in tv_time once data arrives.
     */
    var sb = StringBuilder()
    var sb1 = StringBuilder()
    /**
     * Sets the default range: start is today minus 30 days and end is today, both formatted as
     * yyyy-MM-dd for the request. Subtracting 30 from DAY_OF_YEAR rolls back across month and year
     * boundaries, so day 10 of the year becomes a day in the previous December.
     */
    private fun getCurrentDate() {
        val startCal = Calendar.getInstance()
        startCal.time = Date()
        startCal.add(Calendar.DAY_OF_YEAR, -30)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Calendar months are zero-based, hence the +1 when building the visible label.
        sb.append(startCal[Calendar.YEAR]).append("年")
            .append(startCal[Calendar.MONTH] + 1).append("月").append(startCal[Calendar.DAY_OF_MONTH])
            .append("日")
        dataStart = sdf.format(startCal.time)

        val endCal = Calendar.getInstance()
        endCal.time = Date()
        sb1.append(endCal[Calendar.MONTH] + 1).append("月").append(endCal[Calendar.DAY_OF_MONTH])
            .append("日")
        dataEnd = sdf.format(endCal.time)

    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }
    val mAdapter: RecordReportAdapter by lazy {
        RecordReportAdapter()
    }
    /**
     * The builder is given a year-and-month picker (setType enables only the first two columns)
     * shown as a bottom dialog. On confirm, it rebuilds the range and refetches.
     */
    private fun initTimePicker(){
        // 时间选择器 ，自定义布局
        pvTime = TimePickerBuilder(mContext) {  date: Date, v: View? ->
            val sdf = SimpleDateFormat("yyyy-MM-dd")

            val startCal = Calendar.getInstance()
            startCal.time = date
            // When the picked year is 2020, the range falls back to the last 30 days ending today.
            // Otherwise it covers the whole picked month.
            if (startCal[Calendar.YEAR] == 2020) {
                startCal.time = Date()
                startCal.add(Calendar.DAY_OF_YEAR, -30)
            } else {
                startCal.add(Calendar.MONTH, 0)
                startCal.set(Calendar.DAY_OF_MONTH, 1)//1号
            }
            // The builders are cleared first so the new label replaces the old one instead of
            // being appended to it.
            sb.clear()
            sb1.clear()
            sb.append(startCal[Calendar.YEAR]).append("年")
                .append(startCal[Calendar.MONTH] + 1).append("月").append(startCal[Calendar.DAY_OF_MONTH])
                .append("日")
            dataStart = sdf.format(startCal.time)

            val endCal = Calendar.getInstance()
            endCal.time = date
            if(endCal[Calendar.YEAR]==2020) {
                endCal.time = Date()
            }else{
                endCal.add(Calendar.MONTH, 0)
                // getActualMaximum gives the real length of the picked month, so February ends on
                // the 28th or 29th depending on the year.
                endCal.set(
                    Calendar.DAY_OF_MONTH,
                    endCal.getActualMaximum(Calendar.DAY_OF_MONTH)
                )//月末最后一天
            }
            sb1.append(endCal[Calendar.MONTH] + 1).append("月").append(endCal[Calendar.DAY_OF_MONTH])
                .append("日")
            dataEnd = sdf.format(endCal.time)
            // The request uses the range just stored in dataStart and dataEnd.
            getData()
        }
            .setTimeSelectChangeListener { date: Date? ->
                Log.i(
                    "pvTime",
                    "onTimeSelectChanged"
                )
            }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { v: View? ->
                Log.i(
                    "pvTime",
                    "onCancelClickListener"
                )
            }
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true)
            .setTextType(1)
            .build()


        // The dialog only exists because isDialog(true) was set. Its container is stretched to
        // full width and pinned to the bottom, and the window dims what lies behind it.
        val mDialog: Dialog? = pvTime.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime.dialogContainerLayout.layoutParams = params
            val dialogWindow: Window? = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示.
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }
    /**
     * Sends the report request with the current range. A null start or end date is sent as an
     * empty string. On success, the JSON is parsed and drives both the chart and the list. On
     * error, the loading state is cleared and the server message is shown.
     */
    private fun getData() {
        showLoading("请稍等...")
        LSHttp.post(viewLifecycleOwner.lifecycleScope, mutableMapOf<String, String>().apply {
            put("fun", "monthreport")
            put("sessionid", "${UserInfoUtils.getSessionId()}")
            put("startdate", dataStart ?: "")
            put("enddate", dataEnd ?: "")
        }, success = {
            dismissLoading()
            val sleepRecordData: RecordReportBean = GsonUtils.get().fromJson(
                it,
                object : TypeToken<RecordReportBean>() {}.type
            )
            LSLogE(sleepRecordData.toString())
            requireView().findViewById<SleepRecordView>(R.id.sleep_record_view).setData(sleepRecordData,sleepRecordData.health[1])
            requireView().findViewById<TextView>(R.id.tv_time).text = sb.toString()+"—"+sb1.toString()
            val mData = mutableListOf<ReportBean>()

            val report = ReportBean().apply {
                this.title = "知了指数"
                this.list = sleepRecordData.health
            }
            val quiet2 = ReportBean().apply {
                this.title = "扰眠指数"
                this.list = sleepRecordData.disturb
            }
            val quiet3 = ReportBean().apply {
                this.title = "危害指数"
                this.list = sleepRecordData.lesionlevel
            }
            val quiet4= ReportBean().apply {
                this.title = "鼾睡占比(%)"
                this.list = sleepRecordData.snoreper
            }
            val quiet5 = ReportBean().apply {
                this.title = "最大分贝(dB)"
                this.list = sleepRecordData.maxdb
            }
            val quiet6 = ReportBean().apply {
                this.title = "平均分贝(dB)"
                this.list = sleepRecordData.avgdb
            }
            val quiet7 = ReportBean().apply {
                this.title = "70dB以上占比(%)"
                this.list = sleepRecordData.db70per
            }
            val quiet8 = ReportBean().apply {
                this.title = "50-70dB占比(%)"
                this.list = sleepRecordData.db50per
            }
            val quiet9 = ReportBean().apply {
                this.title = "最长憋气时长(s)"
                this.list = sleepRecordData.maxapnea
            }
            val quiet10 = ReportBean().apply {
                this.title = "憋气睡眠占比(%)"
                this.list = sleepRecordData.apneaper
            }
            mData.add(report)
            mData.add(quiet2)
            mData.add(quiet3)
            mData.add(quiet4)
            mData.add(quiet5)
            mData.add(quiet6)
            mData.add(quiet7)
            mData.add(quiet8)
            mData.add(quiet9)
            mData.add(quiet10)
            mAdapter.setNewInstance(mData)
        }, error = { code, msg ->
            dismissLoading()
            showToast(msg)
        })
    }

    /**
     * Assigned once in initTimePicker and reused for every tap on the time label.
     */
    private lateinit var pvTime: TimeSleepPickerView

}
