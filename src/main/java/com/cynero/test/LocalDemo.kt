/*
 * When the screen opens, reads a block of bytes from the middle of a fixed PCM file on a worker
 * task and passes it to LocalAnalyse; a non-null result triggers RecordConstants.caleDuration(0L).
 */
package com.cynero.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.leaf.library.StatusBarUtil
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.data.RecordConstants
import com.garsatix.breathe.audio.data.RecordLocalAnalyseManager
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.ThreadPool
import java.io.RandomAccessFile

class LocalDemo : AppCompatActivity(), Runnable {
    private val analyseUtils by lazy { LocalAnalyse() }
    override fun run() {
        TODO("Not yet implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparentForWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activit_splash)
        // Reading and analysis run off the main thread through ThreadPool, so the layout appears
        // without waiting for them.
        ThreadPool.runOtherTask {
            val readFile = readFile()
            analyseUtils.analyse(readFile)?.let {
                RecordConstants.caleDuration(0L)
            }
        }
    }

    private fun readFile(): ByteArray {
        val recordFile = RandomAccessFile(
            "/storage/emulated/0/Download/WeiXin/record_20220527041517345-d.pcm",
            "r"
        )
        LSLogE("本地分析--recordFile.length() =${recordFile.length()}")

        // Starts reading at the midpoint, so a 1000-byte file is read from offset 500. Up to
        // readFileLength bytes are read, and if fewer remain, the rest of the array stays zero.
        recordFile.seek((recordFile.length() / 2).toLong())
        var byte1 = RecordLocalAnalyseManager.readFileLength.toInt()
        val readByte = ByteArray(byte1)
        recordFile.read(readByte)
        recordFile.close()
        return readByte
    }
}
