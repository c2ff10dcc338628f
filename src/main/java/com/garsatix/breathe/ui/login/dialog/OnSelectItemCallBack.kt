/*
 * Single-method callback that receives the chosen item's text as a string.
 */
package com.garsatix.breathe.ui.login.dialog

interface OnSelectItemCallBack {

    fun onCallBack(item:String)
}
