/*
 * Posts work either to the main thread or to a single background HandlerThread, which is started
 * lazily on first use. All background tasks share one looper, so they run one at a time in the
 * order they were posted.
 */
package com.garsatix.breathe.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

class ThreadPool {
    companion object {
        private val uiThread: Handler = Handler(Looper.getMainLooper())
        private val otherThread: Handler by lazy {
            val handlerThread = HandlerThread("other - thread")
            handlerThread.start()
            Handler(handlerThread.looper)
        }

        fun runUITask(runnable: () -> Unit) {
            uiThread.post(runnable)
        }

        /**
         * The delay is in milliseconds, and the task runs on the background thread, not the UI
         * thread.
         */
        fun runTaskDelay(delay: Long, runnable: Runnable) {
            otherThread.postDelayed(runnable, delay)
        }

        fun runOtherTask(runnable: () -> Unit) {
            otherThread.post(runnable)
        }
    }
}
