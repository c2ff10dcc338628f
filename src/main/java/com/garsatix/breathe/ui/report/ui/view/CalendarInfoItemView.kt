/*
 * Inflates a row with a title, a description and a unit into itself, and lets callers fill each of
 * these three text views through one setter apiece, looking the view up again on every call.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.garsatix.breathe.R

class CalendarInfoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    init {

        View.inflate(context, R.layout.item_calendar_text_info, this)
    }


    fun setTitle(text: String) {
        findViewById<TextView>(R.id.txtTitle).text = text
    }

    fun setDesc(text: CharSequence) {
        findViewById<TextView>(R.id.txtDesc).text = text
    }

    fun setUnit(text: CharSequence) {
        findViewById<TextView>(R.id.txtUnit).text = text
    }

}
