/*
 * A centred popup that works as a breath-hold stopwatch. The start button's selected flag marks
 * whether a run is active. Starting creates a fresh Timer and TimerTask that tick once a second
 * and post the formatted time to the UI. Stopping, restarting and dismissing all go through
 * cancelTimer. The close icon is refused while a run is active.
 */
package com.garsatix.breathe.ui.report.ui.dialog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R

import java.util.Timer
import java.util.TimerTask

//停止呼吸 挑战 对话框
class StopBreathePKDialog (context: Context): CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_stop_breathe
    }

    override fun onCreate() {
        super.onCreate()
        ShapeCreator.create().setCornerRadius(2F).setSolidColor(Color.parseColor("#FF181D3A")).into(findViewById<LinearLayout>(R.id.llRoot))
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            // Closing is refused while the start button is selected, which means a challenge is
            // running.
            if(findViewById<TextView>(R.id.btnStart).isSelected){
                ToastUtils.showShort("正在挑战憋气，请先结束挑战。")
            }else {
                dismiss()
            }
        }
        findViewById<TextView>(R.id.btnStart).setOnClickListener {
            // Tapping flips the selected flag, swaps the label between start and end, and then
            // starts or cancels the timer.
            if(it.isSelected){
                it.isSelected = false
                findViewById<TextView>(R.id.btnStart).text = "开始"
                cancelTimer()
            }else{
                it.isSelected = true
                findViewById<TextView>(R.id.btnStart).text = "结束"
                startTimer()
            }
        }
        findViewById<TextView>(R.id.txtTime).text = "00 : 00 : 00"
    }

    override fun dismiss() {
        // Cancelling here stops the timer on every close path, so it no longer posts text to a
        // dismissed view.
        cancelTimer()
        super.dismiss()
    }

    private var timer:Timer ?= null

    private var timerTask:TimerTask ?= null

    private fun startTimer(){
        // Cancelling first leaves at most one timer alive. Because the counter lives inside each
        // new task, every start counts from zero.
        cancelTimer()
        findViewById<TextView>(R.id.txtTime).text = "00 : 00 : 00"
        timerTask = object :TimerTask(){
            private var count:Int = 0
            override fun run() {
                // count is elapsed whole seconds. For example, 3725 gives 3725/3600=1,
                // 3725/60%60=2 and 3725%60=5, shown as "01 : 02 : 05". Hours above 99 simply take
                // more digits.
                count++
                val hour = (count / 3600).let {
                    if(it < 10) "0${it}" else "$it"
                }
                val min = (count / 60 % 60).let {
                    if(it < 10) "0${it}" else "$it"
                }
                val sec = (count % 60).let {
                    if(it < 10) "0${it}" else "$it"
                }
                // run() executes on the Timer's background thread, so the text change is posted to
                // the view's UI thread.
                post {
                    findViewById<TextView>(R.id.txtTime).text = "$hour : $min : $sec"
                }
            }

        }
        timer = Timer()
        // The first tick comes after one second, then one every second.
        timer?.schedule(timerTask,1000,1000)
    }

    private fun cancelTimer(){
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    fun showDialog(){
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }
}
