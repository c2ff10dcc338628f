package com.garsatix.breathe.ui.main

/**
 * 初始化配置的事件的executeTask.
 */
internal class InitConfig2Runnable1(private val activity: MainActivity) : Runnable {
    override fun run() {
        // Only forwards to initConfig2; the thread it runs on depends on whoever posts it.
        activity.initConfig2()
    }

}
