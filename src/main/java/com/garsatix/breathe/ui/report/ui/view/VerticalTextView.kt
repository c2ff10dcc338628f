package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A text drawn turned a quarter clockwise, reading from top to bottom; it is as wide as a line of
 * text and as tall as the text is long.
 */
class VerticalTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * resources.displayMetrics.scaledDensity
        color = Color.WHITE
    }

    var text: String = ""
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    fun setTextColor(color: String) {
        paint.color = Color.parseColor(color)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = paint.fontMetrics
        setMeasuredDimension(
            resolveSize((fm.descent - fm.ascent).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(paint.measureText(text).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.rotate(90f)
        canvas.drawText(text, paddingTop.toFloat(), -paddingLeft - paint.fontMetrics.descent, paint)
        canvas.restore()
    }
}
