/*
 * Shows a centered XPopup dialog with an optional message and two buttons, and reports which
 * button was tapped through a callback. showMineDialog builds the dialog, sets the callback before
 * showing it, and turns off dismissal by back press and outside touch, so the dialog closes only
 * through the close icon or the two buttons. When the dialog is created it styles its background
 * and the confirm button, wires the clicks, and then replaces the layout's default texts with any
 * non-null strings it was given.
 */
package com.garsatix.breathe.ui.mine.ui.dialog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.midevan.common.utils.ShapeCreator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.utils.getColor

class MineDialog(context: Context, private val desc: String? = null, private val btn1: String? = null, private val btn2: String? = null) : CenterPopupView(context) {

    /**
     * A tap on txtOk leads to onOkBack and a tap on txtCancel leads to onCallBack, while the close
     * icon dismisses the dialog without calling either one.
     */
    interface OnBtnOkCallBack {
        fun onOkBack()
        fun onCallBack()
    }
    

    /**
     * This is read when a button is tapped, so it only has to be set before the first tap; if it
     * is null, the buttons just dismiss the dialog.
     */
    var callBack: OnBtnOkCallBack? = null


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_mine_layout
    }

    override fun getMaxWidth(): Int {
        return dp2px(context, 345f).toInt()
    }

    override fun onCreate() {
        super.onCreate()

        ShapeCreator.create().setSolidColor(getColor(context, R.color.colorAccent)).setCornerRadius(4f).into(findViewById<RelativeLayout>(R.id.rlMine))

        // The close icon only dismisses the dialog and does not notify the callback.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        val mPhone = findViewById<TextView>(R.id.txtOk)
            .apply {
                setOnClickListener {
                    // Both buttons dismiss the dialog first and then call the callback.
                    dismiss()
                    callBack?.onOkBack()
                }
            }
        ShapeCreator.create()
            .setStrokeColor(Color.parseColor("#56A891"))
            .setStrokeWidth(1)
            .setCornerRadius(8f)
            .into(mPhone)

        findViewById<TextView>(R.id.txtCancel)
            .apply {
                setOnClickListener {
                    dismiss()
                    callBack?.onCallBack()
                }
            }

        // If an argument is null, the text set in dialog_mine_layout stays as it is.
        desc?.let {
            findViewById<TextView>(R.id.txtDesc).text = it
        }
        btn1?.let {
            findViewById<TextView>(R.id.txtOk).text =it
        }
        btn2?.let {
            findViewById<TextView>(R.id.txtCancel).text =it
        }
    }
}

fun showMineDialog(
    context: Context,
    desc: String?,
    btn1: String? = null,
    btn2: String? = null,
    callback: MineDialog.OnBtnOkCallBack
) {
    // With both dismiss flags set to false, the user must make an explicit choice.
    XPopup.Builder(context)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .asCustom(MineDialog(context, desc, btn1, btn2).apply {
            callBack = callback
        })
        .show()
}
