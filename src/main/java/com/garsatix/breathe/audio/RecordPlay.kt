/*
 * Plays a time slice of a raw PCM recording through an AudioTrack and reports start, progress,
 * level and stop to a listener. play resolves the path, using the first entry when the path is a
 * directory. On an IO coroutine it widens the slice by UserInfoUtils.playExtTime * 1000 on each
 * side, maps the slice to byte offsets and streams buffers until the slice ends, the file ends or
 * stop() is called. Each instance plays once, because the lazily built track is released at the
 * end.
 */
package com.garsatix.breathe.audio

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import com.midevan.common.utils.ToastUtils
import com.garsatix.breathe.audio.data.RecordConstants
import com.garsatix.breathe.audio.fft.PcmDb
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.UserInfoUtils
import com.cynero.test.LocalAnalyse
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordPlay {


    /**
     * 音频最小缓冲区大小
     */
    private val minBufferSize = AudioTrack.getMinBufferSize(
        8000,
        AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT
    )

    /**
     * Uses the same rate, channel and encoding as minBufferSize, which sizes both this track's
     * buffer and each read.
     */
    private val audioTrack: AudioTrack by lazy {
        AudioTrack(
            AudioManager.STREAM_MUSIC,
            8000,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            minBufferSize,
            AudioTrack.MODE_STREAM
        )
    }

    private val job = CoroutineScope(Dispatchers.IO)
    /**
     * Only stop() clears this flag. The loop checks it before each read, so the buffer in progress
     * is still written.
     */
    private var canPlay = true

    var listener: OnRecordPlayStateListener? = null
    /**
     * Playback gain in decibels; at 0.0 the bytes are written unchanged.
     */
    var db_add:Double=0.0

    /**
     * 播放
     */
    fun play(path: String, startTime: Long, endTime: Long) {
        var file = File(path)
        if (!file.exists()) {
            ToastUtils.showShort("文件缺失，无法播放")
            listener?.playStop()
            return
        }
        if (file.isDirectory) {
            val listFiles = file.listFiles()
            if (listFiles.isEmpty()) {
                ToastUtils.showShort("文件缺失，无法播放")
                listener?.playStop()
                return
            }
            file = listFiles[0]
        }
        LSLogI("play file:${file.absolutePath}")
        job.launch {
            launch(Dispatchers.Main) {
                listener?.playStart()
            }
            val wavFile = file
            val randomAccessFile = RandomAccessFile(wavFile, "r")
            val buffer = ByteArray(minBufferSize)
            var readCount = 0L
            //计算需要播放的真实区间
            var startCount = RecordConstants.getRecordFileIndex(
                startTime - UserInfoUtils.playExtTime * 1000
            )
            // A slice that starts within the extension of the file start would give a negative
            // offset, so it is clamped to the first byte.
            if (startCount < 0) {
                startCount = 0
            }
            var endCount = RecordConstants.getRecordFileIndex(
                endTime + UserInfoUtils.playExtTime * 1000
            )
            // A slice that runs past the end of the file is cut at the file length.
            if (endCount > randomAccessFile.length()) {
                endCount = randomAccessFile.length()
            }
            // 计算出播放数据量
            val totalCount1 = endCount - startCount


            // readCount counts from this offset, so it is compared with the span length rather
            // than with endCount.
            randomAccessFile.seek(startCount)

            // Runs until stop() clears canPlay, the widened range has been read or the file ends.
            while (canPlay) {
                val count = randomAccessFile.read(buffer)
                if (count == -1) {
                    // 已读到文件末尾
                    LSLogE("readCount = $count")
                    break
                }
                readCount += count
                if (audioTrack.state != 0) {
                    audioTrack.play()
                }

                var write:Int
                if (db_add==0.0){
                     write = audioTrack.write(buffer, 0, count)

                }else {
                    val byteArrayOutputStream = ByteArray(count)
                    // The gain is converted from decibels to a linear factor: 6.0 gives 10^0.3 ≈
                    // 2.0, and -6.0 gives ≈ 0.5. amplifyPCMData writes the scaled 16-bit samples
                    // into a new array of count bytes.
                    val toFloat = Math.pow(10.0, db_add / 20).toFloat()
                    PcmDb.amplifyPCMData(buffer, count, byteArrayOutputStream, 16, toFloat)
                     write = audioTrack.write(byteArrayOutputStream, 0, count)
                }

                if (write >= 0) {
                    // The level is measured on the bytes as read, before the gain is applied.
                    caleDBValue(buffer, count)
                    // This is checked after the write, so the last buffer can run up to one buffer
                    // past endCount and is not reported as progress.
                    if (readCount >= totalCount1) {
                        //读完了
                        LSLogI("已经读取完毕总长度：$readCount  目标长度:$totalCount1")
                        break
                    }
                    launch(Dispatchers.Main) {
                        listener?.playProgress(
                            RecordConstants.caleDuration(readCount)
                        )
                    }
                } else {
                    LSLogE("writeResult = $write")
                }
            }

            randomAccessFile.close()

            LSLogI("=======播放结束")

            // Pause and flush before stop throw away queued audio; the track is then released and
            // is not built again for this instance.
            if (audioTrack.state != AudioRecord.STATE_UNINITIALIZED) {
                if (audioTrack.playState != AudioTrack.PLAYSTATE_STOPPED) {
                    audioTrack.pause()
                    audioTrack.flush()
                    audioTrack.stop()
                }
                audioTrack.release()
            }

            // playStop is posted whether the loop ended by itself or through stop().
            launch(Dispatchers.Main) {
                listener?.playStop()
            }
        }


    }


    /**
     * 最新一帧
     */
    private val dBArray:MutableList<Byte> = mutableListOf()
    private val dBSize by lazy {
        RecordConstants.getRecordFileIndex(
            100L
        )
    }

    private val analyse by lazy { LocalAnalyse() }


    /**
     * Collects played bytes until at least dBSize have gathered, which is the byte count
     * RecordConstants gives for 100. The whole batch, including any overflow, is then analysed in
     * one pass and cleared. dBPlayCurrent is called here on the IO coroutine rather than posted to
     * Main.
     */
    internal fun caleDBValue(bytes: ByteArray, count: Int) {
        dBArray.addAll(bytes.take(count))
        if (dBArray.size >= dBSize) {
            val pcm = analyse.transPCM(dBArray.toByteArray())
            val db = analyse.float2dB(pcm, 800)
            if (db.isNotEmpty()) {
                //0 = 实时的一帧的分贝
                listener?.dBPlayCurrent(db[0].toDouble())
            }
            dBArray.clear()
        }
    }


    fun isPlaying(): Boolean {
        return audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING
    }

    /**
     * Returns at once; the loop ends at its next check, and playStop arrives later.
     */
    fun stop() {
        this.canPlay = false
    }

}
