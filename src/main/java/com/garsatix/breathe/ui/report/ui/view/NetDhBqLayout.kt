/*
 * Shows a night's report card with a snoring section (count, duration, loudest and average dB) and
 * an apnea section (count, total and longest duration, intervention with an icon). The constructor
 * inflates the layout, gives both sections a rounded background and makes one text open
 * RelationHospitalActivity. loadData then fills every view from a DayInfo, or writes zero
 * placeholders when it is null. Millisecond fields become minute/second strings, and most texts go
 * through setSpan, which styles value/unit pairs.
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
import com.garsatix.breathe.ui.report.data.DayInfo

//夜间呼吸暂停
class NetDhBqLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {
    init {
        // The layout is attached to this view, so the findViewById calls below only work after
        // this line.
        inflate(context, R.layout.dh_bq_layout, this)
        orientation = VERTICAL

        ShapeCreator.create()
            .setSolidColor(0xFF181D3A.toInt())
            .setCornerRadius(10f)
            .into(findViewById(R.id.llDh))


        ShapeCreator.create()
            .setSolidColor(0xFF181D3A.toInt())
            .setCornerRadius(10f)
            .into(findViewById(R.id.llBq))

        val tvLookHospital = findViewById<TextView>(R.id.tv_look_hospital)

        tvLookHospital.setOnClickListener {
            context.startActivity(Intent(context, RelationHospitalActivity::class.java))

        }

    }

    fun loadData(dayinfo: DayInfo?) {
        if (dayinfo != null) {
            setSpan(findViewById<TextView>(R.id.dhCs), dayinfo.snoretimes.toString(), "次")
            var snoreTime = dayinfo.snoretime
            // Above one minute, round up to whole minutes
            if (snoreTime > 60000L) {
                // Adding 59000 before the integer division rounds up to whole minutes. For
                // example, 61500 ms gives 120500 / 60000 = 2, which is 120000 and shows as "2m".
                // Values up to 60000 are left as they are, so 45000 shows "45s".
                snoreTime = (snoreTime + 59000) / 60000 * 60000
            }
            var snoreTimeStr = String.format("%dm%ds", snoreTime / 1000 / 60, snoreTime / 1000 % 60)
            if (0L == snoreTime / 1000 / 60) snoreTimeStr =
                String.format("%ds", snoreTime / 1000 % 60)
            else if (0L == snoreTime / 1000 % 60) snoreTimeStr =
                String.format("%dm", snoreTime / 1000 / 60)
            // This uses setText and not setSpan, so the duration gets no unit styling here, unlike
            // the null branch below.
            findViewById<TextView>(R.id.dhSc).setText(snoreTimeStr)
            setSpan(findViewById<TextView>(R.id.dhMaxdB), dayinfo.maxdb.toInt().toString(), "dB")
            setSpan(findViewById<TextView>(R.id.dhAvgdB), dayinfo.avgdb.toInt().toString(), "dB")

            setSpan(
                findViewById<TextView>(R.id.bqCs),
                dayinfo.apneatimes.toString(), "次"
            )
            // Total apnea is truncated, not rounded. For example, 125000 ms gives bqTime 2 and 125
            // - 120 = 5 seconds, which shows "2m5s". Under a minute only the seconds show.
            val bqTime = dayinfo.sumapnea / 1000 / 60
            var bqTimeStr = String.format(
                "%dm%ds",
                bqTime,
                dayinfo.sumapnea / 1000 - 60 * bqTime
            )
            if (0L == bqTime) {
                bqTimeStr = String.format("%ds", dayinfo.sumapnea / 1000 - 60 * bqTime)
            }
            // The string is passed as a single piece (index 0), so no part of it is resized.
            setSpan(
                findViewById<TextView>(R.id.bqTime),
                bqTimeStr
            )
            setSpan(
                findViewById<TextView>(R.id.bqMax),
                (dayinfo.maxapnea / 1000).toString(),
                "s"
            )
            if (dayinfo.intervenes == null) {
                setSpan(
                    findViewById<TextView>(R.id.gycs),
                    "无"
                )
            } else {
                setSpan(
                    findViewById<TextView>(R.id.gycs),
                    dayinfo.intervenes
                )

            }

            // The alternate icon appears only on an exact match with this string. Null and all
            // other values fall back to the default icon.
            if (dayinfo.intervenes == "口腔矫治器") {
                findViewById<ImageView>(R.id.gycsimg).setImageResource(R.drawable.gycs2)
            } else {
                findViewById<ImageView>(R.id.gycsimg).setImageResource(R.drawable.gycs)
            }
        } else {
            // With no data, every field shows zero with its unit, and the intervention shows the
            // same text used for a null intervenes.
            setSpan(findViewById<TextView>(R.id.dhCs), "0", "次")
            setSpan(findViewById<TextView>(R.id.dhSc), "0", "m")
            setSpan(findViewById<TextView>(R.id.dhMaxdB), "0", "dB")

            setSpan(findViewById<TextView>(R.id.dhAvgdB), "0", "dB")

            setSpan(findViewById<TextView>(R.id.bqCs), "0", "次")
            setSpan(findViewById<TextView>(R.id.bqTime), "0", "m")
            setSpan(findViewById<TextView>(R.id.bqMax), "0", "s")
            setSpan(findViewById<TextView>(R.id.gycs), "无")

            findViewById<ImageView>(R.id.gycsimg).setImageResource(R.drawable.gycs)
        }

    }


    private fun isZero(time: Long): Boolean {
        val int = (time / 1000).toInt()
        return int == 0
    }

    /**
     * Each string is appended in order. After each odd-index piece, setTextSize(12) is called, so
     * callers pass value, unit, value, unit…
     */
    private fun setSpan(text: TextView, vararg value: String) {
        val helper = SpannableHelper.bind(text)
        value.onEachIndexed { index, s ->
            helper.add(s)
            if (index % 2 == 1) {
                helper.setTextSize(12)
            }
        }
        helper.show()
    }

}
