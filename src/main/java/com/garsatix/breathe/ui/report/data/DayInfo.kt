package com.garsatix.breathe.ui.report.data

/**
 * starttime	分析起始时间
 * endtime	分析末尾时间
 * sumtime	当晚睡眠时长
 * maxdb	当晚最大db数
 * avgdb	平均db值
 * snoretimes	打鼾次数
 * snoretime	打鼾总时长
 * apneatimes	呼吸中断次数
 * maxapnea	最长呼吸中断时长
 * sumapnea	呼吸中断总时长
 * disturb	每小时呼吸紊乱指数
 * lesionlevel	打鼾严重程度
 * synthesiz	综合分析
 * intervene	是否需干预
 * intervenes	干预时间段
 */
data class DayInfo(
    val starttime: String,
    val endtime: String,
    val sumtime: Long,
    val maxdb: Float,
    val avgdb: Float,
    val snoretimes: Int,
    val snoretime: Long,
    val apneatimes: Int,
    val maxapnea: Long,
    val sumapnea: Long,
    val disturb: Float,
    val lesionlevel: Int,
    val synthesiz: Int,
    val intervene: Int,
    val intervenes: String
)
