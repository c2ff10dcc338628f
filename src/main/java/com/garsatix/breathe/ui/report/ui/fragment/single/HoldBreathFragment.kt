/*
 * Shows the breath-holding part of the one-day report. initView styles two pill-shaped buttons and
 * sets the pie chart's empty text. initData reads UserInfoUtils.lastOneDayInfo, fills three
 * totals, keeps the segments flagged obvious sorted by start time, and buckets them by length into
 * four pie slices. mArea and startTimeStep are written by initData and read by the replay button,
 * so a tap before any data has loaded finds an empty list. A BarChart event on the bus runs
 * initData again once the fragment is resumed.
 */
package com.garsatix.breathe.ui.report.ui.fragment.single

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.ShapeCreator
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.ui.report.ui.dialog.HoldBreathReplayDialog
import com.garsatix.breathe.ui.report.ui.dialog.StopBreathePKDialog
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.ui.report.ui.view.PieChartView
import com.garsatix.breathe.ui.report.ui.view.PieData
import com.garsatix.breathe.utils.UserInfoUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HoldBreathFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.report_ond_day_hold_breath_fragment
    }


    override fun initView() {
        val txtPKTime = requireView().findViewById<TextView>(R.id.txtTimePk)
        ShapeCreator.create()
            .setCornerRadius(20F)
            .setStrokeWidth(1)
            .setStrokeColor(Color.parseColor("#33D1FF"))
            .setSolidColor(Color.parseColor("#DFFAFC"))
            .into(txtPKTime)
        // Opens the comparison dialog, which gets only the context and no report data.
        txtPKTime.setOnClickListener {
            StopBreathePKDialog(mContext).showDialog()
        }
        val txtNumDialog = requireView().findViewById<TextView>(R.id.txtNumDialog)
        ShapeCreator.create()
            .setCornerRadius(20F)
            .setStrokeWidth(1)
            .setStrokeColor(Color.parseColor("#33D1FF"))
            .setSolidColor(Color.parseColor("#DFFAFC"))
            .into(txtNumDialog)
        txtNumDialog.setOnClickListener {
            // mArea stays empty until initData has found apnea data with at least one segment
            // whose obvious flag is 1.
            if (mArea.isEmpty()) {
                showToast("暂无憋气片段")
                return@setOnClickListener
            }
            // Passes a copy of the filtered, sorted segments and the parsed report start time,
            // which is still 0 if initData has not run.
            HoldBreathReplayDialog(mContext, mArea.toMutableList(), startTimeStep).showDialog()
        }
        val picChatView = requireView().findViewById<PieChartView>(R.id.picChartView)
        // Set here because initData assigns chart data only when apneatimes is non-zero, so a day
        // with no apneas keeps this text.
        picChatView.defaultTips = "未测出憋气"
    }

    override fun initData() {
        UserInfoUtils.lastOneDayInfo?.also { oneDayInfo ->
            startTimeStep = DateTimeUtils.getTimestamp(
                "yyyy-MM-dd HH:mm:ss",
                oneDayInfo.starttime
            )
            oneDayInfo.apnea?.also {
                // The two durations are divided by 1000 before the seconds label is added, while
                // the count is shown as is.
                requireView().findViewById<TextView>(R.id.txtTime)
                    .text = "${(it.maxtime / 1000)} 秒"
                requireView().findViewById<TextView>(R.id.txtTotal)
                    .text = "${(it.sumtime / 1000)} 秒"
                requireView().findViewById<TextView>(R.id.txtNum)
                    .text = "${it.apneatimes} 次"

                // Only segments with obvious == 1 are kept, ordered by starttime, and this one
                // list feeds both the pie buckets and the replay dialog.
                mArea = it.area!!.filter {
                    it.obvious == 1
                }.sortedBy {
                    it.starttime
                }
                // When apneatimes is 0 the chart is skipped, which also keeps the slice divisions
                // below from dividing by zero.
                if (it.apneatimes != 0) {

                    // 按时长分段：20秒以下、20-60秒、61-90秒、90秒以上

                    val second = intArrayOf(0, 0, 0, 0)

                    mArea.forEach {
                        // The span is divided by 1000 and bucketed. Values under 20, including
                        // zero, land in index 0, so 45 goes to index 1 and exactly 90 goes to
                        // index 2.
                        val during = (it.endtime - it.starttime) / 1000
                        when {
                            during > 90 -> {
                                second[3]++
                            }
                            during in 61..90 -> {
                                second[2]++
                            }
                            during in 20..60 -> {
                                second[1]++
                            }
                            else -> {
                                second[0]++
                            }
                        }
                    }
                    val picChatView = requireView().findViewById<PieChartView>(R.id.picChartView)
                    val entries = mutableListOf<PieData>()
                    // Each slice is its bucket count divided by apneatimes. For example, counts
                    // [1, 2, 0, 1] with apneatimes 4 give 0.25, 0.5, 0 and 0.25.
                    entries.add(PieData("", second[0] * 1.0f / it.apneatimes, resources.getColor(R.color.color_dB_0), Color.BLACK))
                    entries.add(PieData("", second[1] * 1.0f / it.apneatimes, resources.getColor(R.color.color_dB_50), Color.BLACK))
                    entries.add(PieData("", second[2] * 1.0f / it.apneatimes, resources.getColor(R.color.color_dB_60), Color.BLACK))
                    entries.add(PieData("", second[3] * 1.0f / it.apneatimes, resources.getColor(R.color.color_dB_90), Color.BLACK))
                    picChatView.data = entries
                }
            }
        }
    }

    /**
     * Replaced on each initData call that finds apnea data, and empty until then.
     */
    private var mArea: List<OneDayInfo.ApneaBean.AreaBean> = arrayListOf()


    /**
     * Reloads the page on each BarChart event. launchWhenResumed delays initData until the
     * fragment is resumed, so the views that requireView looks up are present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBarChart(event: BarChart) {
        lifecycleScope.launchWhenResumed {
            initData()
        }
    }

    override fun isEventBus(): Boolean {
        return true
    }

    /**
     * Report start time parsed in initData and handed to the replay dialog.
     */
    private var startTimeStep = 0L


}
