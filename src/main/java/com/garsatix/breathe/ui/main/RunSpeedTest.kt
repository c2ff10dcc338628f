/*
 * Times LocalAnalyse.test on this phone and logs the result. It marks Denoiser as slow at 50 *
 * 1000 or more, then saves the time as an Int under "denoiser".
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.SPUtils
import com.cynero.test.Denoiser
import com.cynero.test.LocalAnalyse

/**
 * 测试当前手机分析1分钟音频的耗时.
 */
internal fun runSpeedTest() {
    LSLogE("开始测试当前手机1分钟音频分析耗时")
    val test = LocalAnalyse.test()
    LSLogE("当前手机1分钟音频分析耗时:$test")
    //超过50s的机型为特慢机型
    Denoiser.isSlowDenoiser = test >= 50 * 1000

    SPUtils.put("denoiser", test.toInt())
    LogUtils.write("当前手机1分钟音频分析耗时:$test")


}
