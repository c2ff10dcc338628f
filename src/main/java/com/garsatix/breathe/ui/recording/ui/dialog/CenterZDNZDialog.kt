/*
 * Centered popup that shows a title and description supplied by the caller on a rounded accent
 * background, at most 345 dp wide. Both the close icon and the OK text only dismiss it and report
 * nothing back.
 */
package com.garsatix.breathe.ui.recording.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.midevan.common.utils.ShapeCreator
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.utils.getColor

class CenterZDNZDialog(context: Context, private val title: String, private val desc: String) :
    CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val shapeCreator = ShapeCreator.create()
        shapeCreator.setSolidColor(getColor(context, R.color.colorAccent)).setCornerRadius(4f)
            .into(findViewById<RelativeLayout>(R.id.rlZDNZ))
        findViewById<TextView>(R.id.txtTitle).text = title
        findViewById<TextView>(R.id.txtDesc).text = desc
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        // OK passes no result to the caller and closes the popup just as the close icon does.
        findViewById<TextView>(R.id.txtOk).setOnClickListener {
            dismiss()
        }
    }

    override fun getMaxWidth() = dp2px(context, 345f).toInt()

    override fun getImplLayoutId() = R.layout.dialog_zd_nz_layout
}
