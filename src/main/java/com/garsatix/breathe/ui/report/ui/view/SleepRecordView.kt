/*
 * Fills a sleep-record summary card with a health rating, a progress bar on a 0 to 100 scale and
 * three count fields taken from RecordReportBean, showing "--" wherever a value is absent.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.garsatix.breathe.R
import com.garsatix.breathe.databinding.ViewSleepRecordBinding
import com.garsatix.breathe.model.RecordReportBean

class SleepRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Property initializers run before init, so the binding exists when init sets the progress
     * maximum. inflate with this as root returns this, which bind then wraps.
     */
    private val binding = ViewSleepRecordBinding.bind(inflate(context, R.layout.view_sleep_record, this))

    init {
        binding.progressHealth.setMaxCount(100F)
    }

    fun setData(recordBean: RecordReportBean, health: String) {

        // health must parse as an integer. The bands are 80 and up, 60 to 79, exactly 0 shown as
        // "--", and everything else, which includes 1 to 59; for example, 72 gives "待改进".
        if (health.toInt() >= 80) {
            binding.txtJkzs.text = "较好"
        } else if (health.toInt() >= 60) {
            binding.txtJkzs.text = "待改进"
        } else if (health.toInt() == 0) {
            binding.txtJkzs.text = "--"
        } else {
            binding.txtJkzs.text = "较差"
        }
        // A null or empty count string displays "--".
        if (recordBean.recordtimes.isNullOrEmpty()) {
            binding.tvAllTimes.text = "--"
        } else {
            binding.tvAllTimes.text = recordBean.recordtimes
        }

        if (recordBean.recordtimes.isNullOrEmpty()) {
            binding.tvAllTimes.text = "--"
        } else {
            binding.tvAllTimes.text = recordBean.recordtimes
        }

        if (recordBean.nointervenes.isNullOrEmpty()) {
            binding.tvNoInterventionsTimes.text = "--"
        } else {
            binding.tvNoInterventionsTimes.text = recordBean.nointervenes
        }

        if (recordBean.intervenes.isNullOrEmpty()) {
            binding.tvInterventionsTimes.text = "--"
        } else {
            binding.tvInterventionsTimes.text = recordBean.intervenes
        }
        // With the maximum fixed at 100 in init, a health of 72 fills 72 of 100.
        binding.progressHealth.setCurrentCount(health.toFloat())

    }

}
