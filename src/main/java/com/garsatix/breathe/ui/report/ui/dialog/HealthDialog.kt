/*
 * Shows a centered popup that explains a four-band index for one date and marks which band the
 * given level falls in. onCreate paints the rounded root background and wires the close icon. It
 * then fills the title and four band descriptions from one of two text sets, chosen by type. Last,
 * it writes the level number with a band label and brightens the matching band's rows while
 * dimming the rest. getImplLayoutId supplies the layout whose view ids onCreate looks up.
 * showDialog hands this instance to XPopup for display.
 */
package com.garsatix.breathe.ui.report.ui.dialog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.midevan.common.utils.ShapeCreator
import com.midevan.common.utils.SpannableHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.garsatix.breathe.R

/**
 * type 1 selects the first text set and any other value selects the second; date is prefixed to
 * the title; level picks the highlighted band.
 */
class HealthDialog(
    context: Context,
    private val type: Int,
    private val date: String = "",
    private val level: Int = 0
) :
    CenterPopupView(context) {
    /**
     * Caps the popup at 90% of the window width, so a 1080px window gives 972px.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getWindowWidth(context) * 0.9f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        ShapeCreator.create()
            .setCornerRadius(2f)
            .setSolidColor(Color.parseColor("#FF181D3A"))
            .into(findViewById<LinearLayout>(R.id.llRoot))
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        // Only type 1 takes this branch; 0 and every other value fall through to the else set.
        if (type == 1) {
            findViewById<TextView>(R.id.txtTitle).text = date + "扰眠指数"
            findViewById<TextView>(R.id.txtDesc0).text =
                "打鼾次数较少或几乎没有，对同室者无影响，建议日常进行监测，可及早发现睡眠问题；"
            findViewById<TextView>(R.id.txtDesc1).text =
                "打鼾次数少，鼾声较轻，对同室者几乎无影响，建议继续进行监测，如鼾声持续变响，可前往医院进行睡眠监测；"
            findViewById<TextView>(R.id.txtDesc2).text =
                "打鼾次数较多、鼾声较响，对同室者略有影响，如近期不存在身体劳累、过度饮酒、服用精神安定剂等情况，建议尽早前往医院进行睡眠监测；"
            findViewById<TextView>(R.id.txtDesc3).text =
                "频繁打鼾、鼾声很响，对同室者睡眠影响很大，建议及时前往医院进行睡眠监测。"
        } else {
            findViewById<TextView>(R.id.txtTitle).text = date + "危害指数"
            findViewById<TextView>(R.id.txtDesc0).text =
                "憋气次数较少、时间较短或几乎没有，建议日常进行监测，可及早发现睡眠问题；"
            findViewById<TextView>(R.id.txtDesc1).text =
                "存在憋气情况、时间较短，建议继续进行监测，如憋气次数变多，建议尽早前往医院进行睡眠监测；"
            findViewById<TextView>(R.id.txtDesc2).text =
                "憋气次数多、时间较长，建议尽快前往医院进行睡眠监测，避免情况加重；"
            findViewById<TextView>(R.id.txtDesc3).text =
                "憋气情况较为严重，可能已患有睡眠呼吸暂停综合征，建议立即前往医院进行睡眠监测，如不及时治疗，会导致心脑血疾病甚至全身性的损害。"
        }
        // These are the same views whose texts were filled above; they are fetched again so their
        // colors can be set per band.
        val txtLevel0 = findViewById<TextView>(R.id.txtLevel0)
        val txtDesc0 = findViewById<TextView>(R.id.txtDesc0)
        val txtLevel1 = findViewById<TextView>(R.id.txtLevel1)
        val txtDesc1 = findViewById<TextView>(R.id.txtDesc1)
        val txtLevel2 = findViewById<TextView>(R.id.txtLevel2)
        val txtDesc2 = findViewById<TextView>(R.id.txtDesc2)
        val txtLevel3 = findViewById<TextView>(R.id.txtLevel3)
        val txtDesc3 = findViewById<TextView>(R.id.txtDesc3)
        // level in 0..0 is just level == 0. The bands are 0, 1 to 3, 4 to 7 and 8 to 10. For
        // example, level 5 shows "5" over its label in #FF7872EA and lights only row 2. Each
        // branch recolors all four rows, so no earlier color survives.
        if (level in 0..0) {
            setSpan(level, "几乎无影响", "#FF61F2F9")
            setLevelDesc(txtLevel0, txtDesc0, "#FFCBD0E7")
            setLevelDesc(txtLevel1, txtDesc1, "#FF7983B4")
            setLevelDesc(txtLevel2, txtDesc2, "#FF7983B4")
            setLevelDesc(txtLevel3, txtDesc3, "#FF7983B4")
        } else if (level in 1..3) {
            setSpan(level, "较小影响", "#FF61F2F9")
            setLevelDesc(txtLevel1, txtDesc1, "#FFCBD0E7")
            setLevelDesc(txtLevel0, txtDesc0, "#FF7983B4")
            setLevelDesc(txtLevel2, txtDesc2, "#FF7983B4")
            setLevelDesc(txtLevel3, txtDesc3, "#FF7983B4")
        } else if (level in 4..7) {
            setSpan(level, "较大影响", "#FF7872EA")
            setLevelDesc(txtLevel2, txtDesc2, "#FFCBD0E7")
            setLevelDesc(txtLevel0, txtDesc0, "#FF7983B4")
            setLevelDesc(txtLevel1, txtDesc1, "#FF7983B4")
            setLevelDesc(txtLevel3, txtDesc3, "#FF7983B4")
        } else if (level in 8..10) {
            setSpan(level, "严重影响", "#FFFE2780")
            setLevelDesc(txtLevel3, txtDesc3, "#FFCBD0E7")
            setLevelDesc(txtLevel0, txtDesc0, "#FF7983B4")
            setLevelDesc(txtLevel1, txtDesc1, "#FF7983B4")
            setLevelDesc(txtLevel2, txtDesc2, "#FF7983B4")
        } else {
            setSpan(level, "", "#FF61F2F9")
            setLevelDesc(txtLevel0, txtDesc0, "#FF7983B4")
            setLevelDesc(txtLevel1, txtDesc1, "#FF7983B4")
            setLevelDesc(txtLevel2, txtDesc2, "#FF7983B4")
            setLevelDesc(txtLevel3, txtDesc3, "#FF7983B4")
        }
    }

    /**
     * Writes the level, a line break, then the label into txtLevel, with the number and the label
     * in the same color; the size call is chained after the label segment.
     */
    private fun setSpan(level: Int, desc: String, color: String) {
        SpannableHelper.bind(findViewById(R.id.txtLevel)).add(level.toString())
            .setTextColor(Color.parseColor(color))
            .add("\n")
            .add(desc).setTextColor(Color.parseColor(color))
            .setTextSize(18)
            .show()
    }

    /**
     * Colors a band's level label and its description together, so the two never differ in
     * emphasis.
     */
    private fun setLevelDesc(txt1: TextView, text2: TextView, color: String) {
        txt1.setTextColor(Color.parseColor(color))
        text2.setTextColor(Color.parseColor(color))
    }

    /**
     * The popup is built from context with this view as its custom content; the setup in onCreate
     * runs when XPopup creates it.
     */
    fun showDialog() {
        XPopup.Builder(context).asCustom(this).show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_health
    }
}
