/*
 * Builds the user-agreement popup that SplashActivity shows on the first launch. onCreate gives
 * the root a rounded dark background and wires two buttons. Declining closes the dialog and
 * finishes the activity, while accepting hands control back through onClickOk. The body text is
 * built from segments, with two coloured clickable spans that open the agreement pages in
 * X5WebViewActivity.
 */
package com.garsatix.breathe.ui

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.SpannableHelper
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.webview.X5WebViewActivity
import com.garsatix.breathe.utils.dp2px

class SplashDialog(context: Context) : CenterPopupView(context){

    override fun getMaxHeight(): Int {
        // Converts 400 dp to pixels for the current screen density, capping the popup's height.
        return dp2px(context,400f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_splash_dialog
    }

    override fun onCreate() {
        super.onCreate()

        ShapeCreator.create()
            .setCornerRadius(4f)
            .setSolidColor(Color.parseColor("#0B0D26"))
            .into(findViewById<LinearLayout>(R.id.llRoot))

        // The cast assumes the dialog was created with a SplashActivity. Any other context throws
        // ClassCastException.
        val context = context as SplashActivity
        val dialog = this
        findViewById<AppCompatButton>(R.id.btn_no).setOnClickListener {
            dialog.dismiss()
            // Declining leaves the first-launch flag unchanged, so the dialog appears again on the
            // next launch.
            context.finish()
        }
        findViewById<AppCompatButton>(R.id.btn_yes).setOnClickListener {
            dialog.dismiss()
            context.onClickOk()
        }

        // Each add() starts a new segment, and the setTextColor and setClick calls that follow
        // style the segment just added.
        SpannableHelper.bind(findViewById<TextView>(R.id.txtContent))
            .add("请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向您提供服务，我们需要使用录音、读写文件、获取手机信息等权限。\n您可阅读")
            .add("《用户协议》")
            .setTextColor(resources.getColor(R.color.clor_33a0fe))
            .setClick{
                X5WebViewActivity.open(context,"http://app.example/protocol2", "服务协议")
            }
            .add("、")
            .add("《隐私政策》")
            .setTextColor(resources.getColor(R.color.clor_33a0fe))
            .setClick{
                X5WebViewActivity.open(context,"http://app.example/secrit2", "隐私政策")
            }
            .add("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。")
            .show()
    }

}
