package com.garsatix.breathe.ui.main

/**
 * 初始化配置的事件的executeTask.RunnableImpl
 */

internal class InitConfig2Runnable2(private val activity: MainActivity) : Runnable {
    override fun run() {
        // Same body as InitConfig2Runnable1, so a change to one must be copied to the other.
        activity.initConfig2()
    }

}
