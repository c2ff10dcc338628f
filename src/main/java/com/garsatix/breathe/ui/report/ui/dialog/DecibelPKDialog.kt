/*
 * Shows a centred popup that records from the microphone for a decibel "challenge" and shows
 * elapsed time, current, maximum and average decibels, with each reading also drawn on a
 * DecibelView. The start button toggles between starting and stopping a RecordTask, and its
 * selected state serves as the running flag that also blocks the close button. RecordTask
 * callbacks, chiefly onRecordDb, drive both the timer text and the statistics, and startTask
 * resets these so each run starts fresh. showDialog displays the popup with back-press and
 * outside-touch dismissal turned off.
 */
package com.garsatix.breathe.ui.report.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.SpannableHelper
import com.midevan.common.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.listener.OnRecordListener
import com.garsatix.breathe.audio.task.RecordTask
import com.garsatix.breathe.ui.report.ui.view.DecibelView
import com.garsatix.breathe.ui.report.ui.view.formatString
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.dp2px
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 *  分贝PK悬浮窗
 */
class DecibelPKDialog(context: Context) :
    CenterPopupView(context), OnRecordListener {

    /**
     * total and count gather every finite reading so that the average is total / count, and max
     * keeps the highest reading truncated to Int; startTask resets all three.
     */
    private var total = 0.0
    private var count = 0
    private var max = 0
    /**
     * Wall-clock start of the current run, which onRecordDb uses to work out elapsed time.
     */
    private var startTime = 0L
    private var recordTask: RecordTask? = null

    private val job = CoroutineScope(Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        ShapeCreator.create()
            .setCornerRadius(2f)
            .setSolidColor(Color.parseColor("#FF181D3A"))
            .into(findViewById(R.id.llRoot))
        ShapeCreator.create()
            .setCornerRadius(50f)
            .setSolidColor(Color.parseColor("#FF7983B5"))
            .into(findViewById(R.id.txtTime))
        // Closing is refused while btnStart is selected, meaning a run is active, so a run can
        // only end through the button.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            if (findViewById<TextView>(R.id.btnStart).isSelected) {
                ToastUtils.showShort("正在挑战中，不能中途退出")
            } else {
                dismiss()
            }
        }
        findViewById<TextView>(R.id.btnStart).setOnClickListener {
            // The selected state marks an active run; ending stops recording but leaves the chart
            // and numbers from the last run on screen.
            if (it.isSelected) { // 结束挑战
                endTask()
                it.isSelected = false
                findViewById<TextView>(R.id.btnStart).text = "开始"
            } else {
                findViewById<ImageView>(R.id.imgNoStart).visibility = View.GONE
                findViewById<DecibelView>(R.id.dbView).visibility = View.VISIBLE
                // The chart is cleared before a new run so that readings from the previous run are
                // not mixed in.
                findViewById<DecibelView>(R.id.dbView).clear()
                startTask()
                it.isSelected = true
                findViewById<TextView>(R.id.btnStart).text = "结束"
            }
        }

        // All three labels start at 0 so they show their full layout before any reading arrives.
        setSpan(
            findViewById(R.id.txtCurrentDb),
            "\n当前分贝",
            0
        )
        setSpan(
            findViewById(R.id.txtMaxDb),
            "\n最大分贝",
            0
        )
        setSpan(
            findViewById(R.id.txtAvgDb),
            "\n平均分贝",
            0
        )
    }

    override fun getMaxWidth(): Int {
        return dp2px(context, 345f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_decibel_pk_layout
    }

    /**
     * 启动录音
     */
    private fun startTask() {
        val recordTask = RecordTask()
        // The listener is attached before startRecord so that callbacks from the start of
        // recording reach this dialog.
        recordTask.onRecordStateListener = this
        recordTask.isFft = false
        recordTask.isRealDb = true
        startTime = System.currentTimeMillis()
        total = 0.0
        count = 0
        max = 0
        findViewById<TextView>(R.id.txtTime).setTextColor(Color.WHITE)
        recordTask.startRecord()
        // The task is kept so that endTask and onDetachedFromWindow can stop it.
        this.recordTask = recordTask
    }

    /**
     * 停止录音
     */
    private fun endTask() {
        findViewById<TextView>(R.id.txtTime).setTextColor(Color.parseColor("#66FFFFFF"))
        recordTask?.stopRecord()
        recordTask = null
    }

    /**
     * Stops any active recording when the view leaves the window, so the recorder does not keep
     * running after the popup is gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recordTask?.stopRecord()
        recordTask = null
    }

    fun showDialog(){
        XPopup.Builder(context).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    override fun onRecordStart() {
        job.launch {

        }
    }

    /**
     * Converts milliseconds into minutes and seconds; for example, 125000 ms gives newTime 125, m
     * 2 and s 5, each formatted with formatString.
     */
    override fun onRecordRunning(time: Long) {
        LSLogE("onRecordRunning:$time")
        val newTime = time / 1000
        val m = newTime / 60
        val s = newTime % 60
        findViewById<TextView>(R.id.txtTime).text = "${
            m.toInt().formatString()
        }:${s.toInt().formatString()}"
    }

    override fun onRecordBuffer(buffer: ByteArray, totalSize: Long) {

    }

    @SuppressLint("SetTextI18n")
    override fun onRecordDb(db: Double) {
        // The clock is updated from this dialog's own startTime on every callback, before the
        // validity check, so it keeps moving even when a reading is skipped.
        onRecordRunning(System.currentTimeMillis() - startTime)
        // Infinite or NaN readings are dropped so that they never reach the chart, max or the
        // running total.
        if (db.isInfinite() || db.isNaN()) {
            LSLogE("onRecordDb db$db")
            return
        }
        findViewById<DecibelView>(R.id.dbView).addDecibel(db)

        setSpan(
            findViewById(R.id.txtCurrentDb),
            "\n当前分贝",
            db.toInt()
        )
        // The comparison uses truncated values; for example, readings of 63.8 and then 63.2 leave
        // max at 63.
        max = max(db.toInt(), max)

        setSpan(
            findViewById(R.id.txtMaxDb),
            "\n最大分贝",
            max
        )

        // The average is computed on raw doubles and then truncated; for example, 60.9 and 61.9
        // give total 122.8 and count 2, which shows 61.
        count += 1
        total += db
        setSpan(
            findViewById(R.id.txtAvgDb),
            "\n平均分贝",
            (total / count).toInt()
        )
    }

    /**
     * 设置分贝值的格式
     */
    @SuppressLint("SetTextI18n")
    private fun setSpan(text: TextView, title: String, db: Int) {
        // Builds the label as a large number, a small "\tdB" unit and then the title, which starts
        // with a newline so it appears on a second line.
        SpannableHelper.bind(text).add("$db").setTextSize(24)
            .setTextColor(Color.parseColor("#ffffff")).add("\tdB").setTextSize(12)
            .setTextColor(Color.parseColor("#ffffff")).add("$title").show()
    }

    override fun onRecordStop() {
        job.launch {

        }
    }

    override fun onBreatheStop(isStop: Boolean) {

    }
}
