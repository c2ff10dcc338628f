/*
 * One replayable clip: clock start, id, length, offset within recording.
 */
package com.garsatix.breathe.ui.report.ui.view

data class RePlayData(
    val startTime: Long, // 开始时间戳
    val id: Long,
    val duration: Long, // 持续时间（毫秒）
    val runStartTime: Long, // 录音中的开始时间
)
