/*
 * Pairs a seek bar with a text label that shows start plus the bar's progress and slides along
 * with the thumb. Values in start..end map onto bar progress 0..end-start, so show() must run
 * after start and end are set. Every lookup needs the children that onFinishInflate inflates.
 */
package com.garsatix.breathe.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.garsatix.breathe.R

class SeekBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SeekBar.OnSeekBarChangeListener {
    var start = 0
    var end: Int = 100
    var suffix:String = "cm"
    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.seek_bar_layout, this)
        findViewById<AppCompatSeekBar>(R.id.seekBar).setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Deferred to the message queue, so the label is moved after the current change has been
        // handled.
        post {
            translationTxtSeekBar()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * The getter ignores the stored field and reads the bar. The setter subtracts start, so start
     * 100 and value 150 put the bar at 50.
     */
    var progress: Int = 0
        get() = start + findViewById<AppCompatSeekBar>(R.id.seekBar).progress
        set(value) {
            field = value
            findViewById<AppCompatSeekBar>(R.id.seekBar).progress = field - start
        }

    fun translationTxtSeekBar() {
        findViewById<TextView>(R.id.txtSeekBar).text =
            (start + findViewById<AppCompatSeekBar>(R.id.seekBar).progress).toString() + "${suffix}"
        val numberIntTwo =
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        findViewById<TextView>(R.id.txtSeekBar).measure(numberIntTwo, numberIntTwo)
        val txtWidth: Int = findViewById<TextView>(R.id.txtSeekBar).measuredWidth
        val numberIntTwo1 =
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        findViewById<TextView>(R.id.txtSeekBar).measure(numberIntTwo1, numberIntTwo1)
        val seekNow =
            findViewById<AppCompatSeekBar>(R.id.seekBar).measuredWidth
        // Scales the thumb fraction by the bar width minus the label width, so the label never
        // passes the right end. For example, progress 50 of max 100, a 600 px bar and a 40 px
        // label give 0.5*600 - 40*0.5 = 280.
        val px =
            findViewById<AppCompatSeekBar>(R.id.seekBar).progress.toDouble() / findViewById<AppCompatSeekBar>(
                R.id.seekBar
            ).max.toDouble() * seekNow - txtWidth.toDouble() * findViewById<AppCompatSeekBar>(R.id.seekBar).progress.toDouble() / findViewById<AppCompatSeekBar>(
                R.id.seekBar
            ).max.toDouble()
        findViewById<TextView>(R.id.txtSeekBar).translationX = px.toFloat()
    }

    fun show() {
        findViewById<AppCompatSeekBar>(R.id.seekBar).max = end - start
        findViewById<TextView>(R.id.txtSeekBar).text = "$start" + "${suffix}"
    }
}
