package com.garsatix.breathe.ui.main

/**
 * 初始化配置的事件的executeTask.RunnableImpl
 */

internal class HealthIndexErrorRetry(private val activity: MainActivity) : Runnable {
    override fun run() {
        // Same body as HealthIndexEmptyRetry, so a change to one must be copied to the other.
        activity.requestHealthIndex()
    }

}
