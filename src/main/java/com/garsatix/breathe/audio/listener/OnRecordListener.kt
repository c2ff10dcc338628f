/*
 * Callbacks for recording buffers, elapsed time, start and stop, dB levels and breathing-stop
 * results.
 */
package com.garsatix.breathe.audio.listener

interface OnRecordListener {
    fun onRecordBuffer(buffer: ByteArray,totalSize:Long)
    fun onRecordRunning(duration:Long)
    fun onRecordStart()
    fun onRecordStop()
    fun onRecordDb(db:Double)
    fun onBreatheStop(isStop: Boolean)
}
