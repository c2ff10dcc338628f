package com.garsatix.breathe.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A horizontal bar filled to currentCount / maxCount, with round ends.
 */
class LinearProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private var maxCount = 100f
    private var currentCount = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setMaxCount(maxCount: Float) {
        this.maxCount = maxCount
        invalidate()
    }

    fun setCurrentCount(currentCount: Float) {
        this.currentCount = currentCount
        invalidate()
    }

    fun getCurrentCount(): Float = currentCount

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = 0xFF2A3152.toInt()
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (maxCount <= 0f) return
        rect.right = width * (currentCount / maxCount).coerceIn(0f, 1f)
        paint.color = 0xFF62E5EB.toInt()
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
