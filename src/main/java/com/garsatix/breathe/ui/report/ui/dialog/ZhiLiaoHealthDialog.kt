/*
 * Shows a centered popup with the same dark frame, width cap and close button as
 * SuiMianWeiHaiDialog, but with its own layout and title suffix. It only sets the title and level
 * texts and does not recolor any rows from the level.
 */
package com.garsatix.breathe.ui.report.ui.dialog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.midevan.common.utils.ShapeCreator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.garsatix.breathe.R

class ZhiLiaoHealthDialog(
    context: Context,
    private val date: String = "",
    private val level: String = ""
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_zhiliao
    }

    /**
     * Same cap as SuiMianWeiHaiDialog: 90% of the window width.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getWindowWidth(context) * 0.9f).toInt()
    }

    override fun onCreate() {
        super.onCreate()

        ShapeCreator.create().setCornerRadius(2f)
            .setSolidColor(Color.parseColor("#FF181D3A"))
            .into(findViewById<LinearLayout>(R.id.llRoot))
        val imgClose = findViewById<ImageView>(R.id.imgClose)
        imgClose.setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.txtTitle).setText(date + "知了指数")
        findViewById<TextView>(R.id.txtLevel).setText(level.toString())

    }

    /**
     * Applies one color string to both views; Color.parseColor throws IllegalArgumentException if
     * the string cannot be parsed.
     */
    private fun setLevelDesc(
        txt1: TextView,
        text2: TextView,
        color: String
    ) {
        txt1.setTextColor(Color.parseColor(color))
        text2.setTextColor(Color.parseColor(color))
    }

    fun showDialog() {
        XPopup.Builder(context).asCustom(this).show()
    }
}
