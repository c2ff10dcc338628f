/*
 * A selectable tile where sex 1 or 2 picks the icon and caption. isSelect switches between a
 * gradient background with a white caption and icon, and the plain background with a muted
 * caption. Setting isSelect to false writes sex again, which reloads the icon and caption. Both
 * setters need the children inflated in onFinishInflate.
 */
package com.garsatix.breathe.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.midevan.common.utils.DrawbleTintUtil
import com.midevan.common.utils.ShapeCreator
import com.garsatix.breathe.R

class SexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    var sex = 1
        set(value) {
            field = value
            // Values other than 1 and 2 leave the icon and caption unchanged but still reset the
            // background.
            when (sex) {
                1 -> {
                    findViewById<ImageView>(R.id.imgSex).setImageResource(R.drawable.icon_man)
                    findViewById<TextView>(R.id.txtSex).text = "我是男生"
                }
                2 -> {
                    findViewById<ImageView>(R.id.imgSex).setImageResource(R.drawable.icon_woman)
                    findViewById<TextView>(R.id.txtSex).text = "我是女生"
                }
            }
            // Any change of sex falls back to the single-colour unselected background, even while
            // isSelect is true.
            loadBg(0xFF181D3A.toInt())
        }


    var isSelect = false
        set(value) {
            field = value
            // Branches on the current sex, so sex should be set before isSelect; any other value
            // does nothing here.
            when (sex) {
                1 -> {
                    loadMon()
                }
                2 -> {
                    loadWoMon()
                }
            }
        }

    private fun loadWoMon() {
        if (isSelect) {
            loadBg(0xFFFF2681.toInt(), 0xFFFF2681.toInt(), 0xFFFC4592.toInt())
            findViewById<TextView>(R.id.txtSex).setTextColor(Color.WHITE)
            DrawbleTintUtil.setTint(findViewById<ImageView>(R.id.imgSex), Color.WHITE)
        } else {
            findViewById<TextView>(R.id.txtSex).setTextColor(-0x867c4b)
            loadBg(0xFF181D3A.toInt())
            sex = 2
        }
    }

    private fun loadMon() {
        if (isSelect) {
            loadBg(0xFFFF2681.toInt(), 0xFF7DDFFA.toInt(), 0xFF55A7E2.toInt())
            findViewById<TextView>(R.id.txtSex).setTextColor(Color.WHITE)
            DrawbleTintUtil.setTint(findViewById<ImageView>(R.id.imgSex), Color.WHITE)
        } else {
            findViewById<TextView>(R.id.txtSex).setTextColor(-0x867c4b)
            loadBg(0xFF181D3A.toInt())
            sex = 1

        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        orientation = VERTICAL
        gravity = Gravity.CENTER
        inflate(context, R.layout.sex_view_layout, this)
    }


    /**
     * start and end default to mainColor, so a call with one colour gives a flat fill. With three
     * colours, the 135-degree gradient runs from start to end. The shape has a 200f corner radius
     * and is applied to the icon view.
     */
    private fun loadBg(mainColor: Int, start: Int = mainColor, end: Int = mainColor) {
        ShapeCreator.create().setCornerRadius(200f).setSolidColor(mainColor).setGradientAngle(135)
            .setGradientStartColor(start).setGradientEndColor(end).setGradientUseLevel(true)
            .into(findViewById<ImageView>(R.id.imgSex))
    }
}
