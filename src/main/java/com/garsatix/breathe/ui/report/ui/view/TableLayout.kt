/*
 * Card with a heading, a value and three description cells. setTitle fills the heading and value,
 * and setTable fills the cells.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garsatix.breathe.R

class TableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_table, this)
    }

    /**
     * The listener goes to the tip icon only, so clicks on the rest of the card trigger nothing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<ImageView>(R.id.imgTip).setOnClickListener(l)
    }

    fun setTitle(title: String, value: String) {
        findViewById<TextView>(R.id.txtTitle).text = title
        findViewById<TextView>(R.id.txtValue).text = value
    }

    /**
     * Needs at least three strings. Fewer throws an index error, and any extra strings are
     * ignored.
     */
    fun setTable(vararg content: String) {
        findViewById<TextView>(R.id.txtDesc1).text = content[0]
        findViewById<TextView>(R.id.txtDesc2).text = content[1]
        findViewById<TextView>(R.id.txtDesc3).text = content[2]
    }

}
