/*
 * Holds eight answers, each a nullable string that defaults to empty, and a nullable total score
 * that defaults to 0. Nothing here computes stopbang from the answers, so callers must keep it in
 * step with them.
 */
package com.garsatix.breathe.ui.login.data

/**
 * As a data class, equality and copy cover all nine fields.
 */
data class StopBang(
        /**
         * 打鼾大声
         */
        var dahandasheng: String? = "",
        /**
         * 白天总是犯困、疲惫、困倦嗜睡
         */
        var baitianyushui: String? = "",
        /**
         * 睡觉时有呼吸暂停
         */
        var bieqi: String? = "",
        /**
         * 是否患有高血压症
         */
        var gaoxueya: String? = "",
        /**
         * 体重指数(BMI)
         */
        var bmi: String? = "",
        /**
         * 年龄超过50岁
         */
        var wushisui: String? = "",
        /**
         * 颈部围度
         */
        var jingwei: String? = "",
        /**
         * 性别:男性
         */
        var nanxing: String? = "",
        /**
         * 总分
         */
        var stopbang: Int? = 0
)
