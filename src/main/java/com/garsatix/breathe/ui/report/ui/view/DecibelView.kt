/*
 * Draws a scrolling strip of thin vertical bars, one per decibel reading, centered on the view's
 * horizontal midline. addDecibel builds each bar from the previous one's edges and shifts a shared
 * offsetX once bars reach the far edge. onDraw applies that offset, adding it for orientation 0
 * and subtracting it for orientation 1. addDecibel, clear and onDraw all lock on the view itself,
 * so readings may arrive from other threads, and postInvalidate schedules the redraw.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.garsatix.breathe.utils.dp2px

/**
 * 分贝柱状图，orientation 为 0 时从左向右绘制，为 1 时从右向左绘制
 */
class DecibelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttr: Int = 0
) : View (context, attributeSet, defaultStyleAttr) {

    private val margin: Float by lazy { dp2px (context, 2f) }

    private val bottomLineHeight: Float by lazy { dp2px (context, 1f) }

    private val db_max = 100

    /**
     * Evaluated once, on first access, from _height at that moment; it is not recomputed after
     * later size changes.
     */
    private val dbMaxHeight: Float by lazy { _height - bottomLineHeight - dp2px (context, 1f) }

    private val dbWidth: Float by lazy { dp2px (context, 3f) }

    private var _height = 0
    private var _width = 0
    private var offsetX = 0f
    private var baseLine = 0

    var orientation = 0
        set(value) {
            field = value
            // Posted so it runs on the UI thread after pending layout, when _width holds the
            // measured width; a right-to-left strip then starts at the right padding edge.
            post { startX = if (this.orientation == 1) _width - paddingRight * 1f else (paddingLeft + margin) }
        }

    private var startX = paddingLeft + margin

    private val paint: Paint by lazy {
        Paint ().apply {
            style = Paint.Style.FILL
            strokeWidth = bottomLineHeight
            color = Color.parseColor ("#FF8774FF")
        }
    }

    private val rectArray = arrayListOf<RectF> ()

    @Synchronized
    fun clear() {
        rectArray.clear ()
        offsetX = 0f
        postInvalidate ()
    }

    @Synchronized
    fun addDecibel(db: Double) {
        // An empty RectF has all edges at 0, and the branches below read that as the start of the
        // strip.
        val lastItem = if (rectArray.size == 0) RectF () else rectArray[rectArray.size - 1]
        val curItem = RectF (lastItem)
        // Height scales linearly against 100 dB: with dbMaxHeight 40, a reading of 50 gives 20. A
        // reading of 0 is raised to 1% of the maximum so a bar still appears, and readings above
        // 100 draw taller than dbMaxHeight.
        var height = dbMaxHeight * (db / db_max).toFloat ()
        if (height == 0f) {
            height = (dbMaxHeight) * 0.01f
        }
        if (orientation == 0) {
            // 左 -> 右
            curItem.left = curItem.right + (if (curItem.left == 0f) startX + margin else margin)
            curItem.right = curItem.left + dbWidth
            // Once a bar reaches the right limit, each new bar moves offsetX by one bar width plus
            // margin, scrolling the whole strip left by one slot.
            if (curItem.right >= (_width - paddingRight - margin)) {
                offsetX -= (curItem.width () + margin)
            }
        } else {
            // 右 -> 左
            curItem.right = (if (curItem.left == 0f && curItem.right == 0f) startX else curItem.left) - margin
            curItem.left = curItem.right - dbWidth
            if (curItem.left <= (paddingLeft + margin)) {
                offsetX -= (curItem.width () + margin)
            }
        }

        // Centers the bar vertically on baseLine, half above and half below.
        curItem.top = baseLine - height / 2
        curItem.bottom = curItem.top + height
        rectArray.add (curItem)
        postInvalidate ()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged (w, h, oldw, oldh)
        _width = w
        _height = h
        baseLine = h / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw (canvas)
        synchronized(this) {
            if (orientation == 0) {
                var x = margin
                rectArray.forEach {
                    canvas.drawRect (it.left + offsetX, it.top, it.right + offsetX, it.bottom, paint)
                    x += (it.right + margin)
                }
            } else {
                var x = margin
                rectArray.forEach {
                    // In this orientation offsetX is negative after scrolling, so subtracting it
                    // shifts every bar right.
                    canvas.drawRect (it.left - offsetX, it.top, it.right - offsetX, it.bottom, paint)
                    x += (it.left + margin)
                }
            }
        }
    }
}
