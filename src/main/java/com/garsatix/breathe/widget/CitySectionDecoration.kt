package com.garsatix.breathe.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garsatix.breathe.model.CityBean

/**
 * Puts a header with the section letter above the first city of each section in the list.
 */
class CitySectionDecoration(context: Context, private var data: List<CityBean>) : RecyclerView.ItemDecoration() {
    private val headerHeight = (28 * context.resources.displayMetrics.density).toInt()
    private val padding = 16 * context.resources.displayMetrics.density
    private val bgPaint = Paint().apply { color = 0xFF181D3A.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFADB8EC.toInt()
        textSize = 14 * context.resources.displayMetrics.scaledDensity
    }

    fun setData(data: List<CityBean>) {
        this.data = data
    }

    private fun startsSection(position: Int) =
        position in data.indices && (position == 0 || data[position].getSection() != data[position - 1].getSection())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (startsSection(parent.getChildAdapterPosition(view))) headerHeight else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (startsSection(position)) {
                val bottom = child.top.toFloat()
                c.drawRect(parent.paddingLeft.toFloat(), bottom - headerHeight, (parent.width - parent.paddingRight).toFloat(), bottom, bgPaint)
                c.drawText(data[position].getSection(), padding, bottom - (headerHeight + textPaint.ascent() + textPaint.descent()) / 2, textPaint)
            }
        }
    }
}
