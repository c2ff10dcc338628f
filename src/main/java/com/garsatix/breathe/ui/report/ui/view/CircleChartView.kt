/*
 * Draws a percentage as two concentric rings, each made of ten 34° segments separated by 2° gaps,
 * so the ten segments plus gaps cover 360°. onSizeChanged fixes the center and radii from the view
 * size, and onDraw reads them, so drawing is only meaningful after a size is assigned. onDraw
 * takes ratio and colors from singleData. Each segment stands for ten percent and is filled with
 * bgColor up to the truncated percentage. White filled circles are painted over the wedges to
 * hollow out each ring, and the percentage text is drawn last in the middle.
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
import com.garsatix.breathe.R
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.utils.sp2px
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 环形进度图
 * 半径在 [onSizeChanged] 中按宽高的较小值计算，
 * [onDraw] 中绘制两层分段圆环及中心的百分比文字
 */
class CircleChartView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    // 外环半径
    private var outerRadius = 0f

    // 内环镂空半径
    private var centerRadius = 0f

    // 饼图x坐标
    private var centerX = 0f

    // 饼图y坐标
    private var centerY = 0f

    // 镂空内圆半径
    private var insideRadius = 0f

    // 文字
    private val textPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            textSize = sp2px (context, 13f)
            color = Color.BLACK
        }
    }

    // 镂空角度
    private val angleGap = 2f

    /**
     * Shared by the outlines and the white hollowing circles; onDraw reassigns its color, style
     * and stroke width on every pass, so it depends on that reset order rather than on these
     * initial values.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = dp2px (context, 2f)
        }
    }

    /**
     * Its style stays FILL, so progress wedges drawn with useCenter=true come out as solid pie
     * slices.
     */
    private val progressPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = dp2px (context, 2f)
        }
    }

    var data: List<CircleData> = listOf()
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    /**
     * Default shown before any value is set: ratio 0 draws empty segments and the text "0%".
     */
    var singleData = CircleData (0f, context.resources.getColor (R.color.color_dB_0), Color.BLACK)
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged (w, h, oldw, oldh)
        this.centerX = w / 2f
        this.centerY = h / 2f
        // The smaller half-dimension keeps the outer ring inside both edges, e.g. a 300×200 view
        // gives outerRadius 100.
        this.outerRadius = min (centerX, centerY)
        this.centerRadius = outerRadius / 2
        this.insideRadius = centerRadius - dp2px (context, 4f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw (canvas)
        val context = context
        paint.color = Color.parseColor ("#F8BEB6")
        paint.strokeWidth = dp2px (context, 0.5f)
        paint.style = Paint.Style.STROKE
        // Radius of the inner outline in the first layer, 8dp outside insideRadius; the white
        // circle below is sized from it.
        val c_2 = insideRadius + dp2px (context, 8f)
        progressPaint.color = singleData.bgColor
        // Truncated, not rounded: a ratio of 0.478 gives p = 47. A ratio above 1 fills every
        // segment, and a ratio of 0 or below fills none.
        val p = (singleData.ratio * 100).toInt ()
        // -90° is 12 o'clock in Canvas angles, so segment 0 starts at the top and later segments
        // run clockwise.
        var rotateAngle = -90f

        // 绘制第一层
        for (i in 0 until 10) {
            // The bounds are inset by half the stroke width so the outline of the outer wedge
            // stays inside the view.
            canvas.drawArc (
                centerX - outerRadius + paint.strokeWidth / 2,
                centerY - outerRadius + paint.strokeWidth / 2,
                centerX + outerRadius - paint.strokeWidth / 2,
                centerY + outerRadius - paint.strokeWidth / 2,
                rotateAngle, 34f, true, paint
            )
            // Fill for segment i: full 34° once p has passed its ten-percent slot, and 3.4° per
            // percent when p ends inside it. For p = 47, segments 0–3 get 34°, segment 4 gets 3.4
            // × 7 = 23.8°, and segments 5–9 get 0.
            val sweepAngle = if (i * 10 < p)
                (if (i * 10 + 10 > p) (34f / 10) * (p - (10 * i)) else 34f)
            else 0f
            if (sweepAngle != 0f) {
                canvas.drawArc (
                    centerX - outerRadius + paint.strokeWidth / 2,
                    centerY - outerRadius + paint.strokeWidth / 2,
                    centerX + outerRadius - paint.strokeWidth / 2,
                    centerY + outerRadius - paint.strokeWidth / 2,
                    rotateAngle, sweepAngle, true, progressPaint
                )
            }

            canvas.drawArc (
                centerX - c_2, centerY - c_2, centerX + c_2, centerY + c_2,
                rotateAngle, 34f, false, paint
            )

            if (i * 10 < p) {
                canvas.drawArc (
                    centerX - c_2, centerY - c_2, centerX + c_2, centerY + c_2,
                    rotateAngle, sweepAngle, true, progressPaint
                )
            }
            // Advances 36° per segment, so after ten iterations the start angle is back to -90°.
            rotateAngle += (34f + angleGap)
        }
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // 用一个白色的圆挖一个缺
        val c_4 = c_2 - paint.strokeWidth
        // Covering the center with white after the wedges leaves only a band between c_4 and
        // outerRadius visible; this circle must be drawn after the wedges and before the second
        // layer.
        canvas.drawCircle (centerX, centerY, c_4, paint)

        // 中环
        val c_3 = c_4 - dp2px (context, 4f)
        paint.color = Color.parseColor ("#F8BEB6")
        paint.style = Paint.Style.STROKE
        val c_5 = c_3 - dp2px (context, 4f)
        rotateAngle = -90f

        // 绘制第二层
        for (i in 0 until 10) {
            canvas.drawArc (
                centerX - c_3, centerY - c_3, centerX + c_3, centerY + c_3,
                rotateAngle, 34f, true, paint
            )
            val sweepAngle = if (i * 10 < p)
                (if (i * 10 + 10 > p) (34f / 10) * (p - (10 * i)) else 34f)
            else 0f
            if (sweepAngle != 0f) {
                canvas.drawArc (
                    centerX - c_3, centerY - c_3, centerX + c_3, centerY + c_3,
                    rotateAngle, sweepAngle, true, progressPaint
                )
            }

            canvas.drawArc (
                centerX - c_5, centerY - c_5, centerX + c_5, centerY + c_5,
                rotateAngle, 34f, false, paint
            )

            if (i * 10 < p) {
                canvas.drawArc (
                    centerX - c_5, centerY - c_5, centerX + c_5, centerY + c_5, rotateAngle, sweepAngle,
                    true, progressPaint
                )
            }
            rotateAngle += (34f + angleGap)
        }
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        val circle_2 = c_5 - paint.strokeWidth
        // Hollows the second layer down to a thin band between circle_2 and c_3, and leaves a
        // white disc for the text.
        canvas.drawCircle (centerX, centerY, circle_2, paint)

        val text = "${(singleData.ratio * 100).toInt ()}%"
        textPaint.color = singleData.textColor
        val bounds = Rect ()
        textPaint.isFakeBoldText = false
        textPaint.getTextBounds (text, 0, text.length, bounds)
        // The text is centered horizontally by subtracting half its measured width. Adding half
        // the bounds height to centerY places the baseline so the glyphs sit roughly around the
        // vertical center.
        canvas.drawText (
            text,
            (centerX - bounds.width () / 2),
            (centerY + bounds.height () / 2),
            textPaint
        )
    }

    /**
     * Draws title centered on the point from calculatePosition. It sets textSize to 15sp on the
     * shared textPaint, and that size stays in effect for later onDraw text, which never sets the
     * size again.
     */
    private fun drawPieText(canvas: Canvas, textAngle: Float, title: String, color: Int) {
        val context = context
        val pointF = calculatePosition (textAngle)
        val x = pointF.x
        val y = pointF.y
        textPaint.color = color
        val bounds = Rect ()
        textPaint.textSize = sp2px (context, 15f)
        textPaint.isFakeBoldText = false
        textPaint.getTextBounds (title, 0, title.length, bounds)
        canvas.drawText (title, (x - bounds.width () / 2), (y + bounds.height () / 2), textPaint)
    }

    /**
     * Angle is measured clockwise from 12 o'clock, since x uses sin and y subtracts cos. The
     * radius lies midway between outerRadius and centerRadius: with outerRadius 100 and
     * centerRadius 50 it is 75, so an angle of 90° gives (centerX + 75, centerY).
     */
    private fun calculatePosition(angle: Float): PointF {
        val x: Float = (centerX
                + (outerRadius - (outerRadius - centerRadius) / 2) * sin (Math.toRadians (angle.toDouble ())))
            .toFloat ()
        val y = (centerY
                - (outerRadius - (outerRadius - centerRadius) / 2) * cos (Math.toRadians (angle.toDouble ())))
            .toFloat ()
        return PointF (x, y)
    }
}
