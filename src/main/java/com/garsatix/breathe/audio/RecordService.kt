/*
 * Runs a foreground service that starts a recording session through RecordManager and handles its
 * OnRecordListener callbacks. Progress, decibel level and breathing-pause alarms are posted to the
 * event bus as RecordEvent objects. Incoming buffer sizes are counted until a segment is due. Each
 * segment is then read back from the recording file by time range, written through the PcmFile,
 * and turned into per-second decibel rows stored under the RecordInfo id created at start.
 * sectstart and sectend bound the current segment and move forward after each pass, and subclasses
 * hook in through doPcmFileEnd and pcmSize.
 */
package com.garsatix.breathe.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import com.midevan.common.utils.EventBusUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.data.RecordConstants
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.audio.data.RecordData
import com.garsatix.breathe.audio.data.RecordEvent
import com.garsatix.breathe.audio.data.RecordInfo
import com.garsatix.breathe.audio.listener.OnRecordListener
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.utils.FileUtils
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import com.cynero.test.LocalAnalyse
import com.cynero.test.PcmFile
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class RecordService : Service(), OnRecordListener {
    private val ntm by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    private val channelId = "KeepAlive"
    private val notificationName = "后台录音"
    /**
     * Random per service instance; it keys the session in RecordManager, and its hash gives this
     * instance its own foreground notification id.
     */
    private val recordId = UUID.randomUUID().toString()
    private val notificationId = recordId.hashCode()
    /**
     * Stays empty until onCreate asks RecordManager for it, so the lazy mRecordPcmFilePath must
     * not be read before then or it would hold only the suffix.
     */
    protected var recordFilePath = ""
    /**
     * Set asynchronously by the coroutine in onRecordStart and stays 0 until the insert returns;
     * every RecordData row is tagged with it.
     */
    protected var currentRecordId = 0L
    /**
     * Last value reported by onRecordRunning; isAnalyseRecord compares it with the 30-minute
     * threshold.
     */
    private var recordDuration = 0L
    protected val mRecordPcmFilePath by lazy { recordFilePath + RecordConstants.FILE_SUFFIX }
    private var recordStartTime = 0L
    /**
     * Buffer bytes counted since the last processed segment; it also sets the segment length
     * through caleDuration.
     */
    private var currentRecordLen = 0L
    private var sectstart = 0L//当前处理的录音片段起止时间
    /**
     * Offsets from recordStartTime in milliseconds: sectend is sectstart plus the duration of
     * currentRecordLen bytes, and sectstart then moves to sectend so segments follow one another.
     */
    private var sectend = 0L
    /**
     * Counts only callbacks with isStop true and is never reset during the service's life.
     */
    private var breatheStopNum = 0
    private val job = CoroutineScope(Dispatchers.IO)
    private val mPcmFile by lazy {
        // Created on first use by doPcmFile or pcmSize, on the path derived from recordFilePath.
        PcmFile.newPcmFile(File(mRecordPcmFilePath), 1, LocalAnalyse.BITS_PER_SAMPLE)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY
    }

    override fun onCreate() {
        //通知栏标志
        super.onCreate()

        // The channel id is the package name, matching setChannelId in both builders; the
        // channelId field is only the tag passed to notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nc = NotificationChannel(
                applicationContext.packageName,
                notificationName, NotificationManager.IMPORTANCE_HIGH
            )
            ntm.createNotificationChannel(nc)
        }
        startForeground(notificationId, getNotification())
        RecordManager.startRecord(recordId, this@RecordService)
        // Fetched after startRecord so the path exists for this recordId; this must happen before
        // anything reads mRecordPcmFilePath.
        recordFilePath = RecordManager.getRecordFilePath(recordId)

        //连接成功后把标志置true 通知前端可以调用接口
        UserInfoUtils.isRecordServiceConnect = true
        UserInfoUtils.setStartRecordTimeStep(System.currentTimeMillis())
        EventBusUtils.register(this)
    }

    private fun getNotification(): Notification {
        val notificationBuilder = Notification.Builder(this)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText("录音中...")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder?.setChannelId(applicationContext.packageName)
        }

        return notificationBuilder.build()
    }

    private fun getNotificationGuanBi(): Notification {
        val intent = Intent(this, MainActivity::class.java)
        // With request code 1 and FLAG_UPDATE_CURRENT, later calls reuse and update the same
        // PendingIntent.
        val pIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        // The later setDefaults(0) replaces DEFAULT_SOUND, so this notification makes no sound;
        // startAlarm plays it instead.
        val builder = Notification.Builder(this)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText("您已使用知了睡眠进行较长时间的睡眠监测，是否需要现在结束监测。")
            .setDefaults(Notification.DEFAULT_SOUND)
            .setContentIntent(pIntent)
            .setDefaults(0)
            .setPriority(Notification.PRIORITY_HIGH)
            .setAutoCancel(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder?.setChannelId(applicationContext.packageName)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LSLogI("悬挂式Notification，5.0后显示")
            builder.setCategory(Notification.CATEGORY_MESSAGE)
            builder.setVisibility(Notification.VISIBILITY_PUBLIC)
            // The full-screen intent opens MainActivity as a heads-up notification over other
            // apps.
            builder.setFullScreenIntent(pIntent, true)
            builder.setTicker("悬浮通知")
        }

        return builder.build()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        UserInfoUtils.isRecordServiceConnect = false
        RecordManager.stopRecord(recordId)
        stopForeground(notificationId)
        ntm.cancel(notificationId)
        // Old audio is removed only when the session reached 30 minutes; shorter sessions keep
        // earlier files.
        if (isAnalyseRecord()) {
            LogUtils.write("录音结束，开始删除之前的音频文件")
            job.launch {
                val file = File(mRecordPcmFilePath)
                // Lists the folder holding the PCM file and deletes every entry except the current
                // PCM file and the current recording file.
                file.parentFile?.listFiles { dir, _ -> dir != file }
                    ?.filter { !(it.absolutePath == mRecordPcmFilePath || it.absolutePath == recordFilePath) }
                    ?.forEach {
                        LogUtils.write("删除音频文件${it.absoluteFile}")
                        FileUtils.deleteFile(it)
                    }
            }
        } else {
            LogUtils.write("录音结束，没有达到要求不删除之前的音频文件")
        }
    }

    override fun onRecordStart() {
        EventBusUtils.post(RecordEvent())
        // Start time and the database row are created on the IO scope, so currentRecordId is 0
        // until this finishes; getUserInfo must be non-null or the !! throws.
        job.launch {
            recordStartTime = System.currentTimeMillis()
            currentRecordId = RecordDBManager.insertRecordInfo(
                RecordInfo(
                    1,
                    recordStartTime,
                    0,
                    UserInfoUtils.getUserInfo()!!.phone,
                    mRecordPcmFilePath
                )
            )
            LSLogI("insertRecordInfo id:$currentRecordId")
        }

    }

    override fun onRecordRunning(recordDuration: Long) {
        this.recordDuration = recordDuration
        val event = RecordEvent()
        // Type 2 carries duration, 3 carries dB, 5 carries the pause alarm; the plain RecordEvent
        // in onRecordStart uses the default type.
        event.type = 2
        event.duration = recordDuration
        EventBusUtils.post(event)
    }

    override fun onRecordDb(db: Double) {
        val dBEvent = RecordEvent()
        dBEvent.type = 3
        dBEvent.db = db
        EventBusUtils.post(dBEvent)
    }

    override fun onRecordStop() {
        // Long sessions process the final segment on the thread pool with isStop true; short ones
        // call only doPcmFileEnd on the calling thread.
        if (isAnalyseRecord()) {
            ThreadPool.runOtherTask {
                doPcmFile(true)
            }
        } else {
            doPcmFileEnd(true)
        }
    }

    override fun onRecordBuffer(buffer: ByteArray, totalSize: Long) {
        //录音没有停止并且每一定数量之后在存到数据库
        ThreadPool.runOtherTask {
            // Counts bytes since the last processed segment. The check runs before adding the new
            // buffer, and the counter restarts at that buffer's size once a segment has been processed.
            if (currentRecordLen >= totalSize) {
                // Example with totalSize 1000 and buffers of 400: the counter goes 400, 800, 1200;
                // the next buffer sees 1200 >= 1000, processes 1200 bytes, and restarts at 400.
                doPcmFile()
                currentRecordLen = buffer.size.toLong()
            } else {
                currentRecordLen += buffer.size
            }
        }
    }

    override fun onBreatheStop(isStop: Boolean) {
        //呼吸暂停回调
        if (isStop) {
            breatheStopNum++
            LSLogI("呼吸暂停次数：$breatheStopNum")
            // The first pause never alarms; later pauses alarm while the count is at most alarmax.
            // With alarmax 3, pauses 2 and 3 post events and pause 4 does not; a missing alarmax
            // of 0 posts none.
            if (breatheStopNum > 1) {
                if (breatheStopNum < UserInfoUtils.getConfig().optInt("alarmax", 0) + 1) {
                    val alarmEvent = RecordEvent()
                    alarmEvent.type = 5
                    alarmEvent.isBreatheStop = isStop
                    EventBusUtils.post(alarmEvent)
                } else {
                    LSLogI("震动次数到达上限了")
                }
            } else {
                LSLogI("第一次呼吸暂停，不震动提醒")
            }
        }
    }

    /**
     * Empty hook run after each segment and once at stop with isStop true.
     */
    protected open fun doPcmFileEnd(isStop: Boolean) {

    }

    protected open fun pcmSize(): Long {
        return mPcmFile.size()
    }

    //录音时长至少30分钟
    protected fun isAnalyseRecord(): Boolean {
        // 1800000 ms is 30 minutes.
        return recordDuration >= 1800000L
    }

    /**
     * Maps both times to byte offsets with getRecordFileIndex and reads the span between them; any
     * exception yields an empty array.
     */
    protected fun getRecordBytes(start: Long, end: Long, isPcm: Boolean = false): ByteArray {
        var result = kotlin.ByteArray(0)
        try {
            val randomAccess =
                RandomAccessFile(if (isPcm) mRecordPcmFilePath else recordFilePath, "r")
            val skip = RecordConstants.getRecordFileIndex(start)
            val pcmLen = RecordConstants.getRecordFileIndex(end) - skip
            randomAccess.seek(skip)
            result = ByteArray(pcmLen.toInt())
            randomAccess.read(result)
            randomAccess.close()
        } catch (e: Exception) {
            result = ByteArray(0)
        }
        return result
    }

    private fun dBCal() {
        sectend = this@RecordService.sectstart + RecordConstants.caleDuration(currentRecordLen)
        dBCal(sectstart, sectend, false)
    }

    private fun dBCal(start: Long, end: Long, isPcm: Boolean) {
        // Each call starts a new IO coroutine, so the caller goes on before the rows are stored;
        // start and end are passed in so moving sectstart does not affect this work.
        CoroutineScope(Dispatchers.IO).launch {
            val dBArray = LocalAnalyse.byte2dB(getRecordBytes(start, end, isPcm))
            flow {
                val list = mutableListOf<RecordData>()
                // One row per dB value, one second apart: with start 60000 the rows fall at
                // recordStartTime plus 61000, 62000 and onward.
                var startTime = recordStartTime + start
                dBArray.forEach {
                    list.add(
                        RecordData(
                            currentRecordId,
                            startTime + 1000,
                            it.toDouble().let { db ->
                                if (db.isInfinite() || db.isNaN()) Math.random() * 40 + Math.random() * 40
                                else db
                            },
                            ""
                        )
                    )
                    startTime += 1000

                }
                emit(list)
            }.collect {
                RecordDBManager.insertRecordData(it)
            }
        }
        this@RecordService.sectstart = sectend
    }

    //对当前录音片段去噪并计算分贝，录音结束时也会调用
    private fun doPcmFile(isStop: Boolean = false) {
        sectend = this@RecordService.sectstart + RecordConstants.caleDuration(currentRecordLen)
        // At stop, a tail under 30 s is skipped: 1,200,000 to 1,215,000 spans 15 s, so only
        // doPcmFileEnd(true) runs.
        if (isStop && sectend - this@RecordService.sectstart < 30 * 1000) {
            LSLogE("去躁音频不能小于30s")
            doPcmFileEnd(isStop)
            return
        }
        val pcmBytes = getRecordBytes(this@RecordService.sectstart, sectend)
        val time = System.currentTimeMillis()
        LSLogE("开始去噪...")
        // The raw segment is written into the PcmFile, and decibels are then computed from the
        // same time range read from the PCM file.
        mPcmFile.writeFrames(pcmBytes)
        LSLogE("去噪结束...${System.currentTimeMillis() - time}")
        dBCal(this@RecordService.sectstart, sectend, true)
        doPcmFileEnd(isStop)
        this@RecordService.sectstart = sectend
    }

    /**
     * 收到消息后响铃，并弹出是否结束监测的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        startAlarm(this)
        // Fixed tag and id 1111 make repeated events replace one notification rather than stack.
        ntm?.notify(channelId, 1111, getNotificationGuanBi())
    }

    private fun startAlarm(context: Context) {
        // Returns silently when the device has no default notification sound, or none it can play.
        val default = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) ?: return
        val rt = RingtoneManager.getRingtone(context, default) ?: return
        rt.play()
    }
}
