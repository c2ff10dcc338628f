/*
 * Shows a centered popup with a title built from the date and a fixed suffix, the level text, and
 * three explanatory rows. Only the row matching the level is highlighted. onCreate paints the dark
 * rounded frame, wires imgClose to dismiss, fills the two texts and then calls setLevelDesc, so
 * the colors are applied after the texts are set. Both constructor values default to empty
 * strings, and in that case every row is shown dimmed.
 */
package com.garsatix.breathe.ui.report.ui.dialog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.midevan.common.utils.ShapeCreator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.garsatix.breathe.R

class SuiMianWeiHaiDialog(
    context: Context,
    private val date: String = "",
    private val level: String = ""
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_weihai
    }

    /**
     * Caps the popup at 90% of the window width; for example, a 1080 px wide window gives 972 px.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getWindowWidth(context) * 0.9f).toInt()
    }

    override fun onCreate() {
        super.onCreate()

        ShapeCreator.create().setCornerRadius(2f)
            .setSolidColor(Color.parseColor("#FF181D3A"))
            .into(findViewById<LinearLayout>(R.id.llRoot))
        val imgClose = findViewById<ImageView>(R.id.imgClose)
        imgClose.setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.txtTitle).setText(date + "睡眠呼吸暂停风险提示")
        // level is already a String, so toString returns the same text.
        findViewById<TextView>(R.id.txtLevel).setText(level.toString())
        setLevelDesc()

    }

    /**
     * The match is on exact strings. Each known level turns its own row pair (txtLevelN with
     * txtDescN, for N 0, 1 or 2) white, dims the other two pairs to #FF7983B4, and gives txtLevel
     * a color specific to that level.
     */
    private fun setLevelDesc() {
        when (level) {
            "低" -> {
                // The first level highlights row 0 and colors txtLevel #61F3F9.
                findViewById<TextView>(R.id.txtLevel0).setTextColor(
                    resources.getColor(
                        R.color.white
                    )
                )
                findViewById<TextView>(R.id.txtDesc0).setTextColor(
                    resources.getColor(
                        R.color.white
                    )
                )
                findViewById<TextView>(R.id.txtLevel).setTextColor(Color.parseColor("#61F3F9"))
                findViewById<TextView>(R.id.txtLevel1).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtDesc1).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtLevel2).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtDesc2).setTextColor(Color.parseColor("#FF7983B4"))
            }

            "中" -> {
                // The second level highlights row 1 and colors txtLevel #7872EA.
                findViewById<TextView>(R.id.txtLevel0).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtDesc0).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtLevel).setTextColor(Color.parseColor("#7872EA"))
                findViewById<TextView>(R.id.txtLevel1).setTextColor(
                    resources.getColor(
                        R.color.white
                    )
                )
                findViewById<TextView>(R.id.txtDesc1).setTextColor(
                    resources.getColor(
                        R.color.white
                    )
                )
                findViewById<TextView>(R.id.txtLevel2).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtDesc2).setTextColor(Color.parseColor("#FF7983B4"))

            }

            "高" -> {
                // The third level highlights row 2 and colors txtLevel #FE297D.
                findViewById<TextView>(R.id.txtLevel0).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtDesc0).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtLevel).setTextColor(Color.parseColor("#FE297D"))
                findViewById<TextView>(R.id.txtLevel1).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtDesc1).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtLevel2).setTextColor(
                    resources.getColor(
                        R.color.white
                    )
                )
                findViewById<TextView>(R.id.txtDesc2).setTextColor(
                    resources.getColor(
                        R.color.white
                    )
                )
            }

            else -> {
                // Any other value, including the empty default, dims all three pairs and leaves
                // txtLevel with the color from its layout.
                findViewById<TextView>(R.id.txtLevel0).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtDesc0).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtLevel1).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtDesc1).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtLevel2).setTextColor(Color.parseColor("#FF7983B4"))
                findViewById<TextView>(R.id.txtDesc2).setTextColor(Color.parseColor("#FF7983B4"))
            }
        }
    }

    fun showDialog() {
        // Uses the XPopup builder without overriding dismissOnBackPressed or
        // dismissOnTouchOutside, unlike StopBreatherListDialog.
        XPopup.Builder(context).asCustom(this).show()
    }

}
