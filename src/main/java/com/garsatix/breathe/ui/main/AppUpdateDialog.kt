/*
 * Shows a centered XPopup dialog offering an app update. onCreate gives the root and both buttons
 * rounded backgrounds, sets the title from ver and the body from content, and wires the buttons.
 * Callers should chain setOnAppDownloadListener before showDialog, because the update button only
 * closes the dialog and then notifies a listener if one is set.
 */
package com.garsatix.breathe.ui.main

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.midevan.common.utils.ShapeCreator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R

class AppUpdateDialog(
    context: Context,
    val ver: String, //版本号
    val content: String,  //更新内容
    val url: String   //下载地址
) : CenterPopupView(context) {

    /**
     * Stays null until setOnAppDownloadListener runs; without it, tapping update just dismisses
     * the dialog.
     */
    private var listener: OnAppDownloadListener? = null

    override fun getImplLayoutId(): Int = R.layout.app_update_dialog

    override fun onCreate() {
        super.onCreate()
        ShapeCreator.create()
            .setCornerRadius(4f)
            .setSolidColor(Color.WHITE)
            .into(findViewById<LinearLayout>(R.id.llRoot))

        ShapeCreator.create()
            .setCornerRadius(40f)
            .setSolidColor(resources.getColor(R.color.colorPrimary))
            .into(findViewById<TextView>(R.id.txtClose))

        ShapeCreator.create()
            .setCornerRadius(40f)
            .setSolidColor(resources.getColor(R.color.color_dB_70))
            .into(findViewById<TextView>(R.id.txtUpdate))

        findViewById<TextView>(R.id.txtClose).setOnClickListener { this.dismiss() }
        findViewById<TextView>(R.id.txtUpdate).setOnClickListener {
            this.dismiss()
            listener?.onStartDownload(ver, url)
        }
        findViewById<TextView>(R.id.txtTitle).text = "最新版本：$ver"
        // An empty content string shows a fixed placeholder text instead of a blank body.
        findViewById<TextView>(R.id.txtDesc).text = if (content.isEmpty()) "暂无更新内容" else content
    }

    fun showDialog() {
        XPopup.Builder(context).asCustom(this).show()
    }

    /**
     * Returns this so the call can be chained straight into showDialog.
     */
    fun setOnAppDownloadListener(listener: OnAppDownloadListener): AppUpdateDialog {
        this.listener = listener
        return this
    }
}
