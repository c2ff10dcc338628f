/*
 * Shows a breath-holding breakdown: a ring chart of how long each counted stop lasted, with a
 * percentage label floating beside each ring segment. The layout is inflated and styled once at
 * construction. loadData must be called after that, and may be called again, to read
 * UserInfoUtils.lastOneDayInfo and rebuild the chart. Each call first removes the labels it added
 * last time. It then either shows the no-data panel, or sorts the stops into four duration
 * buckets, passes their shares to the ring, and places one label per non-empty bucket at the
 * middle of its arc.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.SpannableHelper
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.report.ui.dialog.StopBreathePKDialog
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.widget.CircleProgressBar

class BqLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Inflation must come before every findViewById below, since all of these ids live in the
        // inflated layout.
        inflate(context, R.layout.bq_info_layout, this)

        ShapeCreator.create()
            .setSolidColor(0xff172138.toInt())
            .setCornerRadius(10f)
            .into(findViewById(R.id.llBqChart))

        findViewById<CircleProgressBar>(R.id.progress_circle).apply {
            setMaxCount(100f)
            setCircleThickness(40f)
            setCrrentLevel("憋气占比")
        }

        findViewById<TextView>(R.id.txtTimePk).setOnClickListener {
            StopBreathePKDialog(context).showDialog()
        }

    }

    /**
     * Holds the labels created by setProgressCircleDesc, so the next loadData can take them off
     * constraintDh before adding new ones.
     */
    private val views = mutableListOf<View>()
    fun loadData() {
        views.forEach {
            findViewById<ConstraintLayout>(R.id.constraintDh).removeView(it)
        }
        views.clear()
        // When there is no last-day info, or it has no apnea, nothing else changes, so the panels
        // keep whatever visibility they already had.
        UserInfoUtils.lastOneDayInfo?.run {
            if (apnea != null) {
                // Zero stops swap the chart for the no-data panel and its message, which also
                // keeps the divisions by apneatimes below from dividing by zero.
                if (apnea!!.apneatimes == 0) {
                    findViewById<LinearLayout>(R.id.llNotData).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.constraintDh).visibility = View.GONE
                    findViewById<ImageView>(R.id.iconData).setImageResource(R.drawable.icon_no_data_1)
                    findViewById<TextView>(R.id.txtDesc).setText("您本次没有憋气情况，请继续保持哦~")
                } else {
                    // Clears every child of the chart container except the ring, including any
                    // labels that views does not track.
                    removeDesc()
                    findViewById<LinearLayout>(R.id.llNotData).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.constraintDh).visibility = View.VISIBLE

                    val timearray =  floatArrayOf(0f,0f,0f,0f) //1-20,20-60,60-90,90以上

                    // Only the stops counted in apneatimes (obvious == 1), not the restrained ones.
                    for (item in apnea!!.area.filter { it.obvious == 1 }) {
                        // The end minus start difference is divided by 1000, and the buckets below
                        // compare the result as seconds.
                        val time = (item.endtime - item.starttime) / 1000
                        // The checks run from longest to shortest, so each stop lands in exactly
                        // one bucket; anything under 20, zero included, falls through to the
                        // first.
                        if (time > 90) {
                            timearray[3]++
                            continue
                        }
                        if (time in 61..90) {
                            timearray[2]++
                            continue
                        }
                        if (time in 20..60) {
                            timearray[1]++
                            continue
                        }
                        timearray[0]++
                    }
                    findViewById<CircleProgressBar>(R.id.progress_circle).apply {
                        // Each bucket is passed as a fraction of apneatimes; for example, 4 of 10
                        // stops gives 0.4.
                        setCurrentCount(timearray.map { it/apnea!!.apneatimes }.toFloatArray())
                    }

                    // Each label sits at the middle of its arc segment: segment start + half its sweep
                    //1-20
                    var ratio = timearray[0]  * 1f / apnea!!.apneatimes
                    // Angles are in degrees. With apneatimes 10 and buckets [4,3,2,1], the first
                    // label sits at 72 and start becomes 144; the later labels land at 198, 288
                    // and 342.
                    var angle = (360 * ratio  / 2)
                    setProgressCircleDesc(
                        findViewById<ConstraintLayout>(R.id.constraintDh),
                        findViewById<CircleProgressBar>(R.id.progress_circle),
                        ratio,
                        0xff62e5eb.toInt(),
                        (angle + 0f).toInt(), "10-20s"
                    )
                    // start adds up the full sweeps, so each later label is offset by every
                    // earlier segment.
                    var start = angle * 2 + 0f


                    //20-60
                    ratio = timearray[1]  * 1f / apnea!!.apneatimes
                    angle = (360 * ratio / 2)

                    setProgressCircleDesc(
                        findViewById<ConstraintLayout>(R.id.constraintDh),
                        findViewById<CircleProgressBar>(R.id.progress_circle),
                        ratio,
                        0xff7a70e9.toInt(),
                        (angle + start).toInt(), "20-60s"
                    )
                    start += angle * 2

                    //60-90
                    ratio = timearray[2]  * 1f / apnea!!.apneatimes
                    angle = (360 * ratio  / 2)
                    setProgressCircleDesc(
                        findViewById<ConstraintLayout>(R.id.constraintDh),
                        findViewById<CircleProgressBar>(R.id.progress_circle),
                        ratio,
                        0xfff77e46.toInt(),
                        (angle + start).toInt(), "60-90s"
                    )
                    start += angle * 2
                    //大于90
                    ratio = timearray[3]  * 1f / apnea!!.apneatimes
                    angle = (360 * ratio / 2)
                    setProgressCircleDesc(
                        findViewById<ConstraintLayout>(R.id.constraintDh),
                        findViewById<CircleProgressBar>(R.id.progress_circle),
                        ratio,
                        0xfffe297d.toInt(),
                        (angle + start).toInt(), "大于90s"
                    )
                }
            }
        }

    }

    private fun setProgressCircleDesc(
        constraintLayout: ConstraintLayout,
        progressBar: CircleProgressBar,
        ratio: Float,
        rationColor: Int,
        angle: Int,
        desc: String,
        descColor: Int = 0xff565d80.toInt()
    ) {
        // Empty buckets get no label; their zero sweep adds nothing to start, so later positions
        // are unaffected.
        if (ratio > 0) {
            val tv = TextView(context)
            views.add(tv)
            // The label shows the ratio as a whole percent in the segment colour, with the range
            // text on the line below.
            SpannableHelper.bind(tv)
                .add("${String.format("%.0f", ratio * 100)}%").setTextColor(rationColor)
                .setTextSize(20).enabledTextBold()
                .add("\n")
                .add(desc).setTextSize(12).setTextColor(descColor).show()

            // The width is read inside post so that the ring has already been laid out; before
            // layout it would be 0 and every label would collapse onto the centre.
            progressBar.post {
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                params.circleConstraint = progressBar.id
                // The radius is half the width plus a tenth of it; a 300 px wide ring gives 180,
                // which places the labels just outside the ring.
                params.circleRadius = progressBar.width / 2 + progressBar.width / 10
                params.circleAngle = angle.toFloat()
                tv.layoutParams = params
            }

            // The view is added at once with default params, and the posted block later replaces
            // them with the circle constraint.
            constraintLayout.addView(tv)
        }

    }

    private fun removeDesc() {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.constraintDh)
        // Only the ring itself is kept; toList copies the sequence first, so removing views does
        // not disturb the walk over children.
        val others =
            constraintLayout.children.filter { it != findViewById<CircleProgressBar>(R.id.progress_circle) }
        others.toList().forEach {
            findViewById<ConstraintLayout>(R.id.constraintDh).removeView(it)
        }
    }
}
