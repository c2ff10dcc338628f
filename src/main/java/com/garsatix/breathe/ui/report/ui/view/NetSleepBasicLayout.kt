/*
 * Fills a report card from one DayInfo record. It shows a circular score gauge with a three-band
 * title and advice text, the start and end clock times with a duration, and two level bars whose
 * numbers are coloured by band. The constructors inflate the layout and zero every gauge, so the
 * card is presentable before data arrives. loadData then fills everything, or resets to "--"
 * placeholders for a null record, and uses an optional earlier record for trend arrows. The score
 * and both levels are also stored in fields that the tap listeners read, so dialogs get the values
 * from the latest load.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.report.data.DayInfo
import com.garsatix.breathe.ui.report.ui.dialog.HealthDialog
import com.garsatix.breathe.ui.report.ui.dialog.ZhiLiaoHealthDialog
import com.garsatix.breathe.widget.CircleHealthProgressBar
import com.garsatix.breathe.widget.LinearProgressBar

class NetSleepBasicLayout : FrameLayout {
    private val color1 = 0xFFFFFFFF.toInt()
    private val color2 = 0xFFFFFFFF.toInt()
    private val color3 = 0xFFFFFFFF.toInt()
    /**
     * The click listeners read these only when tapped, so each dialog gets whatever loadData
     * stored last; zonghe keeps the score as the string handed to the score dialog.
     */
    private var date = ""
    private var rmLevel = 0
    private var whLevel = 0
    private var zonghe = "0"

    /**
     * Delegates to the attribute constructor, so code-built and XML-built instances get the same
     * inflation and listeners.
     */
    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Must come first: every findViewById below looks up children created by this inflation
        // into this FrameLayout.
        inflate(context, R.layout.sleep_basic_layout, this)

        // Both level bars use a 0–10 scale, matching the colour bands applied to the level numbers
        // in loadData.
        findViewById<LinearProgressBar>(R.id.progress_test).setMaxCount(10f)
        findViewById<LinearProgressBar>(R.id.progress_test).setCurrentCount(0f)

        findViewById<LinearProgressBar>(R.id.progress_test1).setMaxCount(10f)
        findViewById<LinearProgressBar>(R.id.progress_test1).setCurrentCount(0f)

        // The score gauge runs 0–100; loadData splits its text bands at 60 and 80.
        findViewById<CircleHealthProgressBar>(R.id.progress_health).setMaxCount(100f)
        findViewById<CircleHealthProgressBar>(R.id.progress_health).setCurrentCount(0f)
        findViewById<CircleHealthProgressBar>(R.id.progress_health).setCircleThickness(50f)
        findViewById<CircleHealthProgressBar>(R.id.progress_health).setCrrentLevel("")

        // Both tip areas open the same dialog class, told apart by the 1 or 2 passed with the date
        // and the matching level.
        findViewById<LinearLayout>(R.id.imgRMTips).setOnClickListener {
            val rmdialog = HealthDialog(context, 1, date, rmLevel)
            rmdialog.showDialog()
        }
        findViewById<LinearLayout>(R.id.imgWhTips).setOnClickListener {
            val whdialog = HealthDialog(context, 2, date, whLevel)
            whdialog.showDialog()
        }

        findViewById<LinearLayout>(R.id.tv_health_desc_layout).setOnClickListener {
            val zonghedialog = ZhiLiaoHealthDialog(context, date, zonghe)
            zonghedialog.showDialog()
        }

    }


    /**
     * Sets every view it touches on each call, so the card can be reused for another record
     * without stale values; a null dayinfo clears to placeholders whatever olddayinfo is.
     */
    fun loadData(dayinfo: DayInfo?, olddayinfo: DayInfo?) {

        if (dayinfo != null) {
            findViewById<CircleHealthProgressBar>(R.id.progress_health).setCurrentCount(dayinfo.synthesiz.toFloat())
            findViewById<TextView>(R.id.txtJkzs).setText(dayinfo.synthesiz.toString())
            findViewById<TextView>(R.id.txtFen).setText("分")
            zonghe = dayinfo.synthesiz.toString()

            // Arrows are hidden up front, so with a null olddayinfo they stay hidden.
            findViewById<TextView>(R.id.txtTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtDesc).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imgJk).visibility = View.GONE
            findViewById<ImageView>(R.id.imgRM).visibility = View.GONE
            findViewById<ImageView>(R.id.imgWh).visibility = View.GONE
            // starttime needs at least 10 characters here, and both times need at least 16 for the
            // clock window below, or subSequence throws; the first 10 characters prefix the title.
            var s = dayinfo.starttime.subSequence(0, 10).toString()
            // Bands are 80 and above, 60 to 79, and below 60; a score of 75 fails the first test
            // and takes the middle texts.
            if (dayinfo.synthesiz >= 80) {
                findViewById<TextView>(R.id.txtTitle).setText(s + " 您的鼾症评估结果较好")
                findViewById<TextView>(R.id.txtDesc).setText("建议继续进行日常监测，\n如发现睡眠问题请尽早进行干预。")
                findViewById<TextView>(R.id.tv_health_desc).setText("知了指数")

            } else if (dayinfo.synthesiz >= 60) {
                findViewById<TextView>(R.id.txtTitle).setText(s + " 您的鼾症评估结果欠佳")
                findViewById<TextView>(R.id.txtDesc).setText("您可能存在憋气、打鼾及鼾声较响的情况，建议持续进行监测，如发现知了指数持续降低，请及时前往医院进行睡眠监测并尽早对其进行治疗或干预。")
                findViewById<TextView>(R.id.tv_health_desc).setText("知了指数")
            } else {
                findViewById<TextView>(R.id.txtTitle).setText(s + " 您的鼾症评估结果较差")
                findViewById<TextView>(R.id.txtDesc).setText("您可能存在较为严重的憋气、打鼾及鼾声响亮的情况，建议您立即前往医院进行专业的睡眠监测并尽快进行治疗。")
                findViewById<TextView>(R.id.tv_health_desc).setText("知了指数")
            }

            // sumtime is read as milliseconds and split into hours and leftover minutes; the hour
            // part is omitted when zero, so a short span shows only minutes.
            var hours = dayinfo.sumtime / 1000 / (60 * 60)
            var minutes = dayinfo.sumtime / 1000 % (60 * 60) / 60


            var sb1 = StringBuilder()
            if (hours > 0) {
                sb1.append(hours.toString() + "h")
            }
            sb1.append(minutes.toString() + "m")
            // Characters 11 to 15 of each time, joined by a dash, with the duration on a second
            // line.
            findViewById<TextView>(R.id.txxTime).setText(
                dayinfo.starttime.subSequence(
                    11, 16
                ).toString() + '-'.toString() + dayinfo.endtime.subSequence(
                    11, 16
                ) + '\n'.toString() + sb1.toString()
            );


            findViewById<LinearProgressBar>(R.id.progress_test).setCurrentCount(dayinfo.disturb)
            // Bands use the truncated level: 8–10, 4–7, and everything else, including values
            // outside 0–10; 7.9 truncates to 7 and takes the middle colour.
            if (8 <= dayinfo.disturb.toInt() && dayinfo.disturb.toInt() <= 10) {
                findViewById<TextView>(R.id.txtRm).setTextColor(color1)
            } else if (4 <= dayinfo.disturb.toInt() && dayinfo.disturb.toInt() <= 7) {
                findViewById<TextView>(R.id.txtRm).setTextColor(color3)
            } else {
                findViewById<TextView>(R.id.txtRm).setTextColor(color2)
            }
            // Stored truncated, so the dialog and the label show the same whole number the colour
            // band used.
            rmLevel = dayinfo.disturb.toInt()
            findViewById<TextView>(R.id.txtRm).setText(rmLevel.toString())

            whLevel = dayinfo.lesionlevel
            findViewById<LinearProgressBar>(R.id.progress_test1).setCurrentCount(whLevel.toFloat())
            if (8 <= dayinfo.lesionlevel && dayinfo.lesionlevel <= 10) {
                findViewById<TextView>(R.id.txtJkwh).setTextColor(color1)
            } else if (4 <= dayinfo.lesionlevel && dayinfo.lesionlevel <= 7) {
                findViewById<TextView>(R.id.txtJkwh).setTextColor(color3)
            } else {
                findViewById<TextView>(R.id.txtJkwh).setTextColor(color2)
            }
            findViewById<TextView>(R.id.txtJkwh).setText(dayinfo.lesionlevel.toString())
            // The arrow follows the sign of the score change against the earlier record, with a
            // different drawable per direction; equal scores hide it.
            if (olddayinfo != null) {
                if (dayinfo.synthesiz < olddayinfo.synthesiz) {
                    findViewById<ImageView>(R.id.imgJk).setImageResource(R.drawable.icon_up_jt)
                    findViewById<ImageView>(R.id.imgJk).setVisibility(View.VISIBLE)
                } else if (dayinfo.synthesiz > olddayinfo.synthesiz) {
                    findViewById<ImageView>(R.id.imgJk).setImageResource(R.drawable.icon_down_jt)
                    findViewById<ImageView>(R.id.imgJk).setVisibility(View.VISIBLE)
                } else {
                    findViewById<ImageView>(R.id.imgJk).setVisibility(View.GONE)
                }

            }
            // With no earlier record the comparison is against 0, and the arrow was already hidden
            // by the reset at the top.
            if (dayinfo.synthesiz == (olddayinfo?.synthesiz ?: 0)) {
                findViewById<ImageView>(R.id.imgJk).setVisibility(View.GONE)
            }

            if (olddayinfo != null) {
                // Compares raw values, while the check after this block compares truncated ones:
                // 7.2 then 7.8 shows an arrow here, but both truncate to 7, so it is hidden again.
                if (dayinfo.disturb < olddayinfo.disturb) {
                    findViewById<ImageView>(R.id.imgRM).setImageResource(R.drawable.icon_down_jt)
                    findViewById<ImageView>(R.id.imgRM).setVisibility(View.VISIBLE)
                } else if (dayinfo.disturb > olddayinfo.disturb) {
                    findViewById<ImageView>(R.id.imgRM).setImageResource(R.drawable.icon_up_jt)
                    findViewById<ImageView>(R.id.imgRM).setVisibility(View.VISIBLE)
                } else {
                    findViewById<ImageView>(R.id.imgRM).setVisibility(View.GONE)
                }

            }
            if (dayinfo.disturb.toInt() == (olddayinfo?.disturb?.toInt() ?: 0)) {
                findViewById<ImageView>(R.id.imgRM).setVisibility(View.GONE)
            }

            if (olddayinfo != null) {
                if (dayinfo.lesionlevel < olddayinfo.lesionlevel) {
                    findViewById<ImageView>(R.id.imgWh).setImageResource(R.drawable.icon_down_jt)
                    findViewById<ImageView>(R.id.imgWh).setVisibility(View.VISIBLE)
                } else if (dayinfo.lesionlevel > olddayinfo.lesionlevel) {
                    findViewById<ImageView>(R.id.imgWh).setImageResource(R.drawable.icon_up_jt)
                    findViewById<ImageView>(R.id.imgWh).setVisibility(View.VISIBLE)
                } else {
                    findViewById<ImageView>(R.id.imgWh).setVisibility(View.GONE)
                }

            }
            if (dayinfo.lesionlevel == (olddayinfo?.lesionlevel ?: 0)) {
                findViewById<ImageView>(R.id.imgWh).setVisibility(View.GONE)
            }


        } else {
            // Placeholder state: gauges at zero, "--" for the numbers, and the unit, time, title
            // and arrows cleared or hidden. rmLevel, whLevel and zonghe are not reset, so a tap
            // after a null load still passes the last non-null values.
            findViewById<CircleHealthProgressBar>(R.id.progress_health).setCurrentCount(0F)

            findViewById<TextView>(R.id.txtJkzs).setText("--")
            findViewById<TextView>(R.id.txtFen).setText("")

            findViewById<TextView>(R.id.txtTitle).visibility = View.GONE
            findViewById<TextView>(R.id.txtDesc).visibility = View.GONE

            findViewById<TextView>(R.id.txxTime).setText("")
            findViewById<LinearProgressBar>(R.id.progress_test).setCurrentCount(0F)
            findViewById<TextView>(R.id.txtRm).setText("--")
            findViewById<LinearProgressBar>(R.id.progress_test1).setCurrentCount(0F)
            findViewById<TextView>(R.id.txtJkwh).setText("--")
            findViewById<ImageView>(R.id.imgJk).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.imgRM).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.imgWh).setVisibility(View.GONE)
        }

    }
}
