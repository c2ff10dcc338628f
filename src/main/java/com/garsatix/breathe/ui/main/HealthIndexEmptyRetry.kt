package com.garsatix.breathe.ui.main

/**
 * 初始化配置的事件的executeTask.
 */
internal class HealthIndexEmptyRetry(private val activity: MainActivity) : Runnable {
    override fun run() {
        // Only forwards to requestHealthIndex; the thread it runs on depends on whoever posts it.
        activity.requestHealthIndex()
    }

}
