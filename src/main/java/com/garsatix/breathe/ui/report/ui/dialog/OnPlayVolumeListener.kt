/*
 * Callback pair an adapter uses to report playback start and each decibel level.
 */
package com.garsatix.breathe.ui.report.ui.dialog

interface OnPlayVolumeListener {
    fun playStart()
    fun dBPlayCurrent(dB:Double)
}
