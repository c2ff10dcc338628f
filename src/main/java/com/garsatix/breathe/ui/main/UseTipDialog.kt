/*
 * Centered popup that points the user to the usage guide. Tapping the confirm text starts
 * UseTipActivity and then dismisses the popup. The close icon only dismisses it, leaving the guide
 * unopened.
 */
package com.garsatix.breathe.ui.main

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R

class UseTipDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_use_tip
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.txtOk).setOnClickListener {
            context.startActivity(Intent(context, UseTipActivity::class.java))
            this.dismiss()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            this.dismiss()
        }
    }
}
