/*
 * Records 16-bit mono PCM from the microphone at 8000 Hz on its own thread, can write it to
 * recordFilePath, and feeds it to dB and spectral analysis. startRecord builds the AudioRecord and
 * starts the thread. run loops while state is 1, and stopRecord releases the recorder and clears
 * state to end that loop. Each read is appended to the file, passed to the listener, gathered for
 * a dB value and copied to a separate SFT HandlerThread that keeps a sliding window for
 * STFT.analyse. Results reach the listener on the main thread as uiHandler message codes, except
 * onRecordBuffer, which is called on the recording thread.
 */
package com.garsatix.breathe.audio.task

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.midevan.common.utils.EventBusUtils
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.audio.data.RecordConstants
import com.garsatix.breathe.audio.fft.PcmDb
import com.garsatix.breathe.audio.fft.STFT
import com.garsatix.breathe.audio.listener.OnRecordListener
import com.garsatix.breathe.utils.FileUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.LSLogI
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

private const val RECORD_SIMPLE_RATE = 8000


private const val RECORD_CODE = AudioFormat.ENCODING_PCM_16BIT
private const val RECORD_CHANNEL = AudioFormat.CHANNEL_IN_MONO
//Byte = bit/8
private const val RECORD_CODE_BIT = 16
class RecordTask : Thread("record_task") {
    /**
     * 1 while recording, 0 otherwise; volatile because stopRecord writes it from another thread
     * while the run loop reads it.
     */
    @Volatile
    private var state: Int = 0 //record state
    private var bufferSizeInBytes: Int = AudioRecord.getMinBufferSize(
        RECORD_SIMPLE_RATE, RECORD_CHANNEL, RECORD_CODE
    )
    private lateinit var audioRecord: AudioRecord
    var recordFilePath:String = ""


    /**
     * Seconds the analysis window advances by; snoreDataLen turns it into bytes, 10 * 8000 * 2 =
     * 160000.
     */
    private val snore: Int = 10
        get() = field
    //录音数据长度
    private val snoreDataLen: Int
        get() = snore * RECORD_SIMPLE_RATE * (RECORD_CODE_BIT / 8)



    /**
     * Window length in seconds: the user's apeaalarm plus snore, read once on first use and
     * throwing if getUserInfo returns null. With apeaalarm 20 it is 30 s, so fftDataLen is 30 *
     * 8000 * 2 = 480000 bytes.
     */
    private val fftTime: Int by lazy {
        UserInfoUtils.getUserInfo()!!.apeaalarm + snore
    }
    private val fftDataLen: Int by lazy {
        fftTime * RECORD_SIMPLE_RATE * (RECORD_CODE_BIT / 8)
    }
    /**
     * Window bytes awaiting analysis; only touched inside tasks posted to the SFT thread.
     */
    private val fftBuffer = mutableListOf<Byte>()
    var isFft = true
    var isRealDb = false
    public var iffasong:Boolean = true;

    /**
     * Runs on the main looper and maps codes to callbacks: 0 start, 1 running with elapsed ms, -1
     * stop, 2 dB, 5 breathing-stop result; other codes are ignored.
     */
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    onRecordStateListener?.onRecordStart()
                }
                1 -> {
                    onRecordStateListener?.onRecordRunning(msg.obj as Long)
                }
                -1 -> {
                    onRecordStateListener?.onRecordStop()
                }
                2 -> {
                    onRecordStateListener?.onRecordDb(msg.obj as Double)
                }
                5 -> {
                    onRecordStateListener?.onBreatheStop(msg.obj as Boolean)
                }


            }
        }
    }

    var onRecordStateListener: OnRecordListener? = null

    private fun createRecord() {
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            RECORD_SIMPLE_RATE,
            RECORD_CHANNEL,
            RECORD_CODE,
            bufferSizeInBytes
        )
    }

    //记录db值的list
    private val dBArray = mutableListOf<Byte>()
    //获取db值的录音数据长度
    private val dBSize by lazy {
        // Byte count dBArray must reach before a dB value is sent.
        RecordConstants.getRecordFileIndex(100L)
    }
    var kaishishijian:Long=0;
    /**
     * audioRecord is created in startRecord, so the thread must be started from there; the stop
     * code -1 is only sent when the loop ends without an exception.
     */
    override fun run() {
        kaishishijian=System.currentTimeMillis();
        audioRecord.startRecording()
        state = 1
        sendMsg(0, 0)
        val buffer = ByteArray(bufferSizeInBytes)
        var fos: FileOutputStream? = null
        var file: File? = null
        if (recordFilePath.isNotEmpty()) {
            file = FileUtils.createFile(recordFilePath)
            fos = FileOutputStream(file)
        }
        try {
        while (state == 1) {
            // Posts one event once more than 10 hours (36,000,000 ms) have passed since run began;
            // clearing iffasong keeps it from repeating.
            if (iffasong && (System.currentTimeMillis() - kaishishijian) > 1000 * 60 * 60 * 10) {
                iffasong = false;
                EventBusUtils.post("时间超过10小时了")
            }
            val bufferReadResult = audioRecord.read(buffer, 0, bufferSizeInBytes)
            // Error codes skip the chunk; a zero-byte read still goes through the handling below.
            if (bufferReadResult == AudioRecord.ERROR_INVALID_OPERATION) {
                // failed read, skipped
            } else if (bufferReadResult == AudioRecord.ERROR_BAD_VALUE) {
                // failed read, skipped
            } else if (bufferReadResult == AudioRecord.ERROR_DEAD_OBJECT) {
                // failed read, skipped
            } else if (bufferReadResult >= 0) {
                fos?.apply {
                    write(buffer, 0, bufferReadResult)
                    // Elapsed time comes from the file's total length, so running updates are only
                    // sent when recordFilePath is set.
                    sendMsg(1, caleDuration(file!!.length()))
                }
                // Called on this thread, not through uiHandler, with the whole reused buffer and
                // one minute's byte count as totalSize.
                onRecordStateListener?.onRecordBuffer(buffer, getMinRecordMinute())
                caleDBValue(buffer, bufferReadResult)
                // A copy of just the bytes read is passed because buffer is overwritten by the
                // next read before the SFT thread reaches it.
                caleFFTData(bufferReadResult, buffer.copyOf(bufferReadResult))
            }

        }
        } finally {
            // Reached when the loop ends or an error escapes it.
            sftHandlerThread?.quitSafely()
            // sftHandlerThread is only set once mSFTHandler has been used, so with isFft off there
            // is nothing to quit.
            fos?.close()
        }
        sendMsg(-1, 0)
    }

    private fun caleDBValue(byteArray: ByteArray, len: Int) {
        if (!isRealDb) {
            return
        }
        dBArray.addAll(byteArray.take(len))
        // Bytes gather until dBSize is reached; the dB value is then taken from the latest read
        // and the gathered bytes are dropped.
        if (dBArray.size >= dBSize) {
            val db = PcmDb.realPcm2dB(byteArray.copyOf(len), RECORD_CODE_BIT, false)
            sendMsg(2, db)

            dBArray.clear()
        }
    }

    fun startRecord() {
        // Each instance can run once: Thread.start throws if called again, and this check rejects
        // a call while recording.
        if (state == 1) {
            throw RuntimeException("record only run state ")
        }
        createRecord()
        // If the recorder failed to initialise, the thread is not started and the listener hears
        // nothing.
        if (audioRecord.state != AudioRecord.STATE_UNINITIALIZED) {
            log("开始录音1")
            start()
        } else {
            log("audioRecord sate =  STATE_UNINITIALIZED")
        }
    }

    fun stopRecord() {
        // Needs startRecord to have run first, as audioRecord is lateinit; clearing state ends the
        // run loop after its current read.
        if (audioRecord.state != AudioRecord.STATE_UNINITIALIZED) {
            audioRecord.release()
            state = 0
            log("record task stop")
        }

    }

    /**
     * Turns a byte count into milliseconds: 16000 bytes of mono 16-bit audio at 8000 Hz gives
     * 16000 * 1000 / (1 * 8000 * 2) = 1000 ms.
     */
    private fun caleDuration(len: Long): Long {
        return ((len * 1.0 * 1000) / (audioRecord.channelCount *
                audioRecord.sampleRate * (RECORD_CODE_BIT / 8))).toLong()
    }

    private var sftHandlerThread: HandlerThread? = null

    /**
     * Created on first use by caleFFTData, starting the SFT thread whose looper runs every
     * analysis task in posting order.
     */
    private val mSFTHandler: Handler by lazy {
        val sftThread = HandlerThread("SFT")
        sftThread.start()
        sftHandlerThread = sftThread
        val handler = Handler(sftThread.looper)
        handler

    }

    private fun caleFFTData(
        bytesRead: Int,
        buffer: ByteArray,
    ) {
        if (!isFft) {
            return
        }
        mSFTHandler.post {
            if (bytesRead > 0) {
                for (index in 0 until bytesRead) {
                    fftBuffer.add(buffer[index])
                    // When the window is full it is analysed, then only the bytes after the first
                    // snoreDataLen are kept, so the window slides by snore seconds. With 480000
                    // and 160000 bytes, 320000 remain and the next analysis comes after 160000 new
                    // bytes, about 10 s later.
                    if (fftDataLen == fftBuffer.size) {
                        //剪切掉 snoreTime 数据长度
                        val newBuffer = fftBuffer.toByteArray()

                        val start = System.currentTimeMillis()
                        log("analyse start:$start")
                        val isBreatheStop = STFT.analyse(
                            newBuffer,
                            snore,
                            fftTime - snore
                        )
                        log("呼吸是否暂停:$isBreatheStop  time:${System.currentTimeMillis() - start}")
                        sendMsg(5, isBreatheStop)
                        fftBuffer.clear()

                        //添加解析结束的
                        for (i in snoreDataLen until fftDataLen) {
                            fftBuffer.add(newBuffer[i])
                        }
                    }
                }
            }
        }
    }

    private fun sendMsg(what: Int, obj: Any?) {
        uiHandler.obtainMessage().apply {
            this.what = what
            this.obj = obj
        }.sendToTarget()
    }

    /**
     * Bytes per minute of audio: 1 * 8000 * 2 * 60 = 960000 for this format.
     */
    private fun getMinRecordMinute(): Long {
        return audioRecord.channelCount * audioRecord.sampleRate * (RECORD_CODE_BIT / 8) * 60L
    }

    private fun log(msg: String) {
        LSLogI("recordTask $msg")
    }

    /**
     * 复制单个文件
     *
     * @param oldPath
     *            String 原文件路径 如：c:/fqf.txt
     * @param newPath
     *            String 复制后路径 如：f:/fqf.txt
     */
    fun copyFile(oldPath: String?, newPath: String?) {
        // Copies in 1444-byte chunks and prints the running byte total; nothing happens if the
        // source is missing, and any exception is printed, not thrown.
        try {
            var bytesum = 0
            var byteread = 0
            val oldfile = File(oldPath)
            if (oldfile.exists()) { //文件存在时
                val inStream: InputStream = FileInputStream(oldPath) //读入原文件
                inStream.use {
                val fs = FileOutputStream(newPath)
                fs.use {
                val buffer = ByteArray(1444)

                while (inStream.read(buffer).also { byteread = it } != -1) {
                    bytesum += byteread //字节数 文件大小
                    println(bytesum)
                    fs.write(buffer, 0, byteread)
                }
                }
                }
                inStream.close()
            }
        } catch (e: java.lang.Exception) {
            println("复制单个文件操作出错")
            e.printStackTrace()
        }
    }

    /**
     * 备份文件路径
     *
     * @return String
     *
     */
    fun beifenRecordFilePath(): String {
        // The timestamp runs to milliseconds, so calls made in different milliseconds get
        // different names; the directory is created here but the file is not.
        val simpleDateFormat =
            SimpleDateFormat(
                "yyyyMMddHHmmssSSS"
            )
        val date = Date()
        val recordFileName =
            "record_" + simpleDateFormat.format(date) + ".pcm"

        val dir =
            LSApp.self.getExternalFilesDir(null)!!.absolutePath + File.separator + "recordBackups"
        val file = File(dir)

        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath + File.separator + recordFileName
    }
}
