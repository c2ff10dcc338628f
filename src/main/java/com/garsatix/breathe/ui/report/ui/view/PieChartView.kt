/*
 * Draws a pie chart centered in the view: onSizeChanged stores the center and a radius of half the
 * shorter side, and every arc and label in onDraw uses them. Assigning data triggers a relayout
 * and a redraw. Slices are painted first, clockwise from the top (-90°), each sweeping ratio × 360
 * degrees. Percentage labels follow in a second loop, so no later slice paints over an earlier
 * label. With empty data, a full grey disc and defaultTips are drawn instead.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.garsatix.breathe.utils.sp2px
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

class PieChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f

    /**
     * Text drawn near the center when data is empty.
     */
    var defaultTips = "未测出鼾声"

    private val paint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }
    private val textPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            textSize = context.sp2px(12f)
            color = Color.BLACK
        }
    }
    var data: List<PieData> = emptyList()
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        centerX = w.toFloat() / 2
        centerY = h.toFloat() / 2

        // Example: a 300×200 view gives center (150, 100) and radius 100, so the disc fits the
        // shorter side.
        radius = min(centerX, centerY)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (data.isEmpty()) {
            drawArc(canvas, Color.parseColor("#f2f2f2"), -90f, 360f)
            val tips = defaultTips
            textPaint.textSize = context.sp2px(12f)
            textPaint.textAlign = Paint.Align.LEFT
            val textRect = Rect()
            textPaint.getTextBounds(tips, 0, tips.length, textRect)
            // Horizontal centering uses the measured text bounds, because textAlign was set to
            // LEFT just above.
            val x = centerX - textRect.width() / 2
            val y = centerY - textRect.height() / 2
            textPaint.color = Color.parseColor("#888888")
            canvas.drawText(tips, x, y, textPaint)
            return
        }

        var drawAngle = -90f
        for (one in data) {
            val angle = one.ratio
                .takeUnless { it.isInfinite() || it.isNaN() } ?:  0f
            val sweepAngle = angle * 360
            drawArc(canvas, one.bgColor, drawAngle, sweepAngle)
            drawAngle += sweepAngle
        }

        drawAngle = -90f
        for (one in data) {
            var angle = one.ratio
                .takeUnless { it.isInfinite() || it.isNaN() } ?:  0f
            val sweepAngle = angle * 360
            drawAngle += sweepAngle
            // After the addition, drawAngle is the slice's end in canvas degrees (0 = 3 o'clock).
            // Subtracting half the sweep gives its middle, and +90 converts to calculatePosition's
            // frame, where 0 is 12 o'clock. Example: a first slice of 0.25 ends at 0, has its
            // middle at -45, and gets 45, which is upper right.
            val textPostDraw = drawAngle - (sweepAngle / 2) + 90f
            drawPieText(canvas, textPostDraw, one.title, angle, one.textColor)
        }
    }

    private fun drawArc(canvas: Canvas, color: Int, startAngle: Float, angle: Float) {
        if (angle == 0f) return
        paint.color = color
        canvas.drawArc(
            centerX - radius, centerY - radius, centerX + radius, centerY + radius,
            startAngle, angle, true, paint
        )
    }

    private fun drawPieText(canvas: Canvas, textAngle: Float, title: String, angle: Float, textColor: Int) {
        if (angle == 0f) return

        val point = calculatePosition(textAngle)
        // A ratio of exactly 1 fills the disc, so its label goes to the center instead.
        if (angle == 1f) point.set(centerX, centerY)
        val x = point.x
        val y = point.y

        textPaint.color = textColor

        val textRect = Rect()
        // The percentage is capped at 100 before rounding. Example: ratio 0.256 shows "26%".
        var percent = (angle * 100).run { if (this > 100) 100f else this }
        val text = "${percent.roundToInt()}%"

        textPaint.textSize = context.sp2px(15f)
        textPaint.getTextBounds(text, 0, text.length, textRect)
        textPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, x + textRect.width() / 4, y + textRect.height() / 4, textPaint)
    }

    /**
     * Returns the point halfway out along the radius at the given degree, measured clockwise from
     * 12 o'clock. Example: 90 gives (centerX + radius/2, centerY).
     */
    private fun calculatePosition(degree: Float): PointF {
        val x = (radius * sin(Math.toRadians(degree.toDouble())) / 2).toFloat() + centerX
        val y = centerY - (radius * cos(Math.toRadians(degree.toDouble())) / 2).toFloat()
        return PointF(x, y)
    }
}
