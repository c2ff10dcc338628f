package com.garsatix.breathe.ui.report.ui.view

import android.graphics.Paint

/**
 * Offset from a vertical centre to the text baseline, so drawing at centreY plus this value
 * centres the text. For example, top -40 and bottom 10 give 25 - 10 = 15.
 */
fun Paint.getFontDistance(): Float {
    val fontMetrics = fontMetrics;
    return (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

}
