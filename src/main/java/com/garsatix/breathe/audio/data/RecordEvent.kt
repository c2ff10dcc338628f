package com.garsatix.breathe.audio.data

/**
 * 录音状态事件（EventBus）
 * type: 0 开始录音/状态同步，1 录音结束、开始分析，2 录音时长（duration，毫秒），3 实时分贝（db），
 * 4 远程上传结束（duration = sectend），5 呼吸暂停（isBreatheStop），6 闹钟时间到，7 本地分析结束，
 * 8 请求开始录音
 */
class RecordEvent {
    var type: Int = 0
    var duration: Long = 0L
    var db: Double = 0.0
    var isBreatheStop: Boolean = false
}
