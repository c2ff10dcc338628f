/*
 * A button that disables itself on start() and shows a 60-second countdown that ticks once a
 * second. When the countdown ends, the button is enabled again and shows its fixed label.
 * Detaching the button from the window cancels the timer.
 */
package com.garsatix.breathe.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.midevan.common.utils.CountDownTimerUtils

class CheckCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatButton(context, attrs), CountDownTimerUtils.OnTimeChangeListener {

    private val downTimer: CountDownTimerUtils by lazy {
        CountDownTimerUtils(1000 * 60, 1000).setOnTimeChangeListener(this)
    }

    fun start() {
        isEnabled = false
        downTimer.execute()
    }

    override fun onTick(time: Long) {
        // time is in milliseconds, so 59000 is shown as 59s.
        text = "${time / 1000}s"
    }

    override fun onFinish() {
        isEnabled = true
        text = "获取验证码"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        downTimer.cancel()
    }

}
