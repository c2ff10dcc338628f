package com.garsatix.breathe.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The A–Z index beside the city list: touching or sliding over a letter shows it in the overlay
 * and tells the listener; lifting the finger hides the overlay.
 */
class SideIndexBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val indexes = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFADB8EC.toInt()
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private var navigationBarHeight = 0
    private var overlay: TextView? = null
    private var listener: OnIndexTouchedChangedListener? = null
    private var current = -1

    interface OnIndexTouchedChangedListener {
        fun onIndexChanged(index: String, position: Int)
    }

    fun setNavigationBarHeight(height: Int) {
        navigationBarHeight = height
        invalidate()
    }

    fun setOverlayTextView(overlay: TextView): SideIndexBar {
        this.overlay = overlay
        return this
    }

    fun setOnIndexChangedListener(listener: OnIndexTouchedChangedListener) {
        this.listener = listener
    }

    private fun itemHeight() = (height - navigationBarHeight).coerceAtLeast(indexes.size) / indexes.size.toFloat()

    override fun onDraw(canvas: Canvas) {
        val itemHeight = itemHeight()
        indexes.forEachIndexed { i, index ->
            val baseline = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2
            canvas.drawText(index, width / 2f, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val position = (event.y / itemHeight()).toInt().coerceIn(0, indexes.size - 1)
                if (position != current) {
                    current = position
                    overlay?.text = indexes[position]
                    overlay?.visibility = VISIBLE
                    listener?.onIndexChanged(indexes[position], position)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                current = -1
                overlay?.visibility = GONE
            }
        }
        return true
    }
}
