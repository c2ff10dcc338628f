/*
 * Shows a one-day report that compares the latest record from UserInfoUtils.lastOneDayInfo with an
 * optional older record held in its old field. initView sets up two TableLayout tables with "-"
 * placeholders and click handlers that open HealthDialog. initData then fills the current column,
 * shows or hides the older column, and replaces the placeholders when values exist. Because
 * isEventBus returns true, each BarChart event reruns initData from whatever lastOneDayInfo holds
 * at that moment.
 */
package com.garsatix.breathe.ui.report.ui.fragment.single

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.ui.report.ui.dialog.HealthDialog
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.ui.report.ui.view.TableLayout
import com.garsatix.breathe.utils.UserInfoUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HealthFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.report_ond_day_health_fragment
    }

    override fun initView() {
        // One variable is reused for both tables. Each click handler passes 1 or 2 to
        // HealthDialog, so the dialog type follows the table that was tapped.
        var tableLayout = requireView().findViewById<TableLayout>(R.id.tableLayout1)
        tableLayout.setOnClickListener {
            HealthDialog(mContext, 1).showDialog()
        }
        // "-" stays as the index until initData finds a value for this table.
        tableLayout.setTitle("扰眠指数", "-")
        tableLayout.setTable("较小影响\n1-3", "较大影响\n4-7", "严重影响\n8-10")
        tableLayout = requireView().findViewById(R.id.tableLayout2)
        tableLayout.setOnClickListener {
            HealthDialog(mContext, 2).showDialog()
        }
        tableLayout.setTitle("知了指数", "-")
        tableLayout.setTable("较小影响\n1-3", "较大影响\n4-7", "严重影响\n8-10")
    }

    override fun isEventBus(): Boolean {
        return true
    }

    override fun initData() {
        //上一次数据 和上上一次数据
        val data = UserInfoUtils.lastOneDayInfo ?: return

        var old = data.old
        if (old!=null){
            // Keeps only the text before the first space in starttime. A value without a space is
            // kept whole.
            val dateA = old.starttime.split(" ")[0]
            requireView().findViewById<TextView>(R.id.tvDate2).text = dateA
            requireView().findViewById<TextView>(R.id.tvScore2).text = old.synthesize.toString()
            requireView().findViewById<ImageView>(R.id.img2).setImageResource(getImage(old.synthesize))
            requireView().findViewById<TextView>(R.id.tvNum2).text = old.snoreNum.toString()
            requireView().findViewById<TextView>(R.id.tvMaxdB2).text = old.snoreMaxDb.toInt().toString()
            requireView().findViewById<TextView>(R.id.tvStop2).text = old.apneaNum.toString()
            requireView().findViewById<TextView>(R.id.tvMaxS2).text = (old.apneaMax/1000).toString()
            requireView().findViewById<TextView>(R.id.tvOther2).text = old.intervenes
            // Makes the older views visible again, because an earlier run may have hidden them
            // through hideOld.
            listOf(R.id.rlScore2, R.id.tvDate2, R.id.tvScore2, R.id.img2, R.id.tvNum2, R.id.tvMaxdB2, R.id.tvStop2, R.id.tvMaxS2, R.id.tvOther2)
                .forEach { requireView().findViewById<View>(it).visibility = View.VISIBLE }
        }
        if (old==null){
            hideOld()
        }



        val dateA = data.starttime.split(" ")[0]
        requireView().findViewById<TextView>(R.id.tvDate1).text = dateA
        requireView().findViewById<TextView>(R.id.tvScore1).text = data.synthesize.toString()
        requireView().findViewById<ImageView>(R.id.img1).setImageResource(getImage(data.synthesize))
        requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
        // A missing snore or apnea section shows as 0. This maximum shows as a float such as
        // "0.0", while the older column drops the fraction with toInt.
        requireView().findViewById<TextView>(R.id.tvNum1).text = (data.snore?.total?:0).toString()
        requireView().findViewById<TextView>(R.id.tvMaxdB1).text = (data.snore?.maxdb?:0f).toString()
        requireView().findViewById<TextView>(R.id.tvStop1).text = (data.apnea?.apneatimes?:0).toString()
        // The value is cut to whole units of 1000 by Long division, so 12500 shows as 12.
        requireView().findViewById<TextView>(R.id.tvMaxS1).text = ((data.apnea?.maxtime?:0).toLong()/1000).toString()
        requireView().findViewById<TextView>(R.id.tvOther1).text = data.intervenes
        requireView().findViewById<TextView>(R.id.txtDesc).text = getDesc(data.synthesize)
        //扰眠指数表格
        val disturb = data.snore?.disturb
        // A null value leaves the title as it was, so a value from an earlier run stays on screen.
        if (disturb!=null){
            requireView().findViewById<TableLayout>(R.id.tableLayout1).setTitle("扰眠指数", disturb.toInt().toString())
        }
        //知了指数表格
        val lesionlevel = data.apnea?.lesionlevel
        if (lesionlevel!=null){
            requireView().findViewById<TableLayout>(R.id.tableLayout2).setTitle("知了指数", lesionlevel.toString())
        }

    }

    private fun hideOld() {
        requireView().findViewById<View>(R.id.rlScore2).visibility = View.GONE
        requireView().findViewById<View>(R.id.tvDate2).visibility = View.GONE
        requireView().findViewById<View>(R.id.tvScore2).visibility = View.GONE
        requireView().findViewById<View>(R.id.img2).visibility = View.GONE
        requireView().findViewById<View>(R.id.tvNum2).visibility = View.GONE
        requireView().findViewById<View>(R.id.tvMaxdB2).visibility = View.GONE
        requireView().findViewById<View>(R.id.tvStop2).visibility = View.GONE
        requireView().findViewById<View>(R.id.tvMaxS2).visibility = View.GONE
        requireView().findViewById<View>(R.id.tvOther2).visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBarChart(event: BarChart) {
        // The rerun waits until the fragment is resumed, because initData calls requireView, which
        // throws when no view exists.
        lifecycleScope.launchWhenResumed {
            initData()
        }
    }

    private fun getDesc(synthesize:Int):String{
        // The score bands are 80–100 and 60–79. Any other score, such as 101 or a negative one,
        // falls to the last text. For example, 79 gives the middle text and 80 gives the first.
        return if (synthesize>=80 && synthesize<=100){
            "您的睡眠质量较好，请继续加油！建议入睡前关闭电子设备或调成静音模式，以免干扰睡眠。"
        }else if (synthesize>=60&&synthesize<=79){
            "您的睡眠质量有待改进，请继续加油！不良的睡眠习惯会影响睡眠质量，例如：作息不规律、经常喝酒喝咖啡等刺激性饮食、焦虑等。"
        }else{
            "您的睡眠质量较差，建议前往医院进行睡眠监测查找原因，并尽早进行治疗或干预。祝您早日拥有健康睡眠，加油！"
        }
    }

    /**
     * Uses the same bands as getDesc, so the face always matches the description shown for the
     * same score.
     */
    private fun getImage(synthesize:Int):Int{
        return if (synthesize>=80 && synthesize<=100){
            R.drawable.face_s
        }else if (synthesize>=60&&synthesize<=79){
            R.drawable.face_n
        }else{
            R.drawable.face_c
        }
    }
}
