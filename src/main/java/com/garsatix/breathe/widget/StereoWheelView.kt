package com.garsatix.breathe.widget

import android.view.View

/**
 * The selection callback of a stereo wheel picker; no screen shows the wheel itself.
 */
class StereoWheelView {
    interface OnSelectListener {
        fun onSelect(view: View, data: String)
    }
}
