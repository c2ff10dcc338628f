/*
 * Callback with one method taking a start and an end title string.
 */
package com.garsatix.breathe.ui.report.ui.view

interface OnLienCartTitleChangeListener {
    fun onTitleChange(startTitle: String, endTitle: String)
}
