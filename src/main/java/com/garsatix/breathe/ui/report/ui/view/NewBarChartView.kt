/*
 * Draws a scrollable bar chart of decibel readings with dashed 50 dB and 70 dB reference lines. In
 * vertical layout bars grow rightward and items run down; in horizontal layout bars grow upward
 * and items run across. Setting data posts a pass that turns each item into a layout rect once
 * measured; onDraw then paints bars, labels, a background strip and the lines, adding the gesture
 * helper's offset to every bar and label. A bar passing the helper's click test is highlighted and
 * its date sent to OnItemClick. Paints and sizes are lazy, so orientation must be set before the
 * first draw.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import com.midevan.common.utils.DateTimeUtils
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.utils.sp2px

class NewBarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val TAG = "NewBarChartView"
    private var mCallback: OnItemClick? = null
    private var mIndex: Int = 0

    /**
     * Being clickable makes View.onTouchEvent return true, so the view keeps receiving the full
     * touch sequence that onTouchEvent forwards to the gesture helper.
     */
    init {
        isClickable = true
    }

    /**
     * Receives the date string of the bar highlighted during drawing.
     */
    interface OnItemClick {
        fun click(time: String)
    }

    private val mPaintBar by lazy { createPaintBar() }
    private val mPaintCircle by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            isDither = true
            color = mColor0
        }
    }
    private val mPaintClick by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            isDither = true
            color = mColor50
            // Set after color, because assigning color also replaces the alpha; 255 * 0.1
            // truncates to 25.
            alpha = (255 * 0.1).toInt()
        }
    }
    private val mBarColors = intArrayOf(
        0xFF9183F9.toInt(),
        0xFF2A204F.toInt()
    )
    private val mPaintText by lazy { createPaintText(context) }
    /**
     * Pixel height of a time label, measured from a five-character sample; this space is kept
     * below the bars in horizontal layout and beside them in vertical layout.
     */
    private val mBottomTextHeight by lazy {
        val rect = Rect()
        mPaintText.getTextBounds("00:00", 0, 5, rect)
        rect.height()
    }
    private val mBottomTextMarginBar by lazy { dp2px(context, 10f) }
    private val mPaintDivider by lazy { createPaintDivider(context) }
    private val mPaintLine by lazy { createPaintLine(context) }
    private val mPaintLineText by lazy { createPaintLineText(context) }
    private val mColor50 = 0xFF61F3F9.toInt()
    private val mColor70 = 0xFFE68A4C.toInt()
    private val mColor0 = 0xFFA59A77.toInt()
    private val mColorNormal = 0xFF242A62.toInt()
    /**
     * Lazy, so the colour follows the orientation at first draw and ignores later changes.
     */
    private val mPaintBg by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            isDither = true
            color = if (orientation == LinearLayout.VERTICAL) {
                0xFF0B0D26.toInt()
            } else {
                0xFF181D3A.toInt()
            }
        }
    }
    private val mRow = 11
    /**
     * Eleven rows span the bar axis, each covering 10 dB, since bars get mRowHeight / 10 per dB;
     * the reference lines therefore sit at rows 5 and 7. A 330 px wide vertical view gives 30 px
     * rows and a 180 px bar for 60 dB.
     */
    private val mRowHeight by lazy {
        if (orientation == LinearLayout.VERTICAL) {
            mContentWidth * 1f / mRow
        } else {
            (mContentHeight - mBottomTextMarginBar) * 1f / mRow
        }
    }
    /**
     * Cached on first use, so later size changes do not reach the row height or rects.
     */
    private val mContentWidth by lazy { measuredWidth * 1f }
    private val mContentHeight by lazy { measuredHeight * 1f }
    var orientation = LinearLayout.VERTICAL

    //每个条目 高度宽度信息
    internal val mBarChartRectFList = mutableListOf<RectF>()

    private val mGestureHelper by lazy { BarChartGestureHelper(context, this) }

    /**
     * The setter stores the list at once but rebuilds the rects in a posted task, so a draw in
     * between can see new data with old rects; drawBarChart stops at the smaller count.
     */
    var data = listOf<BarChartData>()
        set(value) {
            field = value
            initBarChartRect()
        }
    /**
     * Levels 1 and 2 pack 55 slots per screen and label every 10th bar; 3 packs 16 and labels
     * every 5th; other values pack 16 and draw no labels.
     */
    var level = 1

    /**
     * Width of the "50dB" label plus 3 dp: the strip kept at the top in vertical layout or the
     * left in horizontal layout for the line labels; recomputed on each access.
     */
    internal val start: Float
        get() = mPaintLineText.measureText("50dB").plus(dp2px(context, 3f))
    private val itemWidth: Float
        get() {
            return when (level) {
                1, 2 -> {
                    3f
                }

                else -> {
                    14f
                }
            }
        }
    private val screenCount: Int
        get() {
            return when (level) {
                1, 2 -> {
                    55
                }

                else -> {
                    16
                }
            }
        }

    /**
     * Posted so it runs after layout, when the lazy sizes read real measurements; empty data
     * returns before clearing, and drawBarChart then draws nothing because data is empty.
     */
    private fun initBarChartRect() {
        post {
            val rectList = mutableListOf<RectF>()
            val listSize = data.size
            if (listSize == 0) return@post
            //根据类型，确认一屏有多少个item
            val screenCount = screenCount
            if (orientation == LinearLayout.VERTICAL) {
                // Each slot is two itemWidths, a bar plus an equal gap, and the first bar is
                // offset by half a width: a 600 px run with a 40 px strip at 16 per screen gives
                // 17.5 px bars, bar i starting 8.75 + 35·i past the strip.
                val itemWidth = (mContentHeight - start) / screenCount / 2
                val top = start
                var offset = itemWidth / 2 + 0f
                for (i in 0 until listSize) {
                    val item = data[i]
                    val itemHeight = mRowHeight / 10 * (item.dB)
                    // Bars start past the time-label column and grow rightward by their dB length.
                    val rect = RectF(
                        mBottomTextMarginBar + mBottomTextHeight,
                        top + offset,
                        itemHeight + mBottomTextMarginBar + mBottomTextHeight,
                        top + itemWidth + offset
                    )
                    rect.sort()
                    rectList.add(rect)
                    offset = offset + itemWidth + itemWidth
                }
            } else {
                val itemWidth = (mContentWidth - start) / screenCount / 2
                // Bars grow upward from a baseline above the time labels, so top is the smaller
                // value and sort puts the edges in order.
                val bottom = mContentHeight - mBottomTextHeight - mBottomTextMarginBar
                var left = itemWidth / 2 + 0f
                for (i in 0 until listSize) {
                    val item = data[i]
                    val itemHeight = mRowHeight / 10 * (item.dB)
                    val rect = RectF(
                        left + start,
                        bottom,
                        left + itemWidth + start,
                        bottom - itemHeight
                    )
                    rect.sort()
                    rectList.add(rect)
                    left = left + itemWidth + itemWidth
                }
            }
            mGestureHelper.clear()
            mBarChartRectFList.clear()
            mBarChartRectFList.addAll(rectList)
            postInvalidate()
        }
    }

    /**
     * Order matters: the background strip covers bars scrolled into the label area, and the labels
     * and dashed lines are painted on top of both.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDivider(canvas)
        drawBarChart(canvas)
        drawBg(canvas)
        drawLineText(canvas)
        drawLine(canvas)
    }

    private fun drawBg(canvas: Canvas) {
        if (orientation == LinearLayout.VERTICAL) {
            canvas.drawRect(0f, 0f, mContentWidth, start, mPaintBg)
        } else {
            canvas.drawRect(0f, 0f, start, mContentHeight, mPaintBg)
        }
    }

    /**
     * A line at each row boundary from the label strip down, skipping rows 5 and 7 where the
     * dashed lines go.
     */
    private fun drawDivider(canvas: Canvas) {
        if (orientation == LinearLayout.HORIZONTAL) {
            return
        }
        for (i in 0 until mRow) {
            if (i == 5 || i == 7) {
                continue
            }
            val left = (mBottomTextHeight + mBottomTextMarginBar) * 1f + i * mRowHeight
            canvas.drawLine(left, start, left, mContentHeight * 1f, mPaintDivider)
        }
    }

    /**
     * In vertical layout the canvas is translated by (x, −x), then rotated 90°, so text drawn at
     * (x, d) starts at the top edge with its baseline at x − d. It runs downward, centred on the
     * dashed line at x.
     */
    private fun drawLineText(canvas: Canvas) {
        if (orientation == LinearLayout.VERTICAL) {
            val left = (mBottomTextHeight + mBottomTextMarginBar) * 1f
            val text50Left = 5 * mRowHeight + left
            mPaintLineText.color = mColor50
            canvas.save()
            canvas.translate(text50Left, -text50Left)
            canvas.rotate(90F, 0f, 0f)
            canvas.drawText("50dB", text50Left, mPaintLineText.getFontDistance(), mPaintLineText)
            canvas.restore()
            val text70Left = 7 * mRowHeight + left
            mPaintLineText.color = mColor70
            canvas.save()
            canvas.translate(text70Left, -text70Left)
            canvas.rotate(90F, 0f, 0f)
            canvas.drawText("70dB", text70Left, mPaintLineText.getFontDistance(), mPaintLineText)
            canvas.restore()
        } else {
            val bottom = (mContentHeight - mBottomTextHeight - mBottomTextMarginBar) * 1f
            val text50Bottom = bottom - 5 * mRowHeight
            mPaintLineText.color = mColor50
            // Horizontal labels sit in the left strip, vertically centred on each line by
            // getFontDistance.
            canvas.drawText("50dB", 0f, text50Bottom + mPaintLineText.getFontDistance(), mPaintLineText)
            val text70Bottom = bottom - 7 * mRowHeight
            mPaintLineText.color = mColor70
            canvas.drawText("70dB", 0f, text70Bottom + mPaintLineText.getFontDistance(), mPaintLineText)
        }
    }

    private fun drawLine(canvas: Canvas) {
        if (orientation == LinearLayout.VERTICAL) {
            val left = (mBottomTextHeight + mBottomTextMarginBar) * 1f
            val line50Left = 5 * mRowHeight + left
            val path = Path()
            path.moveTo(line50Left, start)
            path.lineTo(line50Left, mContentHeight * 1f)
            mPaintLine.color = mColor50
            canvas.drawPath(path, mPaintLine)
            path.reset()
            val line70 = 7 * mRowHeight + left
            path.moveTo(line70, start)
            path.lineTo(line70, mContentHeight * 1f)
            mPaintLine.color = mColor70
            canvas.drawPath(path, mPaintLine)
        } else {
            val bottom = mContentHeight - mBottomTextHeight - mBottomTextMarginBar
            val path = Path()
            val line50Bottom = bottom * 1f - 5 * mRowHeight
            path.moveTo(start, line50Bottom)
            path.lineTo(mContentWidth * 1f, line50Bottom)
            mPaintLine.color = mColor50
            canvas.drawPath(path, mPaintLine)
            path.reset()
            val line70Bottom = bottom * 1f - 7 * mRowHeight
            path.moveTo(start, line70Bottom)
            path.lineTo(mContentWidth * 1f, line70Bottom)
            mPaintLine.color = mColor70
            canvas.drawPath(path, mPaintLine)
        }
    }

    private fun drawBarChart(canvas: Canvas) {
        val rectF = mutableListOf<RectF>()
        rectF.addAll(mBarChartRectFList)
        val dataList = mutableListOf<BarChartData>()
        dataList.addAll(data)
        if (dataList.isEmpty() || rectF.isEmpty()) {
            return
        }
        var index = 0
        // Horizontal bars shade top to bottom across the full view height, and vertical bars shade
        // right to left across the width, so colour follows position rather than bar length.
        var shader = LinearGradient(
            0F, 0F, 0F, mContentHeight, mBarColors[0], mBarColors[1], Shader.TileMode.REPEAT
        )
        if (orientation == LinearLayout.VERTICAL) {
            shader = LinearGradient(
                mContentWidth,
                0F,
                0F,
                0F,
                mBarColors,
                floatArrayOf(0f, 1f),
                Shader.TileMode.REPEAT
            )
        }
        val corner = dp2px(context, 1f)
        for (dataItem in dataList) {
            if (index >= rectF.size) {
                return
            }
            val itemRectF = rectF[index]
            mPaintBar.shader = shader
            //绘制bar
            var left = itemRectF.left
            var top = itemRectF.top
            var right = itemRectF.right
            var bottom = itemRectF.bottom
            // Type 0 items are drawn two rows long, 20 dB, in a solid colour whatever their
            // reading; the shader is reassigned at the start of each loop, so the next bar gets
            // the gradient back.
            if (dataItem.type == 0) {
                if (orientation == LinearLayout.VERTICAL) {
                    right = left + 2 * mRowHeight
                } else {
                    top = bottom - 2 * mRowHeight
                }
                mPaintBar.color = mColorNormal
                mPaintBar.shader = null
            }
            // The scroll offset is added only along the item axis and only when drawing; the
            // stored rects stay unscrolled.
            if (orientation == LinearLayout.VERTICAL) {
                top += mGestureHelper.offset
                bottom += mGestureHelper.offset
            } else {
                left += mGestureHelper.offset
                right += mGestureHelper.offset
            }
            val rect = RectF(left, top, right, bottom)
            rect.sort()
            canvas.drawRoundRect(rect, corner, corner, mPaintBar)
            //绘制圆点
            if (dataItem.type == 2) {
                // The dot has a fixed y of 20 px and a 10 px radius, centred on the bar's x.
                canvas.drawCircle(left + (right - left) / 2, 20F, 10F, mPaintCircle)
            }
            // && binds tighter than ||: this means level 1 or 2 on every 10th bar, or level 3 on
            // every 5th.
            if ((level == 1 || level == 2) && index % 10 == 0
                || level == 3 && index % 5 == 0
            ) {
                LogUtils.write("draw bar: date=${dataItem.date}")
                // The stored date string is parsed and reformatted by DateTimeUtils before
                // drawing.
                val date = DateTimeUtils.strLongToDate(dataItem.date)
                val dateStr = DateTimeUtils.dateToStrShortMin(date)
                LogUtils.write("draw bar: date text=${dateStr}")
                if (orientation == LinearLayout.VERTICAL) {
                    val textX = start + mGestureHelper.offset
                    if (index == 0) {
                        canvas.save()
                        canvas.translate(textX, textX)
                        canvas.rotate(90F)
                        mPaintText.textAlign = Paint.Align.LEFT
                        canvas.drawText(dateStr, 0f, textX, mPaintText)
                        canvas.restore()
                    } else {
                        // The returned count predates both saves below, so restoreToCount undoes
                        // both.
                        val layerCount = canvas.save()
                        canvas.translate(0f, itemRectF.top)
                        val dateHeight = itemRectF.height() / 2 - mPaintText.measureText(dateStr) / 2
                        val textXWithMove = dateHeight + mGestureHelper.offset
                        canvas.save()
                        mPaintText.textAlign = Paint.Align.LEFT
                        canvas.translate(textXWithMove, textXWithMove)
                        canvas.rotate(90F)
                        canvas.drawText(dateStr, 0f, textXWithMove, mPaintText)
                        canvas.restoreToCount(layerCount)
                    }
                } else {
                    if (index == 0) {
                        mPaintText.textAlign = Paint.Align.LEFT
                        canvas.drawText(dateStr, start + mGestureHelper.offset, mContentHeight, mPaintText)
                    } else {
                        mPaintText.textAlign = Paint.Align.CENTER
                        canvas.drawText(
                            dateStr,
                            itemRectF.left + itemRectF.width() / 2 + mGestureHelper.offset,
                            mContentHeight,
                            mPaintText
                        )
                    }
                }
            }
            // 绘制点击
            val rectFClick = RectF(itemRectF)
            // The hit test uses the bar's laid-out rect without the scroll offset; the highlight
            // adds it.
            mGestureHelper.apply {
                if (isClick(RectF(rectFClick).apply { sort() })) {
                    drawClickState(canvas, itemRectF, index)
                }
            }
            index++
        }
    }

    /**
     * Highlights the bar's whole cross-axis band and sends its date to the callback. Because this
     * runs inside onDraw, the callback fires on each redraw in which isClick holds.
     */
    private fun drawClickState(
        canvas: Canvas,
        rectF: RectF,
        index: Int
    ) {
        val rectClick = RectF(rectF)
        mIndex = index
        if (orientation == LinearLayout.VERTICAL) {
            //竖屏y偏移
            rectClick.right = mContentWidth
            rectClick.top += mGestureHelper.offset
            rectClick.bottom = rectClick.bottom + mGestureHelper.offset
        } else {
            rectClick.top = 0f
            rectClick.left = rectClick.left + mGestureHelper.offset
            rectClick.right = rectClick.right + mGestureHelper.offset
        }
        LogUtils.write("bar click date: ${data[mIndex].date}")
        mCallback?.click(data[mIndex].date)
        canvas.drawRect(rectClick, mPaintClick)
    }

    /**
     * Events go to the gesture helper first; returning super keeps standard click handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mGestureHelper.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    /**
     * The framework calls this while drawing; the work goes to the gesture helper.
     */
    override fun computeScroll() {
        mGestureHelper.computeScroll()
    }

    fun setOnItemClick(callback: OnItemClick) {
        this.mCallback = callback
    }
}

/**
 * Distance from a y to the baseline that centres text on it: with top −30 and bottom 8, (8 + 30) /
 * 2 − 8 gives 11, so drawing at y + 11 centres on y.
 */
fun Paint.getFontDistance(): Float {
    val fontMetrics = fontMetrics;
    return (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

}

/**
 * drawBarChart sets either a colour or a shader for each bar.
 */
private fun createPaintBar() = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL
}

/**
 * Time-label paint; drawBarChart sets textAlign before each label.
 */
private fun createPaintText(context: Context) = Paint().apply {
    isAntiAlias = true
    color = 0xFF565D80.toInt()
    textSize = sp2px(context, 10f)
}

private fun createPaintDivider(context: Context) = Paint().apply {
    isAntiAlias = true
    color = 0xFF242A62.toInt()
    strokeWidth = dp2px(context, 1f)
}

/**
 * The dashed 50 dB and 70 dB lines; their colour is set before each is drawn.
 */
private fun createPaintLine(context: Context) = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    strokeWidth = dp2px(context, 1f)
    pathEffect = DashPathEffect(floatArrayOf(dp2px(context, 4f), dp2px(context, 3f)), 0f)
}

/**
 * No colour here; drawLineText sets it before each label.
 */
private fun createPaintLineText(context: Context) = Paint().apply {
    isAntiAlias = true
    textSize = sp2px(context, 10f)
}
