/*
 * Clips every draw of the image to a rounded rectangle that covers the whole view, with an 8 dp
 * corner radius.
 */
package com.garsatix.breathe.ui.login.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose picture is clipped to rounded corners.
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    private val path = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        // Converted to pixels by the density: on a 3x screen the radius is 24 px.
        val radius = 8 * resources.displayMetrics.density
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // The clip is set before super.onDraw so the image itself is drawn inside the rounded
        // path.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
