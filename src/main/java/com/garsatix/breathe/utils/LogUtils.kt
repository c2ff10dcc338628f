/*
 * Writes timestamped log lines, separator tags and crash traces to one file per process under the
 * app's external files folder. It can also copy the live logcat stream into a file of its own. All
 * file writes are posted to one background HandlerThread. Entries are therefore written in the
 * order they were posted, never on the caller's thread. The log thread and the file writer are
 * both created lazily on first use.
 */
package com.garsatix.breathe.utils

import android.os.Handler
import android.os.HandlerThread
import com.midevan.common.utils.DateTimeUtils
import com.garsatix.breathe.app.LSApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter

class LogUtils {
    companion object {

        /**
         * Started once on first access and not quit here; its looper runs the posted writes one at
         * a time.
         */
        private val logHandler by lazy {
            val thread = HandlerThread("log - thread")
            thread.start()
            Handler(thread.looper)
        }

        /**
         * Opened in append mode on first use, so one file named log_yyyyMMddHHmmss.log, stamped at
         * that moment, collects every entry of the process. The !! throws when getExternalFilesDir
         * returns null.
         */
        private val bw by lazy {
            val exFile = LSApp.self.getExternalFilesDir(null)!!.absolutePath + File.separator + "log"
            val fileWriteDir = File(exFile)
            if (!fileWriteDir.exists()) {
                fileWriteDir.mkdirs()
            }
            val name = "log_" + DateTimeUtils.formatTime(
                "yyyyMMddHHmmss", System.currentTimeMillis()
            ) + ".log"
            val filePath = fileWriteDir.absolutePath + File.separator + name
            BufferedWriter(FileWriter(filePath, true))
        }

        /**
         * 写入一条带时间戳的分隔标记
         */
        fun tag(tag: String) {
            // The timestamp is taken when the log thread runs the task, not when tag is called.
            // Flushing after each entry keeps the file current if the process dies.
            logHandler.post {
                val str =
                    "\n===================================" + DateTimeUtils.formatTime(
                        "yyyy-MM-dd HH:mm:ss.SSS",
                        System.currentTimeMillis()
                    ) + "---" + tag + "====================================\n"
                try {
                    bw.write(str, 0, str.length)
                    bw.flush()
                } catch (e: Exception) {
                    LSLogE(e.toString())
                }
            }
        }

        fun write(text: String) {
            // Each entry is one line: the time, a colon, then the text. The same line is passed to
            // LSLogI after the file write.
            logHandler.post {
                val sb = StringBuffer()
                sb.append(
                    DateTimeUtils.formatTime(
                        "yyyy-MM-dd HH:mm:ss.SSS",
                        System.currentTimeMillis()
                    )
                )
                sb.append(":")
                sb.append(text)
                sb.append("\n")
                try {
                    bw.write(sb.toString(), 0, sb.toString().length)
                    bw.flush()
                } catch (e: Exception) {
                    LSLogE(e.toString())
                }
                LSLogI(sb.toString())
            }
        }

        /**
         * 将 logcat 输出保存到文件
         */
        fun logcat() {
            // Each call starts its own IO coroutine, logcat process and output file. Without -d,
            // logcat keeps streaming, so the copy loop runs until that process ends.
            CoroutineScope(Dispatchers.IO).launch {
                val logcatProcess =
                    Runtime.getRuntime().exec("logcat").inputStream
                val exFile =
                    LSApp.self.getExternalFilesDir(null)!!.absolutePath + File.separator + "logcat"
                val fileWriteDir = File(exFile)
                if (!fileWriteDir.exists()) {
                    fileWriteDir.mkdirs()
                }
                val name = "logcat_" + DateTimeUtils.formatTime(
                    "yyyyMMddHHmmss", System.currentTimeMillis()
                ) + ".log"
                val filePath = fileWriteDir.absolutePath + File.separator + name
                val fileOutputStream = FileOutputStream(filePath)
                val bytes = ByteArray(1024)
                var len: Int
                while (-1 != logcatProcess.read(bytes).also { len = it }) {
                    fileOutputStream.write(bytes, 0, len)
                    fileOutputStream.flush()
                }
                fileOutputStream.close()
            }
        }

        fun crash(ex: Throwable) {
            // Builds the trace of ex followed by that of each nested cause in turn. It then hands
            // the text to write, which queues another task, so the crash text lands after any
            // entries already posted.
            logHandler.post {
                val writer = StringWriter()
                val printWriter = PrintWriter(writer)
                ex.printStackTrace(printWriter)
                var cause = ex.cause
                while (cause != null) {
                    cause.printStackTrace(printWriter)
                    cause = cause.cause
                }
                printWriter.close()
                val result = writer.toString()
                write(
                    "crash:\n" + result
                )
            }
        }
    }
}
