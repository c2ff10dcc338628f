/*
 * Callbacks through which a player reports playback start, stop, progress and level.
 */
package com.garsatix.breathe.audio

interface OnRecordPlayStateListener {
    /**
     * 播放开始
     */
    fun playStart()

    /**
     * 播放停止
     */
    fun playStop()

    /**
     * 播放拖动条
     */
    fun playProgress(time: Long)

    fun dBPlayCurrent(dB: Double)
}
