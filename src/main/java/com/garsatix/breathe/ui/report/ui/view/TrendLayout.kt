/*
 * A vertical panel whose header row folds a block of nine check boxes in and out, and which
 * reports each box's new checked state to an optional listener. The layout is inflated first so
 * the child views exist when the listeners are attached.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.garsatix.breathe.R
import kotlinx.android.synthetic.main.trend_switch_layout.view.*

class TrendLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {


    // Stays null until a caller sets it; while null, box clicks are not forwarded.
    var listener: OnTrendItemSwitchListener? = null

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.trend_switch_layout, this)

        llSwitch.setOnClickListener {
            // Flips the panel between VISIBLE and GONE. The arrow then turns to 180 degrees when
            // the panel is open and back to 0 when it is closed.
            flSwitch.visibility = if (flSwitch.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (flSwitch.visibility == View.VISIBLE) {
                imgSwitch.rotation = 180f
            } else {
                imgSwitch.rotation = 0f
            }
        }
        switchItem1.setOnClickListener(this)
        switchItem2.setOnClickListener(this)
        switchItem3.setOnClickListener(this)
        switchItem4.setOnClickListener(this)
        switchItem5.setOnClickListener(this)
        switchItem6.setOnClickListener(this)
        switchItem7.setOnClickListener(this)
        switchItem8.setOnClickListener(this)
        switchItem9.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        // A CheckBox toggles itself before calling its click listener, so isChecked already holds
        // the new state.
        val checkBox: CheckBox = v as CheckBox
        val isCheck = checkBox.isChecked
        when (checkBox.id) {
            // Each id maps to its position; for example, switchItem4 sends (4, state).
            R.id.switchItem1 -> listener?.onSwitch(1, isCheck)
            R.id.switchItem2 -> listener?.onSwitch(2, isCheck)
            R.id.switchItem3 -> listener?.onSwitch(3, isCheck)
            R.id.switchItem4 -> listener?.onSwitch(4, isCheck)
            R.id.switchItem5 -> listener?.onSwitch(5, isCheck)
            R.id.switchItem6 -> listener?.onSwitch(6, isCheck)
            R.id.switchItem7 -> listener?.onSwitch(7, isCheck)
            R.id.switchItem8 -> listener?.onSwitch(8, isCheck)
            R.id.switchItem9 -> listener?.onSwitch(9, isCheck)
        }
    }

}
