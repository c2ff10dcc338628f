/*
 * Shows a centered popup that computes the stored user's body mass index, prints it to one decimal
 * and highlights the row of the band it falls in. onCreate styles the root, wires the close icon,
 * computes the value and passes it to bmiRange, which calls select on one row and returns the band
 * label. showDialog hands this same instance to an XPopup builder.
 */
package com.garsatix.breathe.ui.recording.ui.dialog

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.midevan.common.utils.ShapeCreator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.getColor
import java.util.Locale
import kotlin.math.pow

class BMIDialog(context: Context) : CenterPopupView(context) {
    /**
     * Caps the popup at 90% of the window width.
     */
    override fun getMaxWidth() = (XPopupUtils.getWindowWidth(context) * 0.9f).toInt()

    override fun onCreate() {
        super.onCreate()
        val shapeCreator = ShapeCreator.create()
        shapeCreator.setSolidColor(getColor(context, R.color.colorAccent)).setCornerRadius(4f)
            .into(findViewById<FrameLayout>(R.id.llBmiRoot))
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        val userInfo = UserInfoUtils.getUserInfo()
        // getUserInfo must not return null here, or the !! throws. A height of 0 gives 0 instead
        // of a division by zero. Otherwise height is divided by 100 before squaring, so weight 70
        // and height 175 give 70 / 1.75² ≈ 22.9.
        val bmi = if (userInfo!!.height == 0) {
            0f
        } else {
            userInfo.weight / ((userInfo.height / 100.0).pow(2.0))
        }
        val bmiStr = String.format("%.1f", bmi)
        findViewById<TextView>(R.id.txtBmi).text = bmiStr
        // Formats again with Locale.ROOT so the decimal separator is a dot and toFloat can parse
        // it. The shown text above uses the default locale.
        findViewById<TextView>(R.id.txtRange).text = bmiRange(String.format(Locale.ROOT, "%.1f", bmi).toFloat())
    }

    /**
     * Branches are tried from top to bottom. The first match highlights its row and sets the
     * label, and any value that no branch above matches falls to else.
     */
    private fun bmiRange(bmi: Float): String? {
        val str: String
        when {
            bmi < 23.9 -> {
                select(findViewById(R.id.llBmi24))
                str = "正常范围"
            }
            bmi in 24.0..27.9 -> {
                select(findViewById(R.id.llBmi28))
                str = "肥胖前期"
            }
            bmi in 28.0..29.9 -> {
                select(findViewById(R.id.llBmi30))
                str = "I度肥胖"
            }
            bmi in 30.0..39.9 -> {
                select(findViewById(R.id.llBmi40))
                str = "II度肥胖"
            }
            else -> {
                select(findViewById(R.id.llBmi50))
                str = "Ⅲ度肥胖"
            }

        }
        return str
    }

    fun showDialog() {
        XPopup.Builder(context)
            .asCustom(this)
            .show()
    }

    /**
     * Recolors every direct TextView child of the row and leaves other children and nested views
     * as they are.
     */
    private fun select(viewGroup: LinearLayout) {
        viewGroup.children.forEach {
            if (it is TextView) {
                it.setTextColor(Color.parseColor("#CBD0E7"))
            }
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_bmi_layout
}
