/*
 * Turns touch input on a NewBarChartView into a scroll offset and tap hit-tests. onTouchEvent
 * passes events to a GestureDetector that calls back into this listener; onScroll and onFling move
 * a Scroller, and computeScroll turns each change in the Scroller's position into a change of
 * offset, kept between -mMaxScroll and 0 by checkOffset. The isScroller and isShowClick flags are
 * shared across these callbacks and decide whether isClick reports a hit. computeScroll must be
 * called repeatedly for offset to advance, and clear resets offset and the tap flag.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView

import com.garsatix.breathe.utils.dp2px

class BarChartGestureHelper(context: Context, val view: NewBarChartView) :
    GestureDetector.SimpleOnGestureListener() {
    private val TAG = "BarChartGestureHelper"
    /**
     * Current scroll shift in pixels, which isClick adds to bar positions; checkOffset keeps it at
     * zero or below.
     */
    var offset = 0f
    private val  mGestureDetector: GestureDetector by lazy {
        GestureDetector(context, this)
    }
    private val minVelocityTracker: Int by lazy {
        ViewConfiguration.get(context).scaledMinimumFlingVelocity
    }
    private val mScroller: Scroller by lazy {
        Scroller(context)
    }


    private var isScroller = false
    private var mLastX = 0
    private var mLastY = 0
    private val mPointDown = PointF()
    private val mPointTapConfirmed = PointF()
    private var isShowClick: Boolean = false

    /**
     * 最大移动距离
     */
    private val mMaxScroll: Float
        get() {
            // Span past the last bar plus 50dp, minus the view size. For example, right 900, width
            // 40, 50dp as 150px and a view width of 800 give a maximum of 290.
            if (view.mBarChartRectFList.isEmpty()) return 0F
            val rectF = view.mBarChartRectFList.last()
            return if (view.orientation == RecyclerView.VERTICAL)
                rectF.bottom + rectF.height() + dp2px(view.context, 50f) - view.measuredHeight
            else
                rectF.right + rectF.width() + dp2px(view.context, 50f) - view.measuredWidth
        }

    /**
     * 开始移动距离
     */
    private val mMinScroll: Float
        get() {
            return view.start
        }

    fun clear() {
        offset = 0f
        isShowClick = false
    }

    fun onTouchEvent(event: MotionEvent) {
        mGestureDetector.onTouchEvent(event)
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Stops any running fling, so a new touch freezes the chart where it is.
        mScroller.forceFinished(true)
        mPointDown.set(e.x, e.y)
        isShowClick = true
        return super.onDown(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // 如果RectList还没有数据，则不响应点击事件
        if (view.mBarChartRectFList.isEmpty() || isScroller) return false
        mPointTapConfirmed.set(e.x, e.y)
        view.postInvalidate()
        return super.onSingleTapConfirmed(e)
    }

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent?,
        distanceX: Float, distanceY: Float
    ): Boolean {
        Log.e(TAG, "onScroll distanceX:${distanceX} distanceY:${distanceY}")
        isScroller = true
        isShowClick = false
        // Starts from the previous target rather than the current position, so successive scroll
        // events add up; dragging 12px moves the target by -12.
        mScroller.startScroll(
            mScroller.finalX, mScroller.finalY,
            -distanceX.toInt(), -distanceY.toInt()
        )
        view.postInvalidate()
        return true
    }


    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        Log.e(TAG, "onFling ${velocityX} ${velocityY}")
        if (view.mBarChartRectFList.isEmpty()) return true
        isShowClick = false
        val firstRect = view.mBarChartRectFList.first()
        // Only a vertical chart flings, with the Y range limited to 0 up to the first bar's
        // height.
        if (view.orientation == RecyclerView.VERTICAL) {
            if (Math.abs(velocityY) > minVelocityTracker) {
                mScroller.fling(
                    0, mScroller.finalY, 0, velocityY.toInt(), 0, 0, 0,
                    firstRect.height().toInt()
                )
            }
        }
        view.postInvalidate()
        return true
    }

    fun isClick(rectF: RectF): Boolean {
        if (isScroller || !isShowClick) return false
        // The point tested is the midpoint between the press and the confirmed tap.
        val rect = RectF(mPointDown.x, mPointDown.y, mPointTapConfirmed.x, mPointTapConfirmed.y)
        if (view.orientation == RecyclerView.VERTICAL) {
            val centerY = rect.centerY()
            // The hit band is one bar height on each side of the shifted centre: centre 100,
            // height 20 and offset -50 give 30 to 70.
            val bottom = rectF.centerY() + offset + rectF.height()
            val top = rectF.centerY() + offset - rectF.height()
            return centerY <= bottom && centerY >= top
        } else {
            val centerX = rect.centerX()
            val left = rectF.centerX() + offset - rectF.width()
            val right = rectF.centerX() + offset + rectF.width()
            return centerX <= right && centerX >= left
        }
    }

    fun computeScroll() {
        // When there are no bars or the content fits inside the view, nothing scrolls and the
        // scroll flag is cleared.
        if (view.mBarChartRectFList.isEmpty() || mMaxScroll <= 0) {
            isScroller = false
            return
        }
        if (mScroller.computeScrollOffset()) {
            // These are the deltas since the previous frame: with a last value of 0 and a current
            // value of -30, distanceX is 30, so offset drops by 30 and checkOffset gets -30.
            val distanceX: Int = mLastX - mScroller.currX
            val distanceY: Int = mLastY - mScroller.currY
            mLastX = mScroller.currX
            mLastY = mScroller.currY
            if (view.orientation == RecyclerView.VERTICAL) {
                offset -= distanceY.toFloat()
                checkOffset(-distanceY)
            } else {
                offset -= distanceX.toFloat()
                checkOffset(-distanceX)
            }
            view.postInvalidate()
        } else {
            // isScroller clears only once the Scroller has finished, which lets taps register
            // again.
            isScroller = false
        }
    }

    /**
     * 偏移量校验
     */
    private fun checkOffset(distance: Int) {
        Log.e(TAG, "checkOffset:${offset} ${mMaxScroll} ${mMinScroll} ${distance}")
        // Moving toward a negative offset caps it at -mMaxScroll, and moving the other way stops
        // it at 0.
        if (distance < 0) {
            if (Math.abs(offset) > mMaxScroll) {
                offset = -mMaxScroll
            }
        } else if (distance > 0) {
            if (offset >= 0) {
                offset = 0f
            }
        }
    }
}
