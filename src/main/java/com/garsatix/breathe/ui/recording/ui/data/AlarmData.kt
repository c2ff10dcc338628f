/*
 * Holds one alarm: an id, the hour and minute it fires at, and a timestamp as a Long.
 */
package com.garsatix.breathe.ui.recording.ui.data

data class AlarmData(
    /**
     * id
     */
    var id: Int,
    /**
     *小时
     */
    var hourOfDay: Int,
    /**
     * 分钟
     */
    var minute: Int,
    /**
     * 时间戳
     */
    var time: Long,
)
