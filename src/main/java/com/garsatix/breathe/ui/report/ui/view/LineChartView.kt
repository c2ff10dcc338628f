/*
 * Draws up to two smoothed line series on a white, framed background and lets the user drag
 * sideways when either series has more than 30 entries. Setting data2 posts caleDataPointAndSave,
 * which turns data1 and data2 into pixel points from _width, _height and maxValue; data1's setter
 * does not recompute, so data1 is assigned before data2. onDraw shifts every stored point by
 * offsetX, builds curves, filled areas and markers, and reports the first and last visible entry
 * titles to onLienCartTitleChangeListener. Touches go through a GestureDetector to onScroll, which
 * clamps offsetX between -getMax_scroll() and 0 and redraws. A non-zero selectPoint adds a
 * guideline and a tooltip.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller

import com.garsatix.breathe.R
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.utils.sp2px
import kotlin.math.max

class LineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Both stay 0 until onSizeChanged runs, and caleDataPointAndSave reads them, so points
     * computed before then all get x 0.
     */
    private var _width = 0
    private var _height = 0

    /**
     * 第一条线
     */
    private val linePaint1 by lazy {
        // The colour set here is overwritten in onDraw before every stroke of the first curve.
        Paint().apply {
            style = Paint.Style.STROKE //设置空心
            strokeWidth = context.dp2px(1f)
            color = context.resources.getColor(R.color.color_health_year)
            isAntiAlias = true
        }
    }
    /**
     * Reused on every frame; onDraw resets it before rebuilding the curve.
     */
    private val linePath1 = Path()

    /**
     * Fills the area under the first curve; onDraw also replaces its colour on each draw.
     */
    private val lineBgPaint1 by lazy {
        Paint().apply {
            style = Paint.Style.FILL //设置实心
            color = context.resources.getColor(R.color.color_health_year)
            isAntiAlias = true
        }
    }
    private val lineBgPath1 = Path()

    /**
     * 第二条线
     */
    private val linePaint2 by lazy { Paint(linePaint1) }
    private val linePath2 = Path()

    /**
     * Both second-series paints are copies of the first-series paints, which forces those lazy
     * values to initialise; onDraw then gives each its own colour.
     */
    private val lineBgPaint2 by lazy { Paint(lineBgPaint1) }
    private val lineBgPath2 = Path()

    private val pointPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL //设置实心
            isAntiAlias = true
        }
    }

    //图表背景边框
    private val bgPaint by lazy {
        // onDraw changes style and colour on this paint: first a white fill of bgRect, then a
        // stroked frame over the same rectangle.
        Paint().apply {
            style = Paint.Style.FILL
            color = Color.WHITE
            strokeWidth = context.dp2px(1f)
            isAntiAlias = true
        }
    }
    /**
     * Built lazily from the sizes at first access; onSizeChanged calls set on it, which creates it
     * if needed and then stores the real bounds.
     */
    private val bgRect by lazy { Rect(0, 0, _width, _height) }

    /**
     * 点击时的线
     */
    private val selectPaint by lazy {
        // Shared by the selection guideline and the tooltip background; onDraw sets the colour
        // before each use.
        Paint().apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#bfbfbf")
            strokeWidth = context.dp2px(1f)
            isAntiAlias = true
        }
    }
    private val selectTextPaint by lazy {
        TextPaint().apply {
            textSize = context.sp2px(6f)
            color = Color.WHITE
            isAntiAlias = true
        }
    }

    /**
     * Decoded once and scaled to 6 x 5 dp without filtering; drawPoint centres it on entries whose
     * isBitmap is true.
     */
    private val xin by lazy {
        val bitmap =
            BitmapFactory.decodeResource(resources, R.drawable.icon_xin)
        val xinWidth = context.dp2px(6f).toInt()
        val xinHeight = context.dp2px(5f).toInt()
        Bitmap.createScaledBitmap(bitmap, xinWidth, xinHeight, false)
    }

    /**
     * Clears points1 and the selection so that onDraw, whose guard needs equal sizes, skips this
     * series until points are recomputed.
     */
    var data1 = listOf<LineData>()
        set(value) {
            field = value
            points1.clear()
            selectPoint.set(0f, 0f)
        }
    var data2 = listOf<LineData>()
        set(value) {
            field = value
            points2.clear()
            selectPoint.set(0f, 0f)
            // post defers the calculation until the view's message queue runs it, so the new data2
            // and the current data1 are both in place when it runs.
            post {
                caleDataPointAndSave()
            }
        }

    /**
     * Index i of each list matches index i of data1 or data2; onDraw and the selection lookup rely
     * on that pairing.
     */
    private val points1 = ArrayList<PointF>()
    private val points2 = ArrayList<PointF>()

    /**
     * y轴上的最大值
     */
    var maxValue = 10f

    var listener: OnLineChartPointSelectListener? = null

    var onLienCartTitleChangeListener: OnLienCartTitleChangeListener? = null
    var onScrollChangeListener: OnLineChartScrollChangeListener? = null

    /**
     * Being clickable makes View.onTouchEvent return true for the down event, so the view keeps
     * receiving the move events the gesture detector needs.
     */
    init {
        isClickable = true
    }

    private val dowPoint = PointF()
    /**
     * (0, 0) means nothing is selected. The x is in unshifted point coordinates: onDraw matches it
     * against stored point x values and adds offsetX itself.
     */
    val selectPoint = PointF()


    /**
     * 计算点
     */
    private fun caleDataPointAndSave() {
        points1.clear()
        points2.clear()
        // New data always starts unscrolled before the jump below.
        offsetX = 0f
        //x轴均分数
        val xSpace: Float
        // At most 30 entries span the width. Example: width 580 with 60 entries gives xSpace 580 /
        // 29 = 20, so the last point sits at 59 * 20 = 1180. With one entry the divisor is max(0,
        // 1) = 1 and the only point lands at x 0.
        if (data1.size > 30) {
            xSpace = _width * 1.0f / (30 - 1)
        } else {
            xSpace = _width * 1.0f / max(data1.size - 1, 1)
        }
        //y轴每个值占据的高度
        val ySpace2 = _height / maxValue
        //计算点
        for (i in data1.indices) {
            // Values above maxValue are pinned to the top. With height 200 and maxValue 10, value
            // 4 maps to y = 200 - 4 * 20 = 120.
            var value = data1[i].db
            if (value > maxValue) {
                value = maxValue
            }
            points1.add(
                PointF(
                    i * xSpace,
                    _height - value * ySpace2
                )
            )
        }
        //x轴均分数
        val xSpace3: Float
        // The second series gets its own x spacing but shares ySpace2, so both lines use the same
        // vertical scale.
        if (data2.size > 30) {
            xSpace3 = _width * 1.0f / (30 - 1)
        } else {
            xSpace3 = _width * 1.0f / max(data2.size - 1, 1)
        }
        for (i in data2.indices) {
            var value = data2[i].db
            if (value > maxValue) {
                value = maxValue
            }
            points2.add(
                PointF(
                    i * xSpace3,
                    _height - value * ySpace2
                )
            )
        }
        // onScroll with the full scroll distance moves offsetX to -max_scroll, showing the last
        // entries: 1180 - 580 gives offsetX -600. When neither series exceeds 30 entries onScroll
        // returns false, and the redraw must be requested here instead.
        val max_scroll = getMax_scroll()
        if (!onScroll(max_scroll)) {
            postInvalidate()
        }
    }

    /**
     * 记录视图尺寸
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Points are not recalculated here; only the background rectangle follows the new size.
        super.onSizeChanged(w, h, oldw, oldh)
        _width = w
        _height = h
        bgRect.set(0, 0, w, h)
    }

    override fun onDraw(canvas: Canvas) {
        //背景
        bgPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
            canvas.drawRect(bgRect, this)
            color = Color.parseColor("#bfbfbf")
            style = Paint.Style.STROKE
            canvas.drawRect(bgRect, this)
        }
        /**********************第一条线start**********************/
        var title1: String = ""// 开始的数据
        var title2: String = ""

        // Both paths are fields reused across frames, so stale segments must be cleared first.
        linePath1.reset()
        lineBgPath1.reset()
        // The size check keeps data1[i] valid for every point and skips the series while points
        // are cleared but not yet recomputed.
        if (points1.isNotEmpty() && data1.isNotEmpty() && points1.size == data1.size) {
            // A shifted copy is used so the stored points stay in unshifted coordinates for later
            // frames and for the selection lookup.
            val empty = PointF(points1[0].x, points1[0].y)
            empty.x += offsetX
            linePath1.moveTo(empty.x, empty.y)
            lineBgPath1.moveTo(empty.x, empty.y)

            // 绘制
            drawPoint(canvas, empty, Color.parseColor("#FCCB9B"), data1[0].isBitmap)
            // Defaults are the first and last entries; the loop overrides them when a visible edge
            // falls between points.
            title1 = data1[0].title
            title2 = data1.last().title
            for (i in 1 until points1.size) {
                val point = PointF(points1[i].x, points1[i].y)
                point.x += offsetX
                // Both control points sit at the horizontal midpoint, one at the previous height
                // and one at the current height, giving flat tangents at every point. From (0,120)
                // to (20,40) the controls are (10,120) and (10,40).
                val controlPoint1 = PointF(empty.x + (point.x - empty.x) / 2f, empty.y)
                val controlPoint2 = PointF(empty.x + (point.x - empty.x) / 2f, point.y)

                linePath1.cubicTo(
                    controlPoint1.x, controlPoint1.y,
                    controlPoint2.x, controlPoint2.y,
                    point.x, point.y
                )
                lineBgPath1.cubicTo(
                    controlPoint1.x, controlPoint1.y,
                    controlPoint2.x, controlPoint2.y,
                    point.x, point.y
                )
                // 如当前点正好在上坐标系，则用当前点；
                //如果点左边点在左坐标系，右边点在右坐标系，则用左边点，否则用右边点
                if (point.x == 0f) {
                    // title1 becomes the entry exactly at x 0, or the last point left of 0 when
                    // this segment crosses it; title2 becomes the first point at or past the right
                    // edge. With offsetX -30 and spacing 20, points at -10 and 10 set title1 to
                    // the entry at -10.
                    title1 = data1[i].title
                } else if (point.x > 0 && empty.x < 0) {
                    title1 = data1[i - 1].title
                } else if (empty.x < width && point.x >= width) {
                    title2 = data1[i].title
                }
                empty.set(point)
                // 绘制
                drawPoint(canvas, point, Color.parseColor("#FCCB9B"), data1[i].isBitmap)
            }
            //画背景
            lineBgPath1.lineTo(empty.x, _height.toFloat())
            // The fill is closed down to the bottom and back along it to the view's left edge,
            // then the translucent area and the line are drawn over it.
            lineBgPath1.lineTo(0f, _height.toFloat())
            lineBgPath1.close()
            canvas.drawPath(
                lineBgPath1,
                lineBgPaint1.apply { color = Color.parseColor("#30F8A63E") })
            canvas.drawPath(
                linePath1,
                linePaint1.apply { color = Color.parseColor("#50F8A63E") })
            // Fired on every frame. When both series are drawn the second block reports again
            // afterwards, so the listener's last values come from data2.
            onLienCartTitleChangeListener?.onTitleChange(title1,title2)
        }

        /**********************第二条线start**********************/
        linePath2.reset()
        lineBgPath2.reset()
        // Same drawing and title logic as the first series, with its own colours.
        if (points2.isNotEmpty() && data2.isNotEmpty() && points2.size == data2.size) {
            val empty = PointF(points2[0].x, points2[0].y)
            empty.x += offsetX
            linePath2.moveTo(empty.x, empty.y)
            lineBgPath2.moveTo(empty.x, empty.y)

            // 绘制
            drawPoint(canvas, empty, Color.parseColor("#97F2BB"), data2[0].isBitmap)
            // Reassigns the shared title variables, so values left from the first series are
            // discarded.
            title1 = data2[0].title
            title2 = data2.last().title
            for (i in 1 until points2.size) {
                val point = PointF(points2[i].x, points2[i].y)
                point.x += offsetX
                val controlPoint1 = PointF(empty.x + (point.x - empty.x) / 2f, empty.y)
                val controlPoint2 = PointF(empty.x + (point.x - empty.x) / 2f, point.y)

                linePath2.cubicTo(
                    controlPoint1.x, controlPoint1.y,
                    controlPoint2.x, controlPoint2.y,
                    point.x, point.y
                )
                lineBgPath2.cubicTo(
                    controlPoint1.x, controlPoint1.y,
                    controlPoint2.x, controlPoint2.y,
                    point.x, point.y
                )
                // 如当前点正好在上坐标系，则用当前点；如果点左边点在左坐标系，右边点在右坐标系，则用左边点，否则用右边点
                if (point.x == 0f) {
                    title1 = data2[i].title
                } else if (point.x > 0 && empty.x < 0) {
                    title1 = data2[i - 1].title
                } else if (empty.x < width && point.x >= width) {
                    title2 = data2[i].title
                }
                empty.set(point)
                // 绘制
                drawPoint(canvas, point, Color.parseColor("#97F2BB"), data2[i].isBitmap)
            }
            //画背景
            lineBgPath2.lineTo(empty.x, _height.toFloat())
            lineBgPath2.lineTo(0f, _height.toFloat())
            lineBgPath2.close()
            canvas.drawPath(
                lineBgPath2,
                lineBgPaint2.apply { color = Color.parseColor("#3033F396") })
            canvas.drawPath(
                linePath2,
                linePaint2.apply { color = Color.parseColor("#5033F396") })
            onLienCartTitleChangeListener?.onTitleChange(title1,title2)
        }

        if (selectPoint.x != 0f || selectPoint.y != 0f) {
            //画数字 start
            val datas = StringBuffer()
            // Starts at the bottom; min keeps the higher of the matched points, since smaller y is
            // higher on screen, so the guideline reaches the upper line.
            var  selectPointY = _height.toFloat()
            if (points1.isNotEmpty()) {
                for (i in points1.indices) {
                    val point = points1[i]
                    // Exact float equality: selectPoint.x must equal one of the stored x values to
                    // produce text.
                    if (point.x == selectPoint.x) {
                        val data = data1[i]
                        datas.append("${data.title}\n")
                        // Each match adds its title line and then desc followed by db truncated
                        // toward zero, so 7.9 shows as 7.
                        datas.append("${data.desc}").append(data.db.toInt().toString())

                        selectPointY = Math.min(selectPointY, point.y)
                        break
                    }
                }
            }
            if (points2.isNotEmpty()) {
                for (i in points2.indices) {
                    val point = points2[i]
                    if (point.x == selectPoint.x) {
                        val data = data2[i]
                        if (datas.isNotEmpty()) datas.append("\n")
                        datas.append("${data.title}\n")
                        datas.append("${data.desc}").append(data.db.toInt().toString())

                        selectPointY = Math.min(selectPointY, point.y)
                        break
                    }
                }
            }
            //画数字 end
            canvas.drawLine(
                selectPoint.x + offsetX,
                selectPointY,
                selectPoint.x + offsetX,
                _height.toFloat(),
                selectPaint.apply {
                    color = Color.parseColor("#bfbfbf")
                }
            )
            //画背景
            val backgroundSize = context.dp2px(35f)
            // The box is 2 * 35 dp wide and centred on the shifted selection x; its 110 px top is
            // replaced below once the text height is known.
            val textRect = RectF(
                selectPoint.x - backgroundSize,
                selectPointY - 110,
                selectPoint.x + backgroundSize,
                selectPointY
            )
            textRect.left += offsetX
            textRect.right += offsetX
            // Subtracting left from itself sets it to 0, and the box keeps its width. Example:
            // left -12 becomes 0 and right becomes 70 dp.
            if (textRect.left < 0) {
                textRect.left -= textRect.left
                textRect.right = textRect.left + (backgroundSize * 2)
            }
            // The same shift at the right edge, so the box stays inside the view horizontally.
            if (textRect.right > _width ) {
                textRect.right = _width.toFloat()
                textRect.left = textRect.right - (backgroundSize * 2)
            }
            val textLayout = StaticLayout(
                datas,
                selectTextPaint,
                textRect.width().toInt(),
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                true
            )
            // The box height follows the laid-out text, with its bottom on the selected point; if
            // that would go above the view it is placed 5 px from the top.
            textRect.top = textRect.bottom - textLayout.height
            if (textRect.top < 0) {
                textRect.top = 5f
                textRect.bottom = textRect.top + textLayout.height
            }
            canvas.drawRoundRect(textRect, 5f, 5f, selectPaint.apply {
                color = Color.parseColor("#80000000")
            })
            canvas.save()
            // The text origin sits 10 px inside the box's left edge and at its top.
            canvas.translate(textRect.left + 10f, textRect.top) // 更新画笔原点
            textLayout.draw(canvas) // 多行文字自适应显示在个矩形框内部
            canvas.restore()
        }
    }
    /**
     * Repeats onDraw's edge-title logic without drawing and reports through the same listener; it
     * does nothing while the content needs no scrolling.
     */
    private fun checkIndex(){
        if (getMax_scroll() == 0f) {
            return
        }
        if (points1.size == data1.size && points1.isNotEmpty()) {
            var title1: String = ""// 开始的数据
            var title2: String = ""
            var startPointX = points1[0].x + offsetX
            title1 = data1[0].title
            title2 = data1.last().title
            for (i in 1 until points1.size) {
                val point = points1[i].x + offsetX
                //如果点左边点在左坐标系，右边点在右坐标系
                if (point == 0f) {
                    title1 = data1[i].title
                } else if (point > 0 && startPointX < 0) {
                    title1 = data1[i - 1].title
                } else if (startPointX < width && point >= width) {
                    title2 = data1[i].title
                }
                startPointX = point
            }
            onLienCartTitleChangeListener?.onTitleChange(title1,title2)
        }
        if (points2.size == data2.size && points2.isNotEmpty()) {
            var title1: String = ""// 开始的数据
            var title2: String = ""
            var startPointX = points2[0].x + offsetX
            title1 = data2[0].title
            title2 = data2.last().title
            for (i in 1 until points2.size) {
                val point = points2[i].x + offsetX
                //如果点左边点在左坐标系，右边点在右坐标系
                if (point == 0f) {
                    title1 = data2[i].title
                } else if (point > 0 && startPointX < 0) {
                    title1 = data2[i - 1].title
                } else if (startPointX < width && point >= width) {
                    title2 = data2[i].title
                }
                startPointX = point
            }
            onLienCartTitleChangeListener?.onTitleChange(title1,title2)
        }
    }
    /**
     * Plain entries get a filled circle of radius 2 dp in the given colour; entries with isBitmap
     * get xin centred on the point.
     */
    private fun drawPoint(canvas: Canvas, point: PointF, color: Int, isBitmap: Boolean) {
        if (!isBitmap) {
            val xAxis = point.x
            val yAxis = point.y
            val radius = context.dp2px(2f)

            pointPaint.color = color
            canvas.drawCircle(xAxis, yAxis, radius, pointPaint)
        } else {
            canvas.drawBitmap(
                xin,
                point.x - xin.width / 2f,
                point.y - xin.height / 2f,
                pointPaint
            )
        }
    }


    /***************触摸************************/

    private val mScroller: Scroller by lazy {
        // computeScroll polls this scroller on each draw pass.
        Scroller(context)
    }

    private val minVelocityTracker by lazy {
        ViewConfiguration.get(context).scaledMinimumFlingVelocity
    }

    /**
     * Cache of the latest getMax_scroll result.
     */
    private var max_scroll = 0f

    /**
     * With long-press off, a finger held still before dragging still produces onScroll calls
     * instead of the detector ignoring further moves.
     */
    private val mGestureDetector: GestureDetector by lazy {
        GestureDetector(context, mSimpleOnGestureListener).apply {
            this.setIsLongpressEnabled(false)
        }
    }

    /**
     * Horizontal shift added to every point when drawing; onScroll keeps it between
     * -getMax_scroll() and 0.
     */
    var offsetX = 0f

    // 可滑动的最大距离：两条线最右端点中较大者减去视图宽度
    private fun getMax_scroll(): Float {
        val firstWidth =if (points1.isEmpty()) 0f else points1.last().x
        val secondWidth =if (points2.isEmpty()) 0f else points2.last().x
        // Negative when every point fits on screen. Example: last x 1180 on a 580 px view gives
        // 600.
        max_scroll = max(firstWidth,secondWidth) - _width
        return max_scroll
    }

    private val mSimpleOnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(event: MotionEvent): Boolean {
                return true
            }


            // distanceX is the previous x minus the current x, so dragging left is positive and
            // moves the content left.
            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float,
            ): Boolean {
                selectPoint.set(0f, 0f)
                return this@LineChartView.onScroll(distanceX)
            }

        }

    /**
     * Returns true when it handled the scroll and requested a redraw, false when neither series
     * exceeds 30 entries.
     */
    private fun onScroll(distanceX: Float): Boolean {
        //数据超过一屏时才可滑动
        if (data1.size > 30 || data2.size > 30) {
            selectPoint.set(0f, 0f)
            offsetX -= distanceX
            // Only the bound in the direction of movement is checked. Example: max 600, offsetX
            // -590 and distance 20 give -610, which is clamped to -600; a rightward drag reaching
            // 10 is clamped to 0.
            if (distanceX > 0) {//右侧
                //超出右边
                if (Math.abs(offsetX) >= getMax_scroll()) {
                    offsetX = -getMax_scroll()
                }
            } else if (distanceX < 0) {//左侧
                if (offsetX >= 0) {
                    offsetX = 0f
                }
            }
            onScrollChangeListener?.onScroll(offsetX)
            postInvalidate()
            return true
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event reaches the detector, and the returned value comes from View, which is true
        // because the view is clickable.
        mGestureDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // The scroller's position only picks which bound to enforce; offsetX itself is
            // re-clamped, reported and redrawn on each step while the scroller runs.
            val dumpX = mScroller.startX - mScroller.currX
            if (dumpX > 0) {//右侧
                //超出右边
                if (Math.abs(offsetX) >= getMax_scroll()) {
                    offsetX = -getMax_scroll()
                }
            } else if (dumpX < 0) {//左侧
                if (offsetX >= 0) {
                    offsetX = 0f
                }
            }
            onScrollChangeListener?.onScroll(offsetX)
            postInvalidate()
        }
    }
}
