/*
 * Center popup showing a recording tip, capped at screen width. One button only closes it; the
 * other also stores a flag before closing.
 */
package com.garsatix.breathe.ui.recording.ui.dialog

import android.content.Context
import android.widget.TextView
import com.luck.picture.lib.tools.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R
import com.garsatix.breathe.utils.SPUtils

class RecordTipDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.record_tip_dialog
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.txtOk).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.txtBzxs).setOnClickListener {
            // Only this button writes record_tip_show; tapping txtOk leaves stored preferences
            // unchanged.
            SPUtils.put("record_tip_show", true)
            dismiss()
        }
    }
}
