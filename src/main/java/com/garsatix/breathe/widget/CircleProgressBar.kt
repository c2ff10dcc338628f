package com.garsatix.breathe.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring of segments drawn clockwise from the top, each currentCount[i] a share of the whole ring
 * in the colour of its band; the level text sits in the middle.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val colors = intArrayOf(0xFF62E5EB.toInt(), 0xFF7A70E9.toInt(), 0xFFF77E46.toInt(), 0xFFFE297D.toInt())
    private var maxCount = 100f
    private var thickness = 40f
    private var level = ""
    private var counts = FloatArray(0)
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFADB8EC.toInt()
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
    }
    private val rect = RectF()

    fun setMaxCount(maxCount: Float) {
        this.maxCount = maxCount
        invalidate()
    }

    fun setCircleThickness(thickness: Float) {
        this.thickness = thickness
        invalidate()
    }

    fun setCrrentLevel(level: String) {
        this.level = level
        invalidate()
    }

    fun setCurrentCount(counts: FloatArray) {
        this.counts = counts
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val half = thickness / 2
        rect.set(half, half, width - half, height - half)
        ringPaint.strokeWidth = thickness
        ringPaint.color = 0xFF2A3152.toInt()
        canvas.drawArc(rect, 0f, 360f, false, ringPaint)
        var start = -90f
        counts.forEachIndexed { i, share ->
            val sweep = 360f * share
            ringPaint.color = colors[i % colors.size]
            canvas.drawArc(rect, start, sweep, false, ringPaint)
            start += sweep
        }
        canvas.drawText(level, width / 2f, height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
}
