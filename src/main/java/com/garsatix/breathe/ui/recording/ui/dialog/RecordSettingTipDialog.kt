/*
 * Centered tip popup up to 85% of the window wide. Its only control is a close text drawn as a
 * rounded light-blue button, and showDialog shows this same instance through XPopup.
 */
package com.garsatix.breathe.ui.recording.ui.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.midevan.common.utils.ShapeCreator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.garsatix.breathe.R

class RecordSettingTipDialog(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.txtClose).setOnClickListener {
            dismiss()
        }
        // Gives the close text a light-blue fill and rounded corners.
        ShapeCreator.create().setCornerRadius(40f).setSolidColor(Color.parseColor("#33D1FF"))
            .into(findViewById<TextView>(R.id.txtClose))
    }

    fun showDialog() {
        XPopup.Builder(context)
            .asCustom(this)
            .show()
    }

    override fun getMaxWidth() = (XPopupUtils.getWindowWidth(context) * 0.85f).toInt()

    override fun getImplLayoutId() = R.layout.dialog_record_setting_tip
}
