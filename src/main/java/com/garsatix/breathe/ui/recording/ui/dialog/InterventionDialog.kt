/*
 * Lets the user pick one of six interventions, the sixth being free text, stores the choice
 * through UserInfoUtils and reports its text to an optional callback. onCreate styles the views,
 * restores the earlier choice from stored JSON and wires the OK text. On tap, OK saves the checked
 * option with a numeric type, notifies the callback and dismisses. The type codes written on OK (1
 * to 5, and 9 for custom text) are the same ones read back on restore.
 */
package com.garsatix.breathe.ui.recording.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.JsonParser
import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.utils.getColor
import com.garsatix.breathe.utils.getDrawable

class InterventionDialog(context: Context) : CenterPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        val shapeCreator = ShapeCreator.create()
        shapeCreator.setSolidColor(getColor(context, R.color.colorAccent)).setCornerRadius(4f)
            .into(findViewById<RelativeLayout>(R.id.rlIntervention))

        val shapeCreator2 = ShapeCreator.create()
        shapeCreator2.setSolidColor(Color.parseColor("#FF333C70")).setCornerRadius(4f)
            .into(findViewById<EditText>(R.id.edContent))

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        // Each option gets the same 15 dp selector icon on its right side.
        setDrawable(findViewById<RadioButton>(R.id.checkbox1))
        setDrawable(findViewById<RadioButton>(R.id.checkbox2))
        setDrawable(findViewById<RadioButton>(R.id.checkbox3))
        setDrawable(findViewById<RadioButton>(R.id.checkbox4))
        setDrawable(findViewById<RadioButton>(R.id.checkbox5))
        setDrawable(findViewById<RadioButton>(R.id.checkbox6))
        // Options are checked in order, and the first checked one wins. If none is checked,
        // nothing is saved, and the callback still gets an empty string before the popup closes.
        findViewById<TextView>(R.id.txtOk).setOnClickListener {
            var str = ""
            when {
                findViewById<RadioButton>(R.id.checkbox1).isChecked -> {
                    str = "体重控制"
                    UserInfoUtils.setIntervention(1, str)
                }
                findViewById<RadioButton>(R.id.checkbox2).isChecked -> {
                    str = "侧卧睡眠"
                    UserInfoUtils.setIntervention(2, str)
                }
                findViewById<RadioButton>(R.id.checkbox3).isChecked -> {
                    str = "口腔矫治器"
                    UserInfoUtils.setIntervention(3, str)
                }
                findViewById<RadioButton>(R.id.checkbox4).isChecked -> {
                    str = "睡眠呼吸机"
                    UserInfoUtils.setIntervention(4, str)
                }
                findViewById<RadioButton>(R.id.checkbox5).isChecked -> {
                    str = "手术治疗"
                    UserInfoUtils.setIntervention(5, str)
                }
                // Custom text is trimmed. If it is empty, a toast asks for input and the handler
                // returns early, so the popup stays open and the callback is not called.
                findViewById<RadioButton>(R.id.checkbox6).isChecked -> {
                    str = findViewById<EditText>(R.id.edContent).text.toString().trim()
                    if (!TextUtils.isEmpty(str)) {
                        UserInfoUtils.setIntervention(9, str)
                    } else {
                        ToastUtils.showShort("请输入干预措施")
                        return@setOnClickListener
                    }
                }
            }
            callBack?.onCallBack(str)
            dismiss()
        }

        // Expects a JSON object with an int "type" and, for type 9, a string "msg". A type other
        // than 1 to 5 or 9 leaves every option unchecked. A stored value that is not such an
        // object, or that lacks "type", makes these calls throw.
        val intervention = UserInfoUtils.getIntervention()
        intervention?.let {
            val parser = JsonParser()
            val jsonObject = parser.parse(it).asJsonObject
            when (jsonObject.get("type").asInt) {
                1 -> {
                    findViewById<RadioButton>(R.id.checkbox1).isChecked = true
                }
                2 -> {
                    findViewById<RadioButton>(R.id.checkbox2).isChecked = true
                }
                3 -> {
                    findViewById<RadioButton>(R.id.checkbox3).isChecked = true
                }
                4 -> {
                    findViewById<RadioButton>(R.id.checkbox4).isChecked = true
                }
                5 -> {
                    findViewById<RadioButton>(R.id.checkbox5).isChecked = true
                }
                9 -> {
                    findViewById<RadioButton>(R.id.checkbox6).isChecked = true
                    findViewById<EditText>(R.id.edContent).setText(jsonObject.get("msg").asString)
                }
            }
        }
    }

    /**
     * Bounds are set first because setCompoundDrawables draws with the drawable's existing bounds.
     * Here they are 15 dp square, in the right slot.
     */
    private fun setDrawable(rb: RadioButton) {
        val drawable = getDrawable(context, R.drawable.check_box_selector)
        drawable.setBounds(
            0,
            0,
            dp2px(context, 15f).toInt(),
            dp2px(context, 15f).toInt()
        )
        rb.setCompoundDrawables(null, null, drawable, null)
    }

    override fun getMaxWidth() = dp2px(context, 345f).toInt()

    override fun getImplLayoutId() = R.layout.dialog_intervention_layout

    /**
     * Set this before OK is tapped. If it is null, the choice is still saved but nothing is
     * notified.
     */
    var callBack: OnChooseCallBack? = null

    /**
     * Receives the label of the chosen option, or the trimmed custom text for the sixth.
     */
    interface OnChooseCallBack {
        fun onCallBack(msg: String)
    }
}
