/*
 * Draws a horizontally scrollable bar chart of sound-level readings, with time labels underneath
 * and dashed reference lines at 50 and 70 dB. Each bar stands for a group of samples, and "level"
 * is the number of samples per bar. Setting data picks the coarsest level that fits everything on
 * one screen, lays out bar rects and label points on ThreadPool, then hands them to the drawn
 * fields on the UI thread. Each level's layout is cached, so a pinch or double tap only computes
 * levels not yet seen. ViewScrollHelper turns drags, flings, pinches and double taps into changes
 * of mScrollerX or level, and every height comes from _height, so onMeasure must run before any
 * layout.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.widget.Scroller
import androidx.core.graphics.toColorInt
import androidx.core.widget.NestedScrollView
import com.midevan.common.utils.DateTimeUtils
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.utils.sp2px
import kotlin.math.abs
import kotlin.math.max

class BarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Horizontal offset in pixels added to every bar and label x when drawing; it stays between
     * -max_scroll (end of content) and 0 (first bar), and is written by the gesture helper and by
     * caleScroll.
     */
    var mScrollerX = 0

    /**
     * Right edge of the last bar at the current level, in unscrolled coordinates; isCanScroller
     * and max_scroll compare it with the view width.
     */
    private var contentWidth = 0f

    private var _width = 0
    private var _height = 0

    private val bgPaint by lazy {
        Paint().apply {
            alpha = 25
            isAntiAlias = true
        }
    }

    private val barTopColor = "#4BDCBB".toColorInt()
    private val barBottomColor = "#BBF2E5".toColorInt()
    private val barWidth by lazy { dp2px(context, 6f) }
    /**
     * Share of a bar's dB height drawn above baseLine; the remaining quarter hangs below it, so a
     * 100 dB bar reaches exactly y = 0.
     */
    private val barRatio = 0.75f
    /**
     * Set in onMeasure to two thirds of the height; bar tops grow upward from it.
     */
    private var baseLine = 0
    /**
     * Bars may not reach below this y, so they never cover the time labels; onMeasure seeds it and
     * a layout pass can only make it smaller.
     */
    private var barMaxBottom = 0f //底部最大的y值
    private val barMargin by lazy { dp2px(context, 3f) }

    //柱状图画笔
    private val barPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = 0f
            strokeJoin = Paint.Join.ROUND;
            isAntiAlias = true;
        }
    }
    private val db50Color = "#33A0FE".toColorInt()
    private val db70Color = "#FBAA4E".toColorInt()

    //db 50 70 虚线
    private val dpPaint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp2px(context, 1f).toFloat()
            strokeJoin = Paint.Join.ROUND;
            isAntiAlias = true;
        }
    }

    /**
     * Pixels per dB, fixed on first use from baseLine, so onMeasure must have run first; a height
     * of 300 gives baseLine 200 and 200 / 0.75 / 100 ≈ 2.67 px per dB.
     */
    private val dbUnitHeight by lazy { baseLine / barRatio / 100 }
    private val stopColor = "#EF715E".toColorInt()
    private val titleTextColor = "#888888".toColorInt()

    private val titleTextSize by lazy { sp2px(context, 9f).toFloat() }
    private val titleTextSpace by lazy { dp2px(context, 4f).toFloat() }
    private val titleTextPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = titleTextColor
            textSize = titleTextSize
            textAlign = Paint.Align.CENTER
        }
    }
    private val titleTextBound = Rect()

    //默认设置空列表
    var data: List<BarChart> = emptyList()
        set(value) {
            field = value
            // Deferred with post so the work runs on the UI thread, where _width, _height and
            // baseLine come from onMeasure; the scroll goes back to the start and every level is
            // laid out again from the new list.
            post {
                //初始化设置
                mScrollerX = 0
                caleCurrentLevel()
                caleDataAreaAndSave()
            }
        }

    /**
     * Bar rects for the level on screen, keyed by bar index in unscrolled coordinates.
     */
    private var barRectArray = SparseArray<RectF>()

    private var titlePointArray = SparseArray<PointF>()

    /**
     * Per-level cache of merged data, rects, label points and content width, keyed by level and
     * cleared whenever data changes.
     */
    private val levelDataArray = SparseArray<BarChartLevel>()

    /**
     * Number of raw samples merged into one bar; 1 means one bar per sample, and larger values
     * zoom out.
     */
    private var level = 1

    private var currentLevelData: List<BarChart> = emptyList()

    private val mViewScrollHelper by lazy { ViewScrollHelper(context, this) }

    init {
        // Makes super.onTouchEvent return true for the down event, so the view keeps receiving the
        // move and up events the gesture helper needs.
        isClickable = true
    }

    /**
     * Index of the raw sample at the left edge, recorded before a zoom so caleScroll can keep the
     * same sample in view at the new level.
     */
    private var leftStartTime = 0

    //当前正在计算数据
    var isCaleDataArea = false

    /**
     * Returns the cached entry for the current level, or a fresh empty one that is not stored, so
     * the caller sees empty arrays and knows it must compute.
     */
    private fun getOrCreateLevelData(): BarChartLevel {
        return if (levelDataArray.indexOfKey(level) >= 0) {
            levelDataArray[level]
        } else {
            BarChartLevel()
        }
    }

    private fun getLevelData(): List<BarChart> {
        return getOrCreateLevelData().data
    }

    private fun getLevelBarRect(): SparseArray<RectF> {
        return getOrCreateLevelData().rectF
    }

    private fun getLevelTitlePoint(): SparseArray<PointF> {
        return getOrCreateLevelData().pointF
    }

    private fun getLevelContentWidth(): Float {
        return getOrCreateLevelData().contentWidth
    }

    private fun resetLevelData() {
        levelDataArray.put(level, BarChartLevel())
    }

    private fun setLevelData(
        data: List<BarChart>,
        rect: SparseArray<RectF>,
        point: SparseArray<PointF>,
        width: Float
    ) {
        // The list is copied into a new mutable list, while the two SparseArrays are stored as
        // given and later shared with the drawn fields.
        levelDataArray.put(level, BarChartLevel(data.toMutableList(), rect, point, width))
    }


    //最大倍
    private var maxLevel = 0

    /**
     * Picks the smallest level at which all bars fit in the width: count bars fit on screen, and
     * level is data.size / count rounded up, at least 1. With 27 px per bar and a 1080 px width,
     * count is 40, so 3600 samples give level 90 and 3601 give 91.
     */
    private fun caleCurrentLevel() {
        val count = (_width / (barWidth + barMargin)).toInt()
        val mod = data.size % count
        var result = data.size / count
        if (mod != 0) {
            result++
        }
        level = result
        if (level <= 0) {
            level = 1
        }
        // The fully zoomed-out level is the upper limit for changeLevel. Every cached level holds
        // the old data, so all are dropped and each level is laid out afresh.
        maxLevel = level
        levelDataArray.clear()
    }

    //计算数据区域-结合放大的情况---避免频繁计算卡顿,需要保存当前值
    private fun caleDataAreaAndSave(scaleLevel: Int = level) {
        // Lays out the bars for scaleLevel, or reuses the cached layout for that level;
        // isCaleDataArea stays true until the UI-thread post ends, so changeLevel ignores gestures
        // and drawData shows its placeholder meanwhile.
        LSLogI("current scaleLevel $scaleLevel   level:$level")
        isCaleDataArea = true
        // Runs off the UI thread; the results are handed over to the drawn fields together on the
        // UI thread, so onDraw never sees a new list with old rects.
        ThreadPool.runOtherTask {
            // The level is committed here on the worker thread, before the layout is ready.
            level = scaleLevel
            if (level <= 0) {
                level = 1
            }
            val rectArray = getLevelBarRect()
            val pointArray = getLevelTitlePoint()
            var list = getLevelData()
            var cWidth = getLevelContentWidth()
            // If any piece of the cached entry is empty, the whole level is rebuilt from data.
            if (rectArray.size() == 0 || pointArray.size() == 0 || list.isEmpty()) {
                resetLevelData()
                //柱状图数据合并
                if (data.isNotEmpty()) {
                    list = caleDataLevel(level)
                    val oSize = list.size - 1
                    if (oSize >= 0) {
                        var left = 0f
                        for (i in 0..oSize) {
                            val v = list[i]
                            // The first bar starts two margins in, and each later bar starts one
                            // bar width plus one margin after the previous one; with an 18 px bar
                            // and a 9 px margin the lefts are 18, 45, 72.
                            left += if (i == 0) {
                                (barMargin * 2)
                            } else {
                                (barWidth + barMargin)
                            }
                            // A type 2 entry is drawn as a full-height bar one margin wider than
                            // the others; setting db changes the BarChart object itself, which at
                            // level 1 is the one held in data.
                            if (v.type == 2) {
                                v.db = 100.0
                            }
                            // An infinite reading is shown as 1 dB; other values are truncated
                            // toward zero.
                            val db =
                                if (v.db.isInfinite()) 1 else v.db.toInt()
                            // With baseLine 200, 50 dB gives a full height of about 133.3: 100 px
                            // sit above baseLine (top at y 100) and 33.3 px below it (bottom near
                            // 233.3, before clamping to barMaxBottom).
                            val barHeightMax = getDBHeight(db)
                            val barHeight = barHeightMax * barRatio
                            val right =
                                if (v.type == 2) left + barWidth + barMargin else left + barWidth
                            cWidth = right
                            val barTopHeight = barHeightMax - barHeight
                            val rectF =
                                RectF(left, baseLine - barHeight, right, baseLine + barTopHeight)
                            rectArray.put(i, rectF)
                            //底部的时间信息
                            val title = DateTimeUtils.formatTime(v.time)
                            val rect = Rect()
                            titleTextPaint.getTextBounds(title, 0, title.length, rect)
                            // Turns a label that should end titleTextSpace above the view bottom
                            // into a text baseline, using the font metrics to centre the glyph box
                            // on the measured bounds.
                            val y =
                                _height - titleTextSpace - rect.height() + (titleTextPaint.fontMetrics.bottom - titleTextPaint.fontMetrics.top) / 2 - titleTextPaint.fontMetrics.bottom + rect.height() / 2
                            pointArray.put(i, PointF(rectF.centerX(), y))
                            val currentBottom = _height - titleTextSpace - rect.height() - titleTextSpace
                            // Only a smaller y is kept, so the tallest label measured so far sets
                            // how far bars may reach down.
                            if (barMaxBottom == 0f || currentBottom < barMaxBottom) {
                                barMaxBottom = currentBottom
                            }
                            // After the last bar, every rect is clamped to the final barMaxBottom,
                            // because earlier rects were built before the tallest label was known.
                            if (i == oSize && rectArray.size() > 0) {
                                for (j in 0 until rectArray.size()) {
                                    val rect = rectArray[j]
                                    if (rect.bottom > barMaxBottom) {
                                        rect.bottom = barMaxBottom
                                        rectArray.setValueAt(j, rect)
                                    }
                                }
                            }
                        }
                    }
                    setLevelData(list, rectArray, pointArray, cWidth)
                }
            } else {
                LSLogI("使用缓存数据")
            }
            //保存当前数据
            post {
                barRectArray = rectArray
                titlePointArray = pointArray
                currentLevelData = list
                contentWidth = cWidth
                //计算scroll
                caleScroll()
                isCaleDataArea = false
                postInvalidate()
            }
        }
    }

    /**
     * Restores the scroll after a zoom: the bar index is leftStartTime / level, and the view
     * scrolls so that bar's left edge sits at x 0 before clamping. For example, leftStartTime 100
     * at a new level of 20 picks bar 5.
     */
    private fun caleScroll() {
        if (level <= 0) {
            level = 1
        }
        val index = leftStartTime / level
        if (barRectArray.indexOfKey(index) >= 0) {
            mScrollerX = 0 - barRectArray[index].left.toInt()
            LSLogE("caleScroll=${mScrollerX}  level:${level}   index:${index}")
        } else {
            LSLogE("caleScroll is null   index:$index")
        }
        // 滑动超过区域处理
        val max = contentWidth - width
        // Keeps the end of the content from scrolling past the right edge; when the content fits,
        // isCanScroller puts the offset back to 0.
        if (abs(mScrollerX) > max) {
            mScrollerX = -max.toInt()
        }
        //不满足滑动条件处理
        if (!isCanScroller) {
            mScrollerX = 0
        }
        LSLogE("caleScroll 1=${mScrollerX}  level:${level}   index:${index}  contentWidth:${contentWidth}")
    }

    /**
     * Merges raw samples into bars of level samples each. A bar takes the highest db in its group
     * (starting from 0), type 2 if any member is type 2 and otherwise the last member's type, and
     * the last member's time minus count / 2 * 1000. For example, 25 samples at level 10 give
     * three bars; the last is built from 5 samples, with its time shifted by 2000.
     */
    private fun caleDataLevel(level: Int): List<BarChart> {
        val list = mutableListOf<BarChart>()
        if (level == 1) {
            list.addAll(data)
        } else {
            val size = data.size - 1
            var count = 0
            var db = 0.0
            var type = 1
            var time = 0L
            if (size >= 0) {
                for (i in 0..size) {
                    val v = data[i]
                    // A group is closed just before its level+1-th sample, so each full group
                    // holds exactly level samples.
                    if (count == level) {
                        list.add(BarChart(db, time - (count / 2) * 1000, type))
                        count = 0
                        db = 0.0
                        type = 1
                    }
                    if (type != 2) {
                        type = v.type
                    }
                    db = max(db, v.db)
                    count++
                    time = v.time
                }
            }
            // The trailing group is always added, even when it holds fewer than level samples.
            list.add(BarChart(db, time - (count / 2) * 1000, type))
        }
        return list
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        _width = measuredWidth
        _height = measuredHeight
        // The integer division runs first, so a height of 301 gives baseLine 200, not 200.67.
        baseLine = _height / 3 * 2

        // 计算titleBottom值
        titleTextPaint.getTextBounds("00:00", 0, 5, titleTextBound)
        // Starting bottom limit for bars: the view height minus room for one "00:00" label, with a
        // titleTextSpace gap above and below it.
        barMaxBottom = _height - titleTextSpace - titleTextBound.height() - titleTextSpace
    }


    override fun onDraw(canvas: Canvas) {
        // The order sets the stacking: background, then bars and labels, then the dB lines on top.
        drawBg(canvas)
        drawData(canvas)
        drawDbLine(canvas)
    }

    private fun drawTitle(canvas: Canvas, title: String, index: Int) {
        //同步背景背景时间轴
        val pointF = titlePointArray[index]
        canvas.drawText(title, 0, title.length, pointF.x + mScrollerX, pointF.y, titleTextPaint)
    }

    private fun drawData(canvas: Canvas) {
        if (currentLevelData.isNotEmpty()) {
            val oSize = currentLevelData.size - 1
            if (oSize >= 0) {
                for (i in 0..oSize) {
                    val v = currentLevelData[i]
                    val type = v.type
                    // The cached rect is copied so that adding the scroll offset does not move the
                    // stored layout.
                    val rectF = RectF(barRectArray[i])
                    rectF.left += mScrollerX
                    rectF.right += mScrollerX
                    // Bars are drawn up to one view width beyond either side of the screen, not
                    // only within the visible area.
                    val isLeftOutOfRange = rectF.left < -_width
                    val isRightOutOfRange = rectF.right > _width * 2 //柱状图的右侧超出屏幕不绘制
                    //超出屏幕不绘制
                    if (!isLeftOutOfRange && !isRightOutOfRange) {
                        // Each bar is painted in two parts split at baseLine: barTopColor above
                        // and barBottomColor below, or stopColor for both parts of a type 2 bar.
                        val rectTop = RectF(rectF.left, rectF.top, rectF.right, baseLine.toFloat())
                        barPaint.color = if (type == 2) stopColor else barTopColor
                        canvas.drawRect(rectTop, barPaint)
                        val rectBottom =
                            RectF(rectF.left, baseLine.toFloat(), rectF.right, rectF.bottom)
                        barPaint.color = if (type == 2) stopColor else barBottomColor
                        canvas.drawRect(rectBottom, barPaint)
                    }
                    // Lefts grow with the index, so once one bar is past the right limit, every
                    // later one is too.
                    if (isRightOutOfRange) break
                    if (!isLeftOutOfRange) {
                        // Label spacing by zoom: every 60th bar at level 1, every 30th at levels 2
                        // to 4, and every 15th above that; other bars get an empty string, which
                        // draws nothing.
                        val title = when {
                            level == 1 -> {
                                if (i % 60 == 0) DateTimeUtils.formatTime(v.time) else ""
                            }

                            level < 5 -> {
                                if (i % 30 == 0) DateTimeUtils.formatTime(v.time) else ""
                            }

                            else -> {
                                if (i % 15 == 0) DateTimeUtils.formatTime(v.time) else ""
                            }
                        }
                        //最前面不展示
                        drawTitle(canvas, if (i == 0) "" else title, i)
                    }
                }
            }
        } else {
            LSLogE("currentLevelData is null  level:${level}")
            // With no bars, a centred placeholder text is shown: one while a layout is being
            // computed, another when there is no data.
            if (isCaleDataArea) {
                val title = "加载中..."
                titleTextPaint.getTextBounds(title, 0, title.length, titleTextBound)
                canvas.drawText(
                    title,
                    _width / 2f,
                    _height / 2f - titleTextBound.height() / 2f,
                    titleTextPaint
                )
            } else {
                val title = "暂无数据"
                titleTextPaint.getTextBounds(title, 0, title.length, titleTextBound)
                canvas.drawText(
                    title,
                    _width / 2f,
                    _height / 2f - titleTextBound.height() / 2f,
                    titleTextPaint
                )
            }

        }

    }

    private fun drawDbLine(canvas: Canvas) {
        val line = 15
        val space = 5
        val lineWidth = dp2px(context, line.toFloat())
        val spaceWidth = dp2px(context, space.toFloat())
        // Number of whole dash-plus-gap cycles across the width; the loop runs count + 1 times, so
        // the last dash covers the remainder and is cut off at _width.
        val count = (_width / (lineWidth + spaceWidth)).toInt()
        //db50
        val db50 = 50
        val db50Height = getDBHeight(db50)
        // Uses the same barRatio as the bars, so the line meets a 50 dB bar's top; with baseLine
        // 200 it sits at y 100, and the 70 dB line at y 60. The lines do not move with mScrollerX.
        val db50Y =
            baseLine - barRatio * db50Height

        dpPaint.apply { color = db50Color }
        for (i in 0..count) {
            val fi = i.toFloat()
            val startX = fi * lineWidth + fi * spaceWidth
            var stopX = startX + lineWidth
            if (stopX > _width) {
                stopX = _width.toFloat()
            }
            canvas.drawLine(startX, db50Y, stopX, db50Y, dpPaint)
        }

        //db70
        val db70 = 70
        val db70Height = getDBHeight(db70)
        val db70Y =
            baseLine - barRatio * db70Height

        dpPaint.apply { color = db70Color }
        for (i in 0..count) {
            val fi = i.toFloat()
            val startX = fi * lineWidth + fi * spaceWidth
            var stopX = startX + lineWidth
            if (stopX > _width) {
                stopX = _width.toFloat()
            }
            canvas.drawLine(startX, db70Y, stopX, db70Y, dpPaint)
        }
    }

    private fun drawBg(canvas: Canvas) {
        // 背景
        canvas.drawRect(0f, 0f, _width * 1.0f, barMaxBottom, bgPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        })
        // 描边，基线+1向内缩
        canvas.drawRect(
            1f,
            1f,
            _width - 1F,
            barMaxBottom - 1F,
            bgPaint.apply {
                color = Color.parseColor("#bfbfbf")
                style = Paint.Style.STROKE
            })
    }

    private fun getDBHeight(db: Int): Float {
        // Bar height in pixels before barRatio is applied; the sign is dropped, so a reading of
        // -30 gets the height of 30.
        return abs(db) * dbUnitHeight
    }

    private fun drawBarChart(canvas: Canvas, type: Int, index: Int) {
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        mViewScrollHelper.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun computeScroll() {
        // Called by the framework while drawing; it advances any running fling by one step.
        mViewScrollHelper.computeScroll()
    }

    /**
     * Turns touch events into scrolling and zooming: GestureDetector handles drags, flings and
     * double taps, ScaleGestureDetector handles pinches, and Scroller drives flings through
     * computeScroll. isScaling blocks drags and flings from the start of a pinch until the finger
     * lifts.
     */
    private class ViewScrollHelper(val context: Context, val view: BarChartView) :
        GestureDetector.OnDoubleTapListener {
        //计算根据速度惯性滑动的view
        private val mScroller by lazy { Scroller(context) }

        //实现根据速度的惯性模式滑动
        private val mVelocityTracker by lazy { VelocityTracker.obtain() }

        private val mGestureDetector by lazy {
            GestureDetector(
                context, mGestureDetectorListener
            ).apply { setOnDoubleTapListener(this@ViewScrollHelper) }
        }

        /**
         * Within each event, the scale detector runs before the gesture detector, so a pinch can
         * set isScaling before onScroll sees the same move; the scale detector's result is
         * returned.
         */
        fun onTouchEvent(event: MotionEvent): Boolean {
            var result: Boolean
            // 处理多指滑动事件
            mVelocityTracker.addMovement(event)
            result = mScaleGestureDetector.onTouchEvent(event)
            mGestureDetector.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_DOWN) { //按下事件,不滑动
                LSLogI("onTouchEvent ACTION_DOWN")
                // A new touch stops a running fling, so the content stays under the finger.
                mScroller.forceFinished(true)
            } else if (event.action == MotionEvent.ACTION_MOVE) {

            } else if (event.action == MotionEvent.ACTION_UP) {
                LSLogI("onTouchEvent ACTION_UP")
                isScaling = false
                // On lift, the parent scroll view may intercept again, so vertical scrolling can
                // resume.
                requestDisallowInterceptTouchEvent(false)
            }
            return result
        }

        private var isScaling = false
        private var mLastFlingX = 0
        private val mGestureDetectorListener =
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float,
                ): Boolean {
                    if (isScaling) return false
                    // The parent is told not to intercept before the scroll check, so even a chart
                    // that cannot scroll keeps horizontal drags from the parent.
                    requestDisallowInterceptTouchEvent(true)
                    if (!view.isCanScroller) return false
                    // distanceX is positive when the finger moves left, so the offset grows more
                    // negative and the content follows the finger; it is then held between
                    // -max_scroll and 0.
                    view.mScrollerX -= distanceX.toInt()
                    if (distanceX > 0) { //向左滑动
                        if (abs(view.mScrollerX) >= view.max_scroll) {
                            view.mScrollerX = -view.max_scroll.toInt()
                        }
                    } else if (distanceX < 0) { //向右滑动
                        if (view.mScrollerX >= view.min_scroll) {
                            view.mScrollerX = 0
                        }
                    }
                    view.postInvalidate()
                    return true
                }

                override fun onFling(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float,
                ): Boolean {
                    if (isScaling) return false
                    if (!view.isCanScroller) return false
                    // Scroller runs a virtual x that starts at the finger position and stays
                    // within the x bounds given here; computeScroll applies only the step-to-step
                    // change of that x to mScrollerX.
                    mLastFlingX = e2.x.toInt()
                    mScroller.fling(
                        e2.x.toInt(),
                        0,
                        velocityX.toInt(),  //当松开手指时X轴的速度
                        0,
                        0,
                        0x000003e7,  //X轴能滑动的最大值
                        0,
                        0
                    )
                    view.postInvalidate()
                    return true
                }
            }
        private val mScaleGestureDetector by lazy {
            ScaleGestureDetector(
                context, mOnScaleGestureListener
            )
        }
        private val mOnScaleGestureListener =
            object : ScaleGestureDetector.OnScaleGestureListener {

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val factor = detector.scaleFactor
                    val offset = abs(detector.currentSpan - detector.previousSpan)
                    // Span changes under 15 px are ignored; returning false lets
                    // ScaleGestureDetector keep measuring from the last handled span, so a slow
                    // pinch still adds up to a level change.
                    if (offset > 15f) {
                        if (factor > 1) {
                            //放大
                            changeLevel(true)
                        } else {
                            //缩小
                            changeLevel(false)
                        }
                        return true
                    } else {
                        return false
                    }
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    LSLogI("onScaleBegin")
                    isScaling = true
                    requestDisallowInterceptTouchEvent(true)
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    LSLogI("onScaleEnd")
                }
            }

        fun computeScroll() {
            if (mScroller.computeScrollOffset()) {
                // Scroller x grows as the fling moves right, giving a negative dx that moves the
                // content right; the result is clamped as in a drag.
                val dx = mLastFlingX - mScroller.currX
                mLastFlingX = mScroller.currX
                view.mScrollerX -= dx
                if (dx > 0) { //向左滑动
                    if (abs(view.mScrollerX) >= view.max_scroll) {
                        view.mScrollerX = -view.max_scroll.toInt()
                    }
                } else if (dx < 0) { //向右滑动
                    if (view.mScrollerX >= view.min_scroll) {
                        view.mScrollerX = 0
                    }
                }
                view.postInvalidate()
            }
        }

        //父控件必须为NestedScrollView
        private fun requestDisallowInterceptTouchEvent(interceptor: Boolean) {
            // Walks up through all ancestors until it finds a NestedScrollView, so that view need
            // not be the direct parent; without one, the cast fails once the walk leaves the
            // ViewGroup chain.
            var parent = view.parent as ViewGroup
            while (parent !is NestedScrollView) {
                parent = parent.parent as ViewGroup
            }
            parent.requestDisallowInterceptTouchEvent(interceptor)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            // Zooms in one step when the second tap of a double tap lifts.
            if (e.action == MotionEvent.ACTION_UP) {
                changeLevel()
            }
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return false
        }

        //双击、缩放切换计算的level
        //参数为true 需要放大，false需要缩小
        private fun changeLevel(scaleMode: Boolean = true) {
            // Gestures that arrive while a layout is running are dropped, not queued.
            if (view.isCaleDataArea) {
                LSLogI("正在计算数据，忽略")
                return
            }
            if (scaleMode) {
                //放大 level变小
                var targetLevel = view.level
                // Zoom-in steps: 25 becomes 15, 8 becomes 1, 10 becomes 0 (which
                // caleDataAreaAndSave raises to 1), and 90 becomes 60; at level 1 the target stays
                // 1 and the method returns.
                if (targetLevel <= 30) {
                    targetLevel -= 10
                    if (targetLevel < 0) targetLevel = 1
                } else {
                    targetLevel -= 30
                }
                //如果相同提前返回
                if (targetLevel == view.level) return
                // The left-edge sample is captured at the old level, before caleDataAreaAndSave
                // changes level.
                view.caleLeftStartTime()
                view.caleDataAreaAndSave(targetLevel)
            } else {
                //缩小 level变大
                var targetLevel = view.level
                // Zoom-out steps: from level 1 it goes to 11, 21, 31, 61 and so on, never past
                // maxLevel, the level at which all data fits on screen.
                if (targetLevel < 30) {
                    targetLevel += 10
                    if (targetLevel > view.maxLevel) targetLevel = view.maxLevel
                } else {
                    targetLevel += 30
                    if (targetLevel > view.maxLevel) targetLevel = view.maxLevel
                }
                //如果相同提前返回
                if (targetLevel == view.level) return
                view.caleLeftStartTime()
                view.caleDataAreaAndSave(targetLevel)
            }
        }
    }


    fun caleLeftStartTime() {
        // Bars scrolled past, times samples per bar, gives the sample index at the left edge; with
        // 27 px per bar, an offset of -270 at level 10 gives 100. The two-margin lead before the
        // first bar is not subtracted.
        leftStartTime =
            (abs(mScrollerX).toFloat() / (barMargin + barWidth)).toInt() * level//取整乘以每个柱子的时间宽度
        LSLogE("caleLeftStartTime:${mScrollerX} level：${level}  leftStartTime:${leftStartTime}")
    }

    // 当内容大于view区域才可以滑动scroller
    var isCanScroller = false
        get() {
            // Recomputed from the current content width on every read, so it follows zoom changes,
            // and any value set from outside is overwritten.
            field = contentWidth > width
            return field
        }

    // 滑动距离最大值
    var max_scroll = 0f
        get() {
            // Recomputed on every read; the two extra margins leave the same gap after the last
            // bar as before the first.
            field = contentWidth - width + barMargin * 2
            return field
        }

    val min_scroll = 0

    companion object {
        private const val MAX_DB = 100
    }

}
