package com.garsatix.breathe.utils

import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.UUID
import kotlin.concurrent.thread

/** What the app logs, and the stack trace of a crash, end in the local log file. */
@RunWith(RobolectricTestRunner::class)
class LogUtilsTest {

    /**
     * The text of the log file that holds mark. LogUtils opens one file a process, in the files
     * folder of the app that logged first (here maybe an earlier test's), and keeps it open.
     */
    private fun logWith(mark: String) = File("/proc/self/fd").listFiles()!!.map { it.canonicalFile }
        .filter { it.parentFile?.name == "log" && it.name.startsWith("log_") }
        .map { it.readText() }.firstOrNull { mark in it }

    @Test
    fun aLineAndAnUncaughtCrashAreWrittenToTheLogFile() {
        val mark = UUID.randomUUID().toString()
        LogUtils.write("line $mark")
        thread { throw IllegalStateException("crash $mark") }.join()
        waitUntil { logWith("IllegalStateException: crash $mark") != null }
        val log = logWith(mark)!!
        assertTrue(Regex("""\d{4}-\d\d-\d\d \d\d:\d\d:\d\d\.\d{3}:line $mark\n""").containsMatchIn(log))
        assertTrue("at com.garsatix.breathe.utils.LogUtilsTest" in log)
    }
}
