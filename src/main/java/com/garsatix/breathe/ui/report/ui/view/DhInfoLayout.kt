/*
 * Builds the snore report: a ring chart of snore decibel bands with percentage labels floating
 * around it, plus a bar for the share of recording time spent snoring. loadData is the entry
 * point; it calls removeDesc first so labels from an earlier call are cleared, then switches
 * between the no-data and has-data panels on the snore total. Band counts are turned into
 * two-decimal ratios, corrected to add up to 1, and then mapped to label angles. Labels are added
 * to constraintDh at once but only placed on the circle after the ring has been laid out. Tapping
 * the PK text opens DecibelPKDialog unless the recording service is connected.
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
import com.midevan.common.utils.ToastUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.report.ui.dialog.DecibelPKDialog
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.widget.CircleProgressBar
import com.garsatix.breathe.widget.LinearProgressBar
import java.util.Locale

class DhInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Collects the label TextViews created by setProgressCircleDesc; removeDesc empties it.
     */
    private val views = arrayListOf<View>()

    init {
        orientation = VERTICAL
        inflate(context, R.layout.dh_info_layout, this)
        ShapeCreator.create().setSolidColor(0xFF172138.toInt()).setCornerRadius(10f)
            .into(findViewById<LinearLayout>(R.id.llDhChart))
        // Both bars take values on a 0–100 scale; the linear bar starts empty until loadData sets
        // it.
        findViewById<LinearProgressBar>(R.id.progressHSRatio).setMaxCount(100f)
        findViewById<LinearProgressBar>(R.id.progressHSRatio).setCurrentCount(0f)
        findViewById<CircleProgressBar>(R.id.progress_circle).setMaxCount(100f)
        findViewById<CircleProgressBar>(R.id.progress_circle).setCircleThickness(40f)
        findViewById<CircleProgressBar>(R.id.progress_circle).setCrrentLevel("打鼾分贝")
        findViewById<TextView>(R.id.txtdBPK).setOnClickListener {
            //录音中不能挑战
            if (UserInfoUtils.isRecordServiceConnect) {
                ToastUtils.showShort("录音中不能挑战...")
            } else {
                DecibelPKDialog(context).showDialog()
            }
        }
    }

    fun loadData() {
        val lastOneDayInfo = UserInfoUtils.lastOneDayInfo
        if (lastOneDayInfo != null) {
            lastOneDayInfo.snore?.let { breathRecord ->
                LogUtils.write("total=${breathRecord.total}")
                // A zero total means no snore events, and this branch also keeps the ratio
                // division below from dividing by zero.
                if (breathRecord.total == 0) {
                    removeDesc()
                    findViewById<LinearLayout>(com.garsatix.breathe.R.id.llHasData).visibility = GONE
                    findViewById<LinearLayout>(com.garsatix.breathe.R.id.llNotData).visibility =
                        VISIBLE
                    findViewById<ImageView>(com.garsatix.breathe.R.id.iconData).setImageResource(R.drawable.icon_no_data_1)
                    findViewById<TextView>(com.garsatix.breathe.R.id.txtDesc).text =
                        "您本次没有打鼾情况，请继续保持哦~\n"
                } else {
                    removeDesc()
                    findViewById<LinearLayout>(com.garsatix.breathe.R.id.llNotData).visibility = GONE
                    findViewById<LinearLayout>(com.garsatix.breathe.R.id.llHasData).visibility =
                        VISIBLE
                    val listRatio = arrayListOf<Float>()
                    var total = 0.0f
                    var max = 0.0f
                    var currentPois = 1
                    // sortedBy returns a new list holding the same objects, so ratios written here
                    // are seen by the later loops over dbscale. Ties keep the lower type as
                    // largest because of the strict comparison. For example counts 1, 1, 1 out of
                    // 3 give 0.33 each, a total of 0.99, and currentPois 1.
                    breathRecord.dbscale.sortedBy { it.type }.forEach {
                        //计算比率
                        it.ratio = String.format(Locale.US, "%.2f", it.nums * 1.0f / breathRecord.total).toFloat()
                        total += it.ratio
                        if (max < it.ratio) {
                            max = it.ratio
                            currentPois = it.type
                        }
                    }
                    LogUtils.write("ratio total=${total}")
                    // Rounding drift is pushed into the type 1 band: in the example above it
                    // becomes 1 − 0.66 = 0.34 so the ratios sum to 1. If there is no type 1 entry,
                    // no correction happens.
                    if (total != 1.0f) {
                        breathRecord.dbscale.forEach {
                            if (it.type == 1) {
                                val moreRatio = 1 - (total - it.ratio)
                                it.ratio = moreRatio
                            }
                        }
                    }
                    //最小比率为0.01f
                    var moreCount = 0
                    breathRecord.dbscale.forEach {
                        //如果小于0.01f
                        if (it.ratio < 0.01f && it.ratio > 0) {
                            it.ratio = 0.01f
                            moreCount++
                        }
                    }
                    // The added 0.01 per raised band is taken back from the largest band. For
                    // example 0.995 and 0.005 become 0.985 and 0.01.
                    breathRecord.dbscale.forEach {
                        //从占比最大的一项中扣除补足的比率
                        if (it.type == currentPois) {
                            it.ratio -= moreCount * 0.01f
                        }
                    }


                    //更新进度
                    var angle = 0f
                    // angle is the sweep already used by earlier slices, and currentAngle is half
                    // of this slice's sweep, so each label sits at the middle of its slice. Ratios
                    // 0.5, 0.3 and 0.2 put labels at 90, 234 and 324 degrees. The loop follows
                    // dbscale's own order, not the sorted one.
                    breathRecord.dbscale.forEach {
                        val ratio = it.ratio
                        listRatio.add(ratio)
                        val currentAngle = (ratio * 360 / 2f)
                        LogUtils.write("type=${it.type},ratio=${it.ratio},angle=${angle},currentAngle=${currentAngle}")
                        // A type outside 1–3 gets no label but still adds its ratio and advances
                        // the angle.
                        when (it.type) {
                            1 -> {
                                val constraintLayout =
                                    findViewById<ConstraintLayout>(R.id.constraintDh)
                                val progressBar =
                                    findViewById<CircleProgressBar>(R.id.progress_circle)
                                setProgressCircleDesc(
                                    constraintLayout,
                                    progressBar,
                                    ratio,
                                    -10295829,
                                    (angle + currentAngle).toInt(),
                                    "小于50dB"
                                )
                            }

                            2 -> {
                                val constraintLayout =
                                    findViewById<ConstraintLayout>(R.id.constraintDh)
                                val progressBar =
                                    findViewById<CircleProgressBar>(R.id.progress_circle)
                                setProgressCircleDesc(
                                    constraintLayout,
                                    progressBar,
                                    ratio,
                                    -1535924,
                                    (angle + currentAngle).toInt(),
                                    "50-70dB"
                                )
                            }

                            3 -> {
                                val constraintLayout =
                                    findViewById<ConstraintLayout>(R.id.constraintDh)
                                val progressBar =
                                    findViewById<CircleProgressBar>(R.id.progress_circle)
                                setProgressCircleDesc(
                                    constraintLayout,
                                    progressBar,
                                    ratio,
                                    -120451,
                                    (angle + currentAngle).toInt(),
                                    "大于70dB"
                                )
                            }
                        }
                        angle += currentAngle * 2
                    }
                    val progressBar = findViewById<CircleProgressBar>(R.id.progress_circle)
                    // A 0 is inserted at index 1, so the array passed to the ring has one more
                    // entry than dbscale. This needs at least one dbscale entry, or the insert
                    // throws IndexOutOfBoundsException.
                    listRatio.add(1, 0f)
                    progressBar.setCurrentCount(listRatio.toFloatArray())
                    // Snore time as a percentage of recording duration, assuming both use the same
                    // unit. For example 30 of 120 gives 25, shown as "25.0%". The text is read
                    // back from the bar's getCurrentCount rather than from the computed value.
                    findViewById<LinearProgressBar>(R.id.progressHSRatio).setCurrentCount(breathRecord.snoretime * 100.0f / lastOneDayInfo.duration)
                    findViewById<TextView>(R.id.txtHSRatio).text =
                        String.format("%.1f", findViewById<LinearProgressBar>(R.id.progressHSRatio).getCurrentCount()) + "%"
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
        descColor: Int = 0xFF565D80.toInt()
    ) {
        // Only bands with a positive ratio get a label: the whole-number percent in bold size 20,
        // then the band description in size 12.
        if (ratio > 0) {
            val view = TextView(context)
            views.add(view)
            SpannableHelper.bind(view).add(
                String.format(
                    "%.0f",
                    ratio * 100
                ) + "%"
            ).setTextColor(rationColor).setTextSize(20).enabledTextBold().add("\n").add(desc)
                .setTextSize(12).setTextColor(descColor).show()
            // The ring's width is 0 until layout, so the circle constraint is applied in post. The
            // radius is half the width plus a tenth, so a width of 300 puts the label 180 px from
            // the centre. ConstraintLayout measures circleAngle in degrees clockwise from the top.
            progressBar.post {
                val layoutParams = ConstraintLayout.LayoutParams(-2, -2)
                layoutParams.circleConstraint = progressBar.id
                layoutParams.circleRadius = progressBar.width / 2 + progressBar.width / 10
                layoutParams.circleAngle = angle.toFloat()
                view.layoutParams = layoutParams
            }
            constraintLayout.addView(view)
        }
    }

    private fun removeDesc() {
        // This only drops the references; the views are removed below. Every child of constraintDh
        // except the ring is removed, not just the labels.
        views.clear()
        val constraintLayout = findViewById<ConstraintLayout>(R.id.constraintDh)
        // 先复制成列表，避免边遍历边移除时跳过子视图
        constraintLayout.children.filter {
            it != findViewById<CircleProgressBar>(R.id.progress_circle)
        }.toList().forEach {
            findViewById<ConstraintLayout>(R.id.constraintDh).removeView(it)
        }
    }
}
