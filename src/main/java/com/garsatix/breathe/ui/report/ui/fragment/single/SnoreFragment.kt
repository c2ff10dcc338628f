/*
 * Shows one night's snore report. initData first sets the four labels to zero, then fills them
 * from UserInfoUtils.lastOneDayInfo along with a bar chart, a pie chart of dB-band shares and a
 * circle chart of snoring time against the whole recording. initView wires two buttons: the
 * challenge dialog is refused while the record service is connected, and the replay dialog
 * receives mArea and startTimeStep, which initData stores. A BarChart event re-runs initData once
 * the fragment is resumed.
 */
package com.garsatix.breathe.ui.report.ui.fragment.single

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.SpannableHelper
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.ui.report.ui.dialog.DecibelPKDialog
import com.garsatix.breathe.ui.report.ui.dialog.DecibelReplayDialog
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.ui.report.ui.view.BarChartView
import com.garsatix.breathe.ui.report.ui.view.CircleChartView
import com.garsatix.breathe.ui.report.ui.view.CircleData
import com.garsatix.breathe.ui.report.ui.view.PieChartView
import com.garsatix.breathe.ui.report.ui.view.PieData
import com.garsatix.breathe.utils.UserInfoUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

//单天报告-打呼噜
class SnoreFragment: BaseFragment() {
    /**
     * Parsed from starttime with the pattern yyyy-MM-dd HH:mm:ss at the end of initData. It stays
     * 0 if no day info is loaded, and it is passed to the replay dialog.
     */
    private var startTimeStep = 0L

    /**
     * Replaced by snore.area each time initData finds snore data. A later load whose snore is null
     * keeps the previous value.
     */
    private var mArea: List<OneDayInfo.SnoreBean.AreaBean>? = ArrayList()

    override fun initView() {

        val txtMaxDbDialog = requireView().findViewById<TextView>(R.id.txtMaxDbDialog)
        ShapeCreator.create().setCornerRadius(20f)
            .setStrokeWidth(1)
            .setStrokeColor(Color.parseColor("#33D1FF"))
            .setSolidColor(Color.parseColor("#DFFAFC"))
            .into(txtMaxDbDialog)
        txtMaxDbDialog.setOnClickListener {

            if (UserInfoUtils.isRecordServiceConnect) {

                showToast("录音中不能挑战...")

            } else {

                DecibelPKDialog(mContext).showDialog()

            }
        }

        val txtReplay = requireView().findViewById<TextView>(R.id.txtSnoreReplay)
        ShapeCreator.create().setCornerRadius(20f)
            .setStrokeWidth(1)
            .setStrokeColor(Color.parseColor("#33D1FF"))
            .setSolidColor(Color.parseColor("#DFFAFC"))
            .into(txtReplay)

        txtReplay.setOnClickListener {

            // This null-or-empty check is what lets the non-null assertion below hold.
            if (mArea.isNullOrEmpty()) {

                showToast("暂无鼾声回放")
                return@setOnClickListener
            }

            // The dialog gets a mutable copy of the area list.
            DecibelReplayDialog(mContext, mArea!!.toMutableList(), startTimeStep).showDialog()
        }

    }

    override fun initData() {
        val txtSnoreNum = requireView().findViewById<TextView>(R.id.txtSnoreNum)
        // Zeros are written first, so the labels still show values when initData returns early or
        // snore is null.
        setSpanDb(txtSnoreNum, 0, "次")

        val txtSnoreMax = requireView().findViewById<TextView>(R.id.txtSnoreMax)
        setSpanDb(txtSnoreMax, 0)

        val txtSnoreAvg = requireView().findViewById<TextView>(R.id.txtSnoreAvg)
        setSpanDb(txtSnoreAvg, 0)

        val txtSnoreTimeH = requireView().findViewById<TextView>(R.id.txtSnoreTimeH)
        setSpanSnore(txtSnoreTimeH, "0", "0")

        // Without day info, the charts and startTimeStep are left as they were.
        val oneDayInfo = UserInfoUtils.lastOneDayInfo ?: return

        val barChartView = requireView().findViewById<BarChartView>(R.id.barChartView)
        barChartView.data = UserInfoUtils.getLastRecordDataList()

        oneDayInfo.snore?.apply {

            mArea = area

            setSpanDb(txtSnoreNum, total, "次")

            setSpanDb(txtSnoreMax, maxdb)

            setSpanDb(txtSnoreAvg, avgdb)

            // snoretime is divided by 1000 and then 3600, so it is read as milliseconds. For
            // example, 5,430,000 gives 5430 s, which is h = 1 and m = 1830/60 = "30.50".
            val all = snoretime / 1000

            var h = all / 3600

            var m = String.format("%.2f", all % 3600 / 60f)

            setSpanSnore(txtSnoreTimeH, h.toString(), m.toString())

            //计算分布占比
            val dbscaleList = dbscale
            // The pie chart is only replaced when dbscale exists and its nums add up to more than
            // zero, which avoids dividing by zero.
            if (dbscaleList != null) {

                //计算出总的上报次数
                val totalNum = dbscaleList.sumOf { it.nums }

                if (totalNum > 0) {

                    var pie0: PieData? = null
                    var pie30: PieData? = null
                    var pie50: PieData? = null

                    for (dB in dbscaleList) {

                        // Types 1, 2 and 3 map to color_dB_0, color_dB_50 and color_dB_70, and any
                        // other type is ignored. If a type repeats, the later entry wins. With
                        // nums 6, 3 and 1, the shares are 0.6, 0.3 and 0.1.
                        when (dB.type) {
                            1 -> {
                                pie0 = PieData("", dB.nums * 1.0f/ totalNum, resources.getColor(R.color.color_dB_0), Color.BLACK)
                            }
                            2 -> {
                                pie30 = PieData("", dB.nums * 1.0f / totalNum, resources.getColor(R.color.color_dB_50), Color.BLACK)
                            }
                            3 -> {
                                pie50 = PieData("", dB.nums * 1.0f/ totalNum, resources.getColor(R.color.color_dB_70), Color.BLACK)
                            }
                        }
                    }

                    val pieChartView = requireView().findViewById<PieChartView>(R.id.picChartView)

                    val dataList = ArrayList<PieData>()

                    // Slices are always added in type order 1, 2, 3, whatever the input order, and
                    // absent types are skipped.
                    if (pie0 != null) {
                        dataList.add(pie0)
                    }

                    if (pie30 != null) {
                        dataList.add(pie30)
                    }

                    if (pie50 != null) {
                        dataList.add(pie50)
                    }

                    pieChartView.data = dataList
                }

            }

            //打呼噜占比

            val value = String.format(Locale.US, "%.2f", (snoretime * 1.0f / oneDayInfo.duration)).toFloat()

            // The ratio is snoretime/duration, rounded to two decimals by formatting with
            // Locale.US and parsing it back. For example, 5,430,000/28,800,000 = 0.1885, which
            // becomes 0.19 and uses color_dB_0. Values 0.2 to 0.5 inclusive use color_dB_50, and
            // values above 0.5 use color_dB_70.
            requireView().findViewById<CircleChartView>(R.id.circleChartView).singleData = CircleData(value,
                if (value > 0.5f) mContext.resources.getColor(R.color.color_dB_70)
            else if (value in 0.2f..0.5f) mContext.resources.getColor(R.color.color_dB_50) else mContext.resources.getColor(
                    R.color.color_dB_0
                ), Color.BLACK)
        }

        startTimeStep = DateTimeUtils.getTimestamp("yyyy-MM-dd HH:mm:ss", oneDayInfo.starttime)
    }

    /**
     * The value is bold at size 18, followed by the unit in grey at size 12. The unit defaults to
     * dB, and the count label passes 次.
     */
    private fun setSpanDb(text: TextView, value: Int, u: String = "dB") {
        SpannableHelper.bind(text)
            .add("$value ")
            .setTextSize(18)
            .enabledTextBold()
            .add(u)
            .setTextColor(Color.parseColor("#666666"))
            .setTextSize(12)
            .show()
    }

    /**
     * Hours and minutes are separated by tabs, with the numbers at size 18 and each unit in grey
     * at size 12.
     */
    private fun setSpanSnore(text: TextView, h: String, m: String) {
        SpannableHelper.bind(text)
            .add(h+"\t")
            .setTextSize(18)
            .add("h\t")
            .setTextColor(Color.parseColor("#666666"))
            .setTextSize(12)
            .add(m+"\t")
            .setTextSize(18)
            .add("min")
            .setTextColor(Color.parseColor("#666666"))
            .setTextSize(12)
            .show()
    }

    /**
     * The event's contents are unused. launchWhenResumed holds the rerun until the fragment is
     * resumed, and the labels are reset to zero before they are refilled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBarChart(event: BarChart){
        lifecycleScope.launchWhenResumed {
            initData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.report_ond_day_snore_fragment
    }

    override fun isEventBus(): Boolean {
        return true
    }

}
