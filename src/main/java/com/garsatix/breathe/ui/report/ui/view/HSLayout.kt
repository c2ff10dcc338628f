/*
 * Shows a snore summary card. loadData reads the last day's snore intervals and bar data from
 * UserInfoUtils, marks the bars that lie near snoring and hands them to the bar chart. Tapping a
 * bar sets a 30-minute window centred on its time and calls setData. setData sums the snoring
 * milliseconds inside that window, shows them as a percentage and lists up to six matching
 * intervals. showList then loads the latest recording's path on the stored lifecycle scope and
 * passes it to the replay adapter, so loadData must run first to supply that scope.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.ShapeCreator
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.RecordPlayManager
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.audio.data.RecordInfo
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.ui.report.ui.SnoreActivity
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.LSLogI
import kotlinx.coroutines.flow.single

class HSLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
)
    : LinearLayout(context, attrs){
    /**
     * Set by loadData; while it is null, showList skips loading the replay list.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null
    /**
     * Window bounds in epoch milliseconds, half-open [mStartTime, mEndTime); both stay 0 until a
     * bar is clicked.
     */
    private var mStartTime = 0L
    private var mEndTime = 0L
    private var path = ""
    init {
        inflate(context, R.layout.hs_layout, this)
        ShapeCreator.create().setSolidColor(0xFF181D3A.toInt()).setCornerRadius(10f).into(findViewById(R.id.llHSChart))
        ShapeCreator.create().setSolidColor(0xFFA59A77.toInt()).setCornerRadius(7f).into(findViewById(R.id.imgHSZT))
        ShapeCreator.create().setSolidColor(0xFF8C72DD.toInt()).setCornerRadius(7f).into(findViewById(R.id.imgHS))

        findViewById<NewBarChartView>(R.id.barChartView).level = 3
        findViewById<NewBarChartView>(R.id.barChartView).orientation = LinearLayoutManager.HORIZONTAL
        findViewById<TextView>(R.id.txtDesc).setOnClickListener {
            context.startActivity(Intent(context, SnoreActivity::class.java))
        }
    }

    private var mPosition = 0
    fun loadData(lifecycleScope: LifecycleCoroutineScope) {
        this.lifecycleScope = lifecycleScope
        var list: List<BarChartData>? = UserInfoUtils.lastRecordDataMap["h"]
        val area = UserInfoUtils.lastOneDayInfo?.snore?.area
        // If either source is empty, the whole card is hidden, but the click listener, setData and
        // the adapter below are still wired.
        if (area.isNullOrEmpty() || list.isNullOrEmpty()) {
            visibility = GONE
        }else {
            visibility = VISIBLE
            val lastOneDayInfo = UserInfoUtils.lastOneDayInfo!!
            val dbStartTime = lastOneDayInfo.startTime
            //柱子前后15分钟内有打鼾时标记为有数据
            list?.forEach { lineData->
                if (lineData.type != 2) {
                    // Bars with type 2 keep their type. Every other bar is reset to 0 and set to 1
                    // if any interval's start or end, made absolute by adding the day's startTime,
                    // falls in its window.
                    lineData.type = 0
                    // For example, a bar dated 02:00 gives a window from 01:45 inclusive to 02:15
                    // exclusive.
                    val start = DateTimeUtils.strToLong2(lineData.date) - 15 * 60 * 1000
                    val end = start + 30 * 60 * 1000

                    for (bean in area) {
                        var st = dbStartTime + bean.starttime
                        if (!(st in start until end)) {
                            st = dbStartTime + bean.endtime
                            if (st in start until end) {
                                lineData.type = 1
                                break
                            }
                        }else {
                            lineData.type = 1
                            break
                        }
                    }

                }

            }
            findViewById<NewBarChartView>(R.id.barChartView).data = list
        }


        findViewById<NewBarChartView>(R.id.barChartView).setOnItemClick(object : NewBarChartView.OnItemClick{
            override fun click(time: String) {
                // Uses the same 30-minute window rule as the bar marking in loadData.
                mStartTime = DateTimeUtils.strToLong2(time) - 15 * 60 * 1000
                mEndTime = mStartTime + 30 * 60 * 1000
                LogUtils.write("bar click callback: time=$time, mStartTime=$mStartTime,mEndTime=$mEndTime")
                setData(true)
            }
        })

        // The first call hides the detail panel and clears the list, since no bar is selected yet.
        setData(false)


        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    private val mAdapter by lazy {
        RePlayAdapter(mutableListOf())
    }

    /**
     * exit is true only for bar clicks; false hides the panel and passes an empty list to
     * showList.
     */
    fun setData(exit: Boolean) {
        UserInfoUtils.lastOneDayInfo?.let { lastOneDay->
            lastOneDay.snore?.let { data ->
                if(data.area.isNotEmpty()) {
                    findViewById<LinearLayout>(R.id.ll_layout).visibility = VISIBLE
                    val list = mutableListOf<OneDayInfo.SnoreBean.AreaBean>()
                    var count = 0L
                    //计算所选时间段内打鼾多少毫秒
                    if (exit) {
                        data.area.forEach {
                            var startTime = lastOneDay.startTime + it.starttime
                            var endTime = lastOneDay.startTime + it.endtime
                            // Only intervals with an endpoint inside the window count, and each is
                            // clipped to the window before its length is added.
                            if (startTime in mStartTime until mEndTime || endTime in mStartTime until mEndTime) {
                                startTime = lastOneDay.startTime + it.starttime
                                if (startTime < mStartTime) {
                                    startTime = mStartTime
                                }

                                endTime = lastOneDay.startTime + it.endtime
                                endTime = if (endTime > mEndTime) mEndTime else endTime
                                // For example, the interval 01:50–02:20 in the window 01:45–02:15
                                // clips to 01:50–02:15 and adds 1,500,001 ms.
                                count += endTime - startTime + 1
                                // Only the first six matching intervals are listed, but all of
                                // them count toward the share.
                                if (list.size < 6){
                                    list.add(it)
                                }
                            }
                        }
                    }else {
                        findViewById<LinearLayout>(R.id.ll_layout).visibility = GONE
                    }

                    showList(list.map {
                        // Passes the absolute start, the interval's duration and its offset from
                        // the day's start.
                        RePlayData(lastOneDay.startTime + it.starttime, it.id, it.endtime - it.starttime, it.starttime)
                    })


                    // The window is 1,800,000 ms long, so count / 18000 gives the integer
                    // percentage; 540,000 ms of snoring gives 30%.
                    val desc = "${DateTimeUtils.longToStr2(mStartTime)}-${DateTimeUtils.longToStr2(mEndTime)}${if (count > 0) " 打鼾占比${count / 18000}%" else " 无打鼾"}"
                    findViewById<LinearLayout>(R.id.ll_layout).findViewById<LinearLayout>(R.id.txtNotgoodDesc)
                        .visibility = if (count > 0) VISIBLE else GONE
                    findViewById<LinearLayout>(R.id.ll_layout).findViewById<TextView>(R.id.txtTimerange).text = desc
                }else {
                    findViewById<LinearLayout>(R.id.ll_layout).visibility = GONE
                }
            }

        }


    }

    private fun showList(list: List<RePlayData>) {
        // Stops any playing clip before the list it belongs to is replaced.
        RecordPlayManager.stop()
        // Runs only while the host lifecycle is resumed; single() waits for the flow to complete
        // and expects exactly one record.
        lifecycleScope?.launchWhenResumed {
            mAdapter.lifecycleScope = lifecycleScope
            val flow = RecordDBManager.getLastRecordInfo(2)
            val recordInfo: RecordInfo? = flow.single()
            LSLogI(recordInfo.toString())
            // A missing record leaves the path blank, and the adapter still receives the list.
            path = recordInfo?.path ?: ""
            mAdapter.path = path
            mAdapter.setList(list.toMutableList())
        }
    }
}
