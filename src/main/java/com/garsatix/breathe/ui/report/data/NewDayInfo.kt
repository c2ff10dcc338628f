package com.garsatix.breathe.ui.report.data

/**
 * Only maxapnea is var, and changing it changes this record's equals and hashCode results.
 */
data class NewDayInfo(
    val starttime: String,//开始时间
    val endtime: String,//结束时间
    val sumtime: Long,//总时间
    val maxdb: Float,//最大分贝
    val avgdb: Float,//平均分贝
    val snoretimes: Int,//鼾声次数
    val snoretime: Long,//鼾声总时间
    val apneatimes: Int,//暂停次数
    var maxapnea: Long,//最大暂停
    val sumapnea: Long,//总共暂停时间
    val disturb: Float,//日间困扰
    val lesionlevel: Int,//病变等级
    val synthesiz: Int,//综合评估
    val intervene: Int,//干预
    val intervenes: String//干预项
)
