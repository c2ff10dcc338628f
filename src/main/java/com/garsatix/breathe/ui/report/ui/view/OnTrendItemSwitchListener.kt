/*
 * Single-method callback that receives an item index and a checked flag.
 */
package com.garsatix.breathe.ui.report.ui.view

interface OnTrendItemSwitchListener {
    fun onSwitch(index: Int, isCheck: Boolean)
}
