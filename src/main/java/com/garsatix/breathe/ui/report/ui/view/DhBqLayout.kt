/*
 * Shows the latest day's apnea summary (event count, total apnea time, longest event) and the
 * intervention method in a rounded card, and opens RelationHospitalActivity when the hospital text
 * is tapped. loadData reads UserInfoUtils.lastOneDayInfo on each call and writes straight into the
 * inflated views. If that info is null nothing changes, and if its apnea part is null only the
 * intervention rows are updated. setSpan renders value and unit pairs, shrinking each unit.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.SpannableHelper
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.recording.ui.RelationHospitalActivity
import com.garsatix.breathe.utils.UserInfoUtils

class DhBqLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.dh_bq_layout, this)
        orientation = VERTICAL
        ShapeCreator.create().setSolidColor(0x10FFFFFF).setCornerRadius(10f)
            .into(findViewById<LinearLayout>(R.id.llBq))
        findViewById<TextView>(R.id.tv_look_hospital).setOnClickListener { context.startActivity(Intent(context, RelationHospitalActivity::class.java)) }
    }

    fun loadData() {
        val lastOneDayInfo = UserInfoUtils.lastOneDayInfo
        if (lastOneDayInfo != null) {
            val oneDayInfo = lastOneDayInfo.apnea
            if (oneDayInfo != null) {
                findViewById<TextView>(R.id.bqCs).setSpan(oneDayInfo.apneatimes.toString(), "次")
                //计算多少分多少秒
                val min = oneDayInfo.sumtime / 1000 / 60
                val second = oneDayInfo.sumtime / 1000 - min * 60
                var format = String.format("%dm%ds", min, second)
                if (min == 0) {
                    format = String.format("%ds", second)
                }
                findViewById<TextView>(R.id.bqTime).setSpan(format)
                //最长时间
                findViewById<TextView>(R.id.bqMax).setSpan(oneDayInfo.maxtime.div(1000).toString(), "s")
            }
            // An empty intervention string shows "无" instead of leaving the field blank.
            if (lastOneDayInfo.intervenes.length == 0) {
                findViewById<TextView>(R.id.gycs).setSpan("无")
            } else
                findViewById<TextView>(R.id.gycs).setSpan(lastOneDayInfo.intervenes)
            // Only an exact match on this string picks the alternate icon; every other value,
            // including the empty string, uses the default drawable.
            if (lastOneDayInfo.intervenes == "口腔矫治器") {
                findViewById<ImageView>(R.id.gycsimg).setImageResource(R.drawable.gycs2)
            } else
                findViewById<ImageView>(R.id.gycsimg).setImageResource(R.drawable.gycs)

        }
    }

    private fun isZero(time: Int): Boolean = time.div(1000) == 0

    /**
     * Pieces at odd positions (1, 3, …) get size 12 right after being added, so setSpan("3", "次")
     * keeps the count at the default size with a small unit; a single argument is added with no
     * size change.
     */
    private fun TextView.setSpan(vararg value: String) {
        val bind = SpannableHelper.bind(this)
        value.forEachIndexed { i, it ->
            bind.add(it)
            if (i % 2 == 1)
                bind.setTextSize(12)
        }
        bind.show()
    }

}
