/*
 * Shows a detail screen for one snore record: a bar chart plus three tabs keyed "h", "s" and "m"
 * that swap the chart's data and level. All chart data comes from UserInfoUtils.lastRecordDataMap,
 * and the date label comes from UserInfoUtils.lastOneDayInfo. initView styles the labels, wires
 * the tabs and sets the "h" tab as the starting state. initData then fills the chart with the "h"
 * entry and writes the time range. The private select helper keeps each tab's selected flag and
 * text color in step.
 */
package com.garsatix.breathe.ui.report.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.ShapeCreator
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.ui.report.ui.view.NewBarChartView
import com.garsatix.breathe.ui.report.ui.view.VerticalTextView
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.utils.setOnSingleClick

class SnoreActivity: BaseActivity() {

    override fun getLayoutId() = R.layout.activity_snore

    /**
     * Sets the chart to level 3 and marks the "h" tab as selected. initData relies on this,
     * because it loads the "h" data but never sets a level itself.
     */
    override fun initView() {
        findViewById<TextView>(R.id.titleBarTitle).text = "鼾声详细记录"
        findViewById<ImageView>(R.id.titleBarIcon).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.jt_back)
            // Converts 5 dp to whole pixels and pads the back icon only at the top and bottom,
            // which shrinks it vertically inside its bounds.
            val pad = dp2px(this@SnoreActivity, 5f).toInt()
            setPadding(0, pad, 0, pad)
            setOnClickListener { finish() }
        }

        // Each label is looked up again for every call. requestLayout follows each change so the
        // view is measured again, since new text can change its size.
        findViewById<VerticalTextView>(R.id.txtBottomDesc).text = "左右滑动查看更多数据"
        findViewById<VerticalTextView>(R.id.txtBottomDesc).setTextColor("#ffadb8ec")
        findViewById<VerticalTextView>(R.id.txtBottomDesc).requestLayout()

        findViewById<VerticalTextView>(R.id.txtDate).setTextColor("#ffadb8ec")
        findViewById<VerticalTextView>(R.id.txtDate).requestLayout()

        findViewById<VerticalTextView>(R.id.txtStop).text = "呼吸暂停"
        findViewById<VerticalTextView>(R.id.txtStop).setTextColor("#FF565D80")
        findViewById<VerticalTextView>(R.id.txtStop).requestLayout()

        findViewById<VerticalTextView>(R.id.txtH).text = "时"
        findViewById<VerticalTextView>(R.id.txtH).setTextColor("#ffffff")
        findViewById<VerticalTextView>(R.id.txtH).requestLayout()

        findViewById<VerticalTextView>(R.id.txtM).text = "分"
        findViewById<VerticalTextView>(R.id.txtM).setTextColor("#FF565D80")
        findViewById<VerticalTextView>(R.id.txtM).requestLayout()

        findViewById<VerticalTextView>(R.id.txtS).text = "秒"
        findViewById<VerticalTextView>(R.id.txtS).setTextColor("#FF565D80")
        findViewById<VerticalTextView>(R.id.txtS).requestLayout()

        // Paints imgHot with a solid rounded shape, which is separate from the tab styling done by
        // select.
        ShapeCreator.create()
            .setSolidColor(0xffa59a77.toInt())
            .setCornerRadius(7f)
            .into(findViewById<ImageView>(R.id.imgHot))


        // Each tab clears the other two and selects itself before reading its map entry. If the
        // key is missing, the tab still looks selected, but the chart keeps the data and level of
        // the previous tab.
        findViewById<FrameLayout>(R.id.flH).setOnSingleClick {
            select(findViewById<FrameLayout>(R.id.flH), findViewById<VerticalTextView>(R.id.txtH), true)
            select(findViewById<FrameLayout>(R.id.flS), findViewById<VerticalTextView>(R.id.txtS), false)
            select(findViewById<FrameLayout>(R.id.flM), findViewById<VerticalTextView>(R.id.txtM), false)
            // The "h" data goes with level 3, "s" with level 1 and "m" with level 2. Level is set
            // before data, so the chart has the new level when it receives the values.
            val oneDayData = UserInfoUtils.lastRecordDataMap.get("h")
            oneDayData?.let { values ->
                findViewById<NewBarChartView>(R.id.barChartView).level = 3
                findViewById<NewBarChartView>(R.id.barChartView).data = values
            }
        }
        findViewById<FrameLayout>(R.id.flS).setOnSingleClick {
            select(findViewById<FrameLayout>(R.id.flH), findViewById<VerticalTextView>(R.id.txtH), false)
            select(findViewById<FrameLayout>(R.id.flS), findViewById<VerticalTextView>(R.id.txtS), true)
            select(findViewById<FrameLayout>(R.id.flM), findViewById<VerticalTextView>(R.id.txtM), false)
            val oneDayData = UserInfoUtils.lastRecordDataMap.get("s")
            oneDayData?.let { values ->
                findViewById<NewBarChartView>(R.id.barChartView).level = 1
                findViewById<NewBarChartView>(R.id.barChartView).data = values
            }
        }
        findViewById<FrameLayout>(R.id.flM).setOnSingleClick {
            select(findViewById<FrameLayout>(R.id.flH), findViewById<VerticalTextView>(R.id.txtH), false)
            select(findViewById<FrameLayout>(R.id.flS), findViewById<VerticalTextView>(R.id.txtS), false)
            select(findViewById<FrameLayout>(R.id.flM), findViewById<VerticalTextView>(R.id.txtM), true)
            val oneDayData = UserInfoUtils.lastRecordDataMap.get("m")
            oneDayData?.let { values ->
                findViewById<NewBarChartView>(R.id.barChartView).level = 2
                findViewById<NewBarChartView>(R.id.barChartView).data = values
            }
        }

        // Starting state: "h" is selected, which matches the level 3 set below and the "h" data
        // that initData loads.
        select(findViewById<FrameLayout>(R.id.flH), findViewById<VerticalTextView>(R.id.txtH), true)
        select(findViewById<FrameLayout>(R.id.flS), findViewById<VerticalTextView>(R.id.txtS), false)
        select(findViewById<FrameLayout>(R.id.flM), findViewById<VerticalTextView>(R.id.txtM), false)

        findViewById<NewBarChartView>(R.id.barChartView).orientation = 1
        findViewById<NewBarChartView>(R.id.barChartView).level = 3
    }

    override fun initData() {
        UserInfoUtils.lastRecordDataMap.get("h")?.let { values ->
            findViewById<NewBarChartView>(R.id.barChartView).data = values
        }
        // The label ends at startTime plus duration, so both values must use the same time unit. A
        // record that starts on 03/05 at 23:30 and lasts seven hours reads "03/05 23:30-03/06
        // 06:30". If there is no record, the label keeps whatever text it already has.
        UserInfoUtils.lastOneDayInfo?.let() {
            val startDay = DateTimeUtils.formatTime("MM/dd HH:mm", it.startTime)
            val endDay = DateTimeUtils.formatTime("MM/dd HH:mm", it.startTime + it.duration)
            findViewById<VerticalTextView>(R.id.txtDate).text = "$startDay-$endDay"
        }
    }

    /**
     * Sets the frame's selected state and switches the text between white and the dim color. Only
     * invalidate is needed here, because a color change does not alter the view's size.
     */
    private fun select(root: FrameLayout, text: VerticalTextView, isSelect: Boolean) {
        root.isSelected = isSelect
        if (isSelect) {
            text.setTextColor("#ffffff")
        } else {
            text.setTextColor("#FF565D80")
        }
        text.invalidate()
    }
}
