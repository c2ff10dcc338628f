/*
 * Turns a growing recording file into running snore and apnea statistics by feeding it chunk by
 * chunk to the LocalAnalyse algorithm. setRecordPath must be called first: it resets the counters,
 * sets a new id anchor and starts a fresh RecordLocalAnalyse that carries the previous day's
 * summary. Each analyse call reads from startIndex on a pool thread, merges the returned map into
 * localAnalyse through calSnore and calApnea, advances startIndex and notifies the listener.
 * startUploadTask later starts one upload per collected area. getRecordBytes and
 * getLastRecordBytes read byte ranges of the file.
 */
package com.garsatix.breathe.audio.data

import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.audio.data.RecordConstants.Companion.getRecordFileIndex
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import com.cynero.test.LocalAnalyse
import java.io.RandomAccessFile
import java.util.ArrayList

object RecordLocalAnalyseManager {

    //每次读取 30 分钟的录音数据
    val readFileLength by lazy {
        // Computed once on first use. Every readFile call allocates a buffer of this many bytes,
        // and startIndex advances by the same amount.
        getRecordFileIndex(1800000L)
    }

    /**
     * Called at the end of every analyse pass, including a pass that fails to read the file, after
     * isAnalysing has been cleared.
     */
    var onLocalAnalyseListener: OnLocalAnalyseListener? = null
    private val analyseUtils: LocalAnalyse by lazy {
        LocalAnalyse()
    }

    /**
     * Totals and areas accumulate across chunks until setRecordPath replaces this with a new
     * instance.
     */
    var localAnalyse = RecordLocalAnalyse()

    /**
     * Set on the pool thread while a chunk is read and analysed.
     */
    var isAnalysing = false

    //下次分析在录音文件中的字节位置
    internal var startIndex = 0L

    //分析的路径
    private var recordPath = ""

    fun setRecordPath(filePath: String) {
        recordPath = filePath
        // Reset runs before the new result is built, so the counters and areas of the previous
        // recording do not leak into this one.
        reset()

        //保存上次体检数据
        val analyse = RecordLocalAnalyse()
        // Any missing field in the stored day summary becomes 0 in the copy.
        UserInfoUtils.lastOneDayInfo?.also { info ->
            val analyseOlds = OldRecordLocalAnalyse()
            analyseOlds.starttime = info.starttime
            analyseOlds.synthesize = info.synthesize
            analyseOlds.snoreNum = info.snore?.total ?: 0
            analyseOlds.snoreMaxDb = info.snore?.maxdb?.toFloat() ?: 0F
            analyseOlds.apneaNum = info.apnea?.apneatimes ?: 0
            analyseOlds.apneaMax = info.apnea?.maxtime?.toLong() ?: 0L
            analyseOlds.intervenes = info.intervenes
            analyseOlds.lesionlevel = info.apnea?.lesionlevel ?: 0
            analyseOlds.disturb = info.snore?.disturb?.toInt() ?: 0
            analyse.old = analyseOlds
            LSLogE("保存上次的纪录:${analyse.old}")
        }

        // Later area ids count up from this time, and reset has already set the counter back to
        // zero.
        analyseIdStart = System.currentTimeMillis()
        localAnalyse = analyse
    }

    fun getRecordPath(): String {
        return recordPath
    }

    //分析的起始锚点,添加到analyseid中
    private var analyseIdStart = 0L
    private var analyseIdCount = 0L


    //从上次位置读取一段录音，交给本地算法分析
    fun analyse() {
        // Without a path no work is scheduled, and the listener is not called.
        if (recordPath.isEmpty()) {
            LSLogI("文件路径为空")
            LogUtils.write("本地分析---文件路径为空")
            return
        }
        ThreadPool.runOtherTask {
            LSLogI("本地分析即将开始--startIndex:${startIndex}")
            LogUtils.write("本地分析即将开始--startIndex:${startIndex}")
            isAnalysing = true
            // On a read failure, startIndex is left unchanged, so the next call retries the same
            // position.
            val byteArray = try {
                readFile()
            } catch (e: Exception) {
                LSLogE("本地分析读取文件失败:${e.message}")
                isAnalysing = false
                onLocalAnalyseListener?.onLocalAnalyse()
                return@runOtherTask
            }
            // No analysis runs while startIndex is 1800000 or below. The chunk still counts,
            // because startIndex advances after this branch.
            if (startIndex <= 1800000L) {
                LogUtils.write("开始30分钟不需要分析--startIndex:${startIndex}")
            } else {
                LSLogE("本地分析--startIndex:${startIndex} len:${byteArray.size}")
                // A null result adds nothing to the totals, but the chunk is still consumed.
                val massage = analyseUtils.analyse(byteArray)
                massage?.also { map ->
                    LogUtils.write("本次算法分析结果\n${map}")
                    // The duration for the chunk's start position is added to every relative area
                    // time in the chunk.
                    val currectDuration = RecordConstants.caleDuration(startIndex)
                    calSnore(map, currectDuration)
                    calApnea(map, currectDuration)
                }
                LogUtils.write("本地分析结果\n${GsonUtils.toJson(localAnalyse)}")
            }
            // This advances by the full buffer length, whatever read actually filled.
            startIndex += byteArray.size
            LSLogI("本地分析结束--下次startIndex:${startIndex}")
            isAnalysing = false
            onLocalAnalyseListener?.onLocalAnalyse()
        }
    }

    /**
     * Running state behind the averages and totals, cleared by reset.
     */
    private var snoreRecordTimes = 0
    private var sumSnoreValue = 0F
    private var sumSnoreTime = 0L
    private var apneaNum = 0       //呼吸暂停区间总个数
    private var isSnore = false
    private var breatheStopNum = 0
    private val configAlarMax by lazy {
        UserInfoUtils.getConfig().optInt("alarmax", 0)
    }

    private var minValue = -1001F

    /**
     * Apnea items are marked obvious = 1 and feed maxtime, sumtime and apneatimes. Restrain items
     * are marked obvious = 0 and only add areas. For example, with a chunk duration of 1800000 and
     * an item from 12 to 30, the area spans 1812000 to 1830000 and adds 18000 to sumtime.
     */
    private fun calApnea(map: Map<String, Any>, currectDuration: Long) {
        val changes = ArrayList<RecordLocalApnea.Area>()
        if (map["apnea"] != null) {
            val apnea = map["apnea"] as List<Map<String, Any>>
            apneaNum += apnea.size
            for (apneaItem in apnea) {
                val areaItem = RecordLocalApnea.Area()
                val start: Long = ((apneaItem["start"] as Int?) ?: 0) * 1000L
                val end: Long = ((apneaItem["end"] as Int?) ?: 0) * 1000L
                areaItem.starttime = start + currectDuration
                areaItem.endtime = end + currectDuration
                areaItem.analyseid = getAnalyseId(areaItem.starttime, areaItem.endtime)
                areaItem.obvious = 1
                changes.add(areaItem)

                val timeSpace = areaItem.endtime - areaItem.starttime
                localAnalyse.apnea.maxtime = maxOf(localAnalyse.apnea.maxtime, timeSpace)
                localAnalyse.apnea.sumtime += timeSpace
            }
            localAnalyse.apnea.apneatimes += apnea.size
        }

        if (map["restrain"] != null) {
            val restrain = map["restrain"] as List<Map<String, Any>>
            for (restrainItem in restrain) {
                val areaItem = RecordLocalApnea.Area()
                val start: Long = ((restrainItem["start"] as Int?) ?: 0) * 1000L
                val end: Long = ((restrainItem["end"] as Int?) ?: 0) * 1000L
                areaItem.starttime = start + currectDuration
                areaItem.endtime = end + currectDuration
                areaItem.analyseid = getAnalyseId(areaItem.starttime, areaItem.endtime)
                areaItem.obvious = 0
                changes.add(areaItem)
            }
        }

        localAnalyse.apnea.area.addAll(changes)
    }

    /**
     * Snore counts are scaled up once the total reaches 50. For example, a total of 40 plus 15
     * gives 55, which becomes 71 after × 1.3 truncates. A following chunk of 10 then adds 13, for
     * a total of 84.
     */
    private fun calSnore(map: Map<String, Any>, currectDuration: Long) {
        if (map["snoreNum"] != null) {
            val snoreNum = map["snoreNum"] as Int
            LogUtils.write("本次打鼾次数:$snoreNum")
            if (localAnalyse.snore.snoretimes >= 50) {
                LogUtils.write("打鼾次数已达到50，本次1.3倍后累加")
                localAnalyse.snore.snoretimes += (snoreNum * 1.3).toInt()
            } else {
                localAnalyse.snore.snoretimes += snoreNum
                if (localAnalyse.snore.snoretimes >= 50) {
                    LogUtils.write("打鼾次数首次达到50，扩大1.3倍")
                    localAnalyse.snore.snoretimes = (localAnalyse.snore.snoretimes * 1.3).toInt()
                }
            }
            LogUtils.write("累计打鼾次数:${localAnalyse.snore.snoretimes}")
        }
        if (map["avgSnore"] != null) {
            val avgSnore = map["avgSnore"] as Int
            LogUtils.write("本次平均分贝:$avgSnore")
            // Chunks with a zero average are left out. The average is a mean of chunk averages, so
            // 60 and 70 give 65.
            if (avgSnore > 0) {
                sumSnoreValue += avgSnore
                snoreRecordTimes++
                localAnalyse.snore.avgdb = sumSnoreValue / snoreRecordTimes
                LogUtils.write("总平均分贝数值:sumSnoreValue=$sumSnoreValue;snoreRecordTimes=$snoreRecordTimes;avgdb=${localAnalyse.snore.avgdb}")
            }
        }

        if (map["maxSnore"] != null) {
            val maxSnore = map["maxSnore"] as Int
            LogUtils.write("本次打鼾峰值最大值:$maxSnore")
            localAnalyse.snore.maxdb = maxOf(maxSnore.toFloat(), localAnalyse.snore.maxdb)
            LogUtils.write("累计打鼾峰值最大值:${localAnalyse.snore.maxdb}")
        }

        if (map["snore"] != null) {
            val snore = map["snore"] as List<Map<String, Any>>
            // New areas are appended straight to the live list in localAnalyse.
            val changes = localAnalyse.snore.area
            LSLogI("listSnore-->${snore}")
            for (snoreItem in snore) {
                val areaItem = RecordLocalSnore.Area()
                val start: Long = ((snoreItem["start"] as Int?) ?: 0) * 1000L
                val end: Long = ((snoreItem["end"] as Int?) ?: 0) * 1000L
                areaItem.starttime = start + currectDuration
                areaItem.endtime = end + currectDuration
                areaItem.analyseid = getAnalyseId(areaItem.starttime, areaItem.endtime)
                changes.add(areaItem)

                val timeSpace = areaItem.endtime - areaItem.starttime
                // The unrounded sum is kept privately so that the rounding below never compounds
                // across chunks.
                sumSnoreTime += timeSpace
                LogUtils.write("增加打鼾 ${timeSpace} ：${areaItem.starttime} - ${areaItem.endtime}，总时长：${localAnalyse.snore.snoretime}")

                val snoreMax: Int = ((snoreItem["maxSnore"] as Int?) ?: 0)
                areaItem.maxdb = maxOf(areaItem.maxdb, snoreMax.toFloat())

                val snoreAvg: Int = ((snoreItem["avgSnore"] as Int?) ?: 0)
                areaItem.avgdb = maxOf(areaItem.avgdb, snoreAvg.toFloat())
            }
            localAnalyse.snore.snoretime = sumSnoreTime
            // Any total above one minute rounds up to whole minutes, so 125000 gives 180000.
            // Exactly 60000 is left unchanged.
            if (localAnalyse.snore.snoretime > 60 * 1000L) {
                LogUtils.write("打鼾总时长超过60秒，进位到分")
                localAnalyse.snore.snoretime =
                    (localAnalyse.snore.snoretime + 59 * 1000) / (60 * 1000L) * (60 * 1000L)
            }
        }

        // Chunk counts for each decibel band are summed into the totals.
        if (map["dB50Num"] != null) {
            val dB50Num = map["dB50Num"] as Int
            localAnalyse.snore.dBRange50.nums += dB50Num
        }
        if (map["dB5070Num"] != null) {
            val dB5070Num = map["dB5070Num"] as Int
            localAnalyse.snore.dBRange50_70.nums += dB5070Num
        }
        if (map["dB70Num"] != null) {
            val dB70Num = map["dB70Num"] as Int
            localAnalyse.snore.dBRange70.nums += dB70Num
        }


    }


    private fun reset() {
        minValue = -1001F
        startIndex = 0
        sumSnoreValue = 0F
        sumSnoreTime = 0L
        apneaNum = 0
        isSnore = false
        breatheStopNum = 0
        snoreRecordTimes = 0
        analyseIdCount = 0
    }

    /**
     * Reads one buffer from startIndex. Each call opens and closes its own file handle.
     */
    private fun readFile(): ByteArray {
        val randomAccessFile = RandomAccessFile(recordPath, "r")
        randomAccessFile.seek(startIndex)
        val array = ByteArray(readFileLength.toInt())
        randomAccessFile.read(array)
        randomAccessFile.close()
        return array
    }


    /**
     * Both time arguments are ignored. With an anchor of 1000, three areas receive ids 1000, 1001
     * and 1002.
     */
    private fun getAnalyseId(startTime: Long, endTime: Long): Long {
        // Each area takes the next offset from the anchor, so no two areas share an id.
        return analyseIdStart + analyseIdCount++
    }

    /**
     * Both bounds go through the same getRecordFileIndex mapping, and the buffer length is the
     * difference between the two offsets.
     */
    fun getRecordBytes(
        sectstart: Long,
        sectend: Long,
        path: String = getRecordPath()
    ): ByteArray {
        //从path中获取sectstart到sectend的数据
        val randomAccessFile = RandomAccessFile(path, "r")
        val startIndex = getRecordFileIndex(sectstart)
        val len = (getRecordFileIndex(sectend) - startIndex)
        randomAccessFile.seek(startIndex)
        val array = ByteArray(len.toInt())
        randomAccessFile.read(array)
        randomAccessFile.close()
        return array
    }

    //上传本次分析出的呼吸暂停和打鼾区间的录音
    fun startUploadTask() {
        // Areas are not removed here, so each call starts tasks for every area gathered since
        // setRecordPath, including the restrain areas.
        if (localAnalyse.apnea.area.isNotEmpty()) {
            localAnalyse.apnea.area.forEach { item ->
                httpUpload(item.analyseid, item.starttime, item.endtime)
            }
        }

        if (localAnalyse.snore.area.isNotEmpty()) {
            localAnalyse.snore.area.forEach { item ->
                httpUpload(item.analyseid, item.starttime, item.endtime)
            }
        }
    }

    // 发起上传任务
    private fun httpUpload(analyseid: Long, start: Long, end: Long) {
        // Each area gets its own UploadPcmTask, keyed by the analyseid it received.
        UploadPcmTask(analyseid, start, end).start()
    }


    private fun getLastRecordBytes(recordPath: String = getRecordPath()): ByteArray {
        // 获取最后 60 秒的数据
        val randomAccessFile = RandomAccessFile(recordPath, "r")
        val len = randomAccessFile.length()
        val readLen = getRecordFileIndex(60000L)
        val endIndex = len
        // For a file shorter than readLen, the read starts at 0, but the array stays readLen long,
        // so any bytes past the file end stay zero.
        var startIndex = len - readLen
        if (startIndex <= 0) {
            startIndex = 0
        }
        randomAccessFile.seek(startIndex)
        val array = ByteArray(readLen.toInt())
        randomAccessFile.read(array)
        randomAccessFile.close()
        LogUtils.write("获取最后一分钟数据->startIndex:${startIndex} endIndex:${endIndex} len:${readLen}")
        return array
    }

    fun analyseIsApnea() {

    }


}
