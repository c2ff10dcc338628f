/*
 * Runs a recording service that analyses its PCM audio on the device while it is written and, once
 * recording stops, scores the night and uploads the result. onCreate gives the PCM path to
 * RecordLocalAnalyseManager and registers the service as its listener. Each non-final doPcmFileEnd
 * call feeds chunk analysis, and the final call sets mIsStop so that onLocalAnalyse can finish the
 * session. onLocalAnalyse fills the manager's shared localAnalyse object with times, intervention,
 * indices and the overall score, then saves or deletes the last RecordInfo, and saved records go
 * on to localAnalyEnd for upload.
 */
package com.garsatix.breathe.audio

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.gson.JsonParser
import com.midevan.common.utils.EventBusUtils
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.alarm.AlarmManager
import com.garsatix.breathe.audio.data.LocalAnalyseTb
import com.garsatix.breathe.audio.data.OnLocalAnalyseListener
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.audio.data.RecordEvent
import com.garsatix.breathe.audio.data.RecordInfo
import com.garsatix.breathe.audio.data.RecordLocalApnea
import com.garsatix.breathe.audio.data.RecordLocalAnalyseManager
import com.garsatix.breathe.audio.data.RecordLocalSnore
import com.garsatix.breathe.audio.listener.OnRecordListener
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.main.HealthScope
import com.garsatix.breathe.utils.FileUtils
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.cynero.test.Denoiser
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 *启动本地分析的录音
 */
class RecordLocalService : RecordService(), OnRecordListener, OnLocalAnalyseListener {

    companion object {
        /**
         * Starts the service with an explicit intent for this class, so repeated calls reach the
         * same running instance.
         */
        fun start(context: Context) {
            context.startService(Intent(context, RecordLocalService::class.java))
        }

        /**
         * Stops the service through the same explicit intent used by start.
         */
        fun stop(context: Context) {
            context.stopService(Intent(context, RecordLocalService::class.java))
        }
    }

    /**
     * Number of whole readFileLength-sized chunks already handed to analyse; it lets doPcmFileEnd
     * run analyse once per new chunk rather than once per call.
     */
    private var count = 0L
    /**
     * Set only by the final doPcmFileEnd call; until then onLocalAnalyse does nothing, even when
     * it is called as the listener.
     */
    private var mIsStop = false;
    /**
     * IO scope that onLocalAnalyse uses to read and write the record database away from the main
     * thread.
     */
    private val job = CoroutineScope(Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        // The manager must know the PCM path and have this listener before recording produces
        // data, so both are set right after super.onCreate.
        RecordLocalAnalyseManager.setRecordPath(mRecordPcmFilePath)
        RecordLocalAnalyseManager.onLocalAnalyseListener = this
    }

    override fun onRecordStop() {
        // Posts a RecordEvent of type 1 before the base class handles the stop.
        val t = RecordEvent()
        t.type = 1
        EventBusUtils.post(t)
        super.onRecordStop()
    }

    override fun doPcmFileEnd(isStop: Boolean) {
        super.doPcmFileEnd(isStop)
        // On the final call the session is finished only if no chunk analysis is still running;
        // otherwise mIsStop stays set so that a later onLocalAnalyse call can do it.
        if (isStop) {
            mIsStop = true
            if (!RecordLocalAnalyseManager.isAnalysing) {
                onLocalAnalyse()
            }
        } else {
            if (AlarmManager.isSetAlarm()) {
                val alarm = AlarmManager.getAlarmData()
                val hour = alarm.hourOfDay
                val minute = alarm.minute
                val time = alarm.time
                val calendar = Calendar.getInstance()
                val currHour = calendar.get(Calendar.HOUR_OF_DAY)
                val currMinute = calendar.get(Calendar.MINUTE)
                // Compares minutes since midnight, with a 20 minute margin. Example: alarm 7:00
                // gives 420 + 20 = 440, and at 7:21 (441) analysis stops for this call.
                if (AlarmManager.isToday(time) && currHour * 60 + currMinute > hour * 60 + minute + 20) {
                    LogUtils.write("闹钟过了，不分析了。闹钟时间：$hour:$minute 当前时间:$currHour:$currMinute")
                    return
                }
            }
            // Integer division counts whole chunks. Example: with readFileLength 1000 and pcmSize
            // 2500, c is 2, and a later call at 2900 is still 2, so analyse is not run again.
            val c = pcmSize() / RecordLocalAnalyseManager.readFileLength
            if (c != count) {
                count = c
                RecordLocalAnalyseManager.analyse()
            }
            // Runs on every non-final call, even when no new chunk arrived.
            RecordLocalAnalyseManager.analyseIsApnea()
        }
    }

    override fun onLocalAnalyse() {
        if (mIsStop) {
            job.launch {
                // The flow's map step finishes the record and the analysis, and collect then
                // stores or deletes it, so nothing reaches the database until all scores are set.
                RecordDBManager.getLastRecordInfo().map {
                    var data: RecordInfo? = null
                    if (it != null) {
                        it.apply {
                            // End time is taken at the moment of analysis, and duration below is
                            // endTime minus the record's startTime.
                            endTime = System.currentTimeMillis()
                            type = 2
                            isLocalAnalyse = true
                            RecordLocalAnalyseManager.localAnalyse.apply {
                                endtime = it.endTime
                                starttime = it.startTime
                                val duration = it.endTime - it.startTime
                                this.duration = duration
                                if (UserInfoUtils.isCheckIntervention) {//获取干涉
                                    val intervention = UserInfoUtils.getIntervention()
                                    if (intervention != null) {
                                        // The stored intervention is JSON whose "type" field
                                        // becomes intervene and whose "msg" field becomes
                                        // intervenes.
                                        val jsonObject = JsonParser().parse(intervention).asJsonObject
                                        this.intervene = jsonObject.get("type").asInt
                                        this.intervenes = jsonObject.get("msg").asString
                                    }
                                }
                            }
                            // Indices are computed only when a health index configuration is
                            // present; otherwise disturb and lesionlevel keep whatever values the
                            // manager already holds.
                            val healthValue = UserInfoUtils.healthIndex
                            if (healthValue != null) {
                                LogUtils.write("healthindex内容：${UserInfoUtils.healthIndex}")
                                RecordLocalAnalyseManager.localAnalyse.snore.run {
                                    val maxdb = maxdb
                                    val avgdb = avgdb
                                    // Snore time as a percentage of duration. Example: snoretime
                                    // 1800000 over duration 7200000 gives 25.
                                    val snoreRate = snoretime * 1.0f / RecordLocalAnalyseManager.localAnalyse.duration * 100
                                    var av45 = 0
                                    // Counts snore areas whose average dB is at least 40.
                                    area.forEach {
                                        if (it.avgdb >= 40) av45++
                                    }
                                    val s45Val = if (area.isNotEmpty()) {
                                        // Integer percentage of such areas. Example: 3 of 8 areas
                                        // gives 300 / 8 = 37.
                                        av45 * 100 / area.size
                                    } else 0
                                    RecordLocalAnalyseManager.localAnalyse.snore.apply {
                                        bigAvgdBPer = s45Val
                                    }
                                    val apnea = RecordLocalAnalyseManager.localAnalyse.apnea
                                    val maxTime = apnea.maxtime / 1000
                                    // Breath-stop count per hour of recording. Example: 12 events
                                    // over 14400000 ms (4 hours) gives 3.0.
                                    apnea.ahi = apnea.apneatimes / (RecordLocalAnalyseManager.localAnalyse.duration / (3600 * 1000f))
                                    val ahi = apnea.ahi
                                    var disturb = 0//扰眠指数
                                    // Each disturb entry's calctype picks which measured value is
                                    // tested, and every matching scope adds its indexValue to the
                                    // sum.
                                    healthValue.disturb.forEach {
                                        it.scope.forEach { data ->
                                            disturb += when (it.calctype) {
                                                0 -> getHeathValue(data, maxdb.toFloat(), "最高分贝等级")
                                                1 -> getHeathValue(data, avgdb.toFloat(), "平均分贝")
                                                2 -> getHeathValue(data, snoreRate, "鼾睡占比")
                                                3 -> getHeathValue(data, ahi, "AHI指数")
                                                4 -> getHeathValue(data, maxTime.toFloat(), "最长暂停时间")
                                                5 -> getHeathValue(data, s45Val.toFloat(), "平均高分贝占比")
                                                else -> 0
                                            }
                                        }
                                    }
                                    LogUtils.write("扰眠指数:$disturb")
                                    RecordLocalAnalyseManager.localAnalyse.snore.disturb = disturb.toFloat()
                                    var health = 0//健康指数
                                    // Same scoring as the disturb loop, but over the harm entries,
                                    // and the sum is stored as apnea.lesionlevel.
                                    healthValue.harm.forEach {
                                        it.scope.forEach { data ->
                                            health += when (it.calctype) {
                                                0 -> getHeathValue(data, maxdb.toFloat(), "最高分贝等级")
                                                1 -> getHeathValue(data, avgdb.toFloat(), "平均分贝")
                                                2 -> getHeathValue(data, snoreRate, "鼾睡占比")
                                                3 -> getHeathValue(data, ahi, "AHI指数")
                                                4 -> getHeathValue(data, maxTime.toFloat(), "最长暂停时间")
                                                5 -> getHeathValue(data, s45Val.toFloat(), "平均高分贝占比")
                                                else -> 0
                                            }
                                        }
                                    }
                                    LogUtils.write("健康指数:$health")
                                    RecordLocalAnalyseManager.localAnalyse.apnea.lesionlevel = health
                                }
                            }
                            val stopBang = UserInfoUtils.stopBang
                            val starbang = stopBang?.stopbang
                            // Uses the server's stopbang score only when it exists and is
                            // positive; in every other case the score is 1.
                            val starbangScore = if (UserInfoUtils.hasStopBang && stopBang != null && starbang != null) {//接口返回分值
                                if (starbang > 0) starbang else 1
                            } else {
                                1
                            }
                            RecordLocalAnalyseManager.localAnalyse.stopbang = starbangScore
                            // Weighted score with integer division. Example: disturb 2,
                            // lesionlevel 1 and stopbang 3 give (80 + 35 + 75) / 10 = 19, so
                            // synthesize is 81.
                            RecordLocalAnalyseManager.localAnalyse.synthesize =
                                100 - (RecordLocalAnalyseManager.localAnalyse.snore.disturb.toInt() * 40 + RecordLocalAnalyseManager.localAnalyse.apnea.lesionlevel * 35 + starbangScore * 25) / 10
                            // The whole localAnalyse object is serialised into the record's
                            // localAnalyse field.
                            val analyse = GsonUtils.toJson(RecordLocalAnalyseManager.localAnalyse)
                            localAnalyse = analyse
                            LogUtils.write("最终分析结果:${localAnalyse}")
                            // When isAnalyseRecord is false, both the recorded file and the PCM
                            // file are removed before the record itself is deleted in collect.
                            if (!isAnalyseRecord()) {
                                FileUtils.deleteFile(File(recordFilePath))
                                FileUtils.deleteFile(File(mRecordPcmFilePath))
                            }
                        }
                        data = it
                    }
                    data
                }.collect {
                    // A null means no last record existed, so nothing is saved or deleted, but the
                    // event and alarm stop below still run.
                    if (it != null) {
                        if (isAnalyseRecord()) {
                            RecordDBManager.updateRecordInfo(it)
                            localAnalyEnd()
                        } else {
                            LogUtils.write("录音时间不足30分钟，不做分析")
                            RecordDBManager.deleteRecordInfo(it)
                        }
                    }
                    // Posted after each finished analysis, whether the record was kept, deleted or
                    // absent.
                    val t = RecordEvent()
                    t.type = 7
                    EventBusUtils.post(t)
                    if (AlarmManager.isAlarmServiceConn) AlarmManager.stop(this@RecordLocalService)
                }
            }
        }
    }

    /**
     * Sends the finished analysis to the server, then starts the clip upload.
     */
    private fun localAnalyEnd() {
        LogUtils.write("本地分析完成------------")
        LogUtils.write("开始上传本地分析结果------------")
        // Holds a copy of the request parameters so that the error handler can store exactly what
        // was sent.
        val requestMap = mutableMapOf<String, String>()
        // Builds and issues the request on its own IO scope, and the success and error handlers
        // report the outcome.
        LSHttp.request {
            this.scope = CoroutineScope(Dispatchers.IO)
            this.params {
                put("fun", "localrecord")
                put("ostype", "0")
                put("healthVersion", "1")
                put("sessionid", UserInfoUtils.getSessionId().toString())
                val analyse = RecordLocalAnalyseManager.localAnalyse
                put("starttime", analyse.starttime.toString())
                put("endtime", analyse.endtime.toString())
                put("duration", analyse.duration.toString())
                put("stopbang", analyse.stopbang.toString())
                put("apnea", GsonUtils.toJson(analyse.apnea))
                put("snore", GsonUtils.toJson(analyse.snore))
                // Intervention fields are sent only under the same flag that filled them in
                // onLocalAnalyse.
                if (UserInfoUtils.isCheckIntervention) {
                    put("intervene", analyse.intervene.toString())
                    put("intervenes", analyse.intervenes)
                }
                // analysetype is 1 when Denoiser.isSlowDenoiser is set, otherwise 0.
                put("analysetype", (if (Denoiser.isSlowDenoiser) 1 else 0).toString())
                put("health", analyse.synthesize.toString())
            }
            LogUtils.write("参数$params")
            if (params != null) {
                requestMap.putAll(params!!)
            }
            this.onSuccess {
                LSLogI("终止成功")
                LogUtils.write("上传本地分析结果完成------------")
            }
            this.onError {
                LSLogE("终止失败")
                LogUtils.write("上传本地分析结果失败------------$it")
                // On failure the parameters are saved as a LocalAnalyseTb row with the flag false.
                CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                    RecordDBManager.insertAnalyse(LocalAnalyseTb(GsonUtils.toJson(requestMap), false))
                }
            }
        }
        // The clips of the night's snore and breathing-stop areas follow the result.
        RecordLocalAnalyseManager.startUploadTask()
    }

    /**
     * Returns the scope's indexValue when value lies inside the bounds described by minComp and
     * maxComp, otherwise 0. An empty operator means that side has no bound. Example: ">=" 60 and
     * "<" 70 with value 65 returns indexValue, while 70 returns 0.
     */
    private fun getHeathValue(data: HealthScope, value: Float, conStr: String): Int {
        val minComp = if (TextUtils.isEmpty(data.minComp)) 0 else getCompType(data.minComp)
        val maxComp = if (TextUtils.isEmpty(data.maxComp)) 0 else getCompType(data.maxComp)
        var level = 0
        // Only the eight listed operator pairs can match. Any other pair, such as a "<" lower
        // bound or two empty operators, always scores 0.
        if (minComp == 1 && maxComp == 0) {
            if (value >= data.minValue) {
                level = data.indexValue!!
                LogUtils.write("$value >= ${data.minValue} level: $level $conStr")
            }
        } else if (minComp == 1 && maxComp == 3) {
            if (value >= data.minValue && value <= data.maxValue) {
                level = data.indexValue!!
                LogUtils.write("$value >= ${data.minValue} && $value <= ${data.maxValue} level: $level $conStr")
            }
        } else if (minComp == 1 && maxComp == 4) {
            if (value >= data.minValue && value < data.maxValue) {
                level = data.indexValue!!
                LogUtils.write("$value >= ${data.minValue} && $value < ${data.maxValue} level: $level $conStr")
            }
        } else if (minComp == 2 && maxComp == 0) {
            if (value > data.minValue) {
                level = data.indexValue!!
                LogUtils.write("$value > ${data.minValue} level: $level")
            }
        } else if (minComp == 2 && maxComp == 3) {
            if (value > data.minValue && value <= data.maxValue) {
                level = data.indexValue!!
                LogUtils.write("$value > ${data.minValue} && $value <= ${data.maxValue} level: $level $conStr")
            }
        } else if (minComp == 2 && maxComp == 4) {
            if (value > data.minValue && value < data.maxValue) {
                level = data.indexValue!!
                LogUtils.write("$value > ${data.minValue} && $value < ${data.maxValue} level: $level $conStr")
            }
        } else if (maxComp == 3 && minComp == 0) {
            if (value <= data.maxValue) {
                level = data.indexValue!!
                LogUtils.write("$value <= ${data.maxValue} level: $level $conStr")
            }
        } else if (maxComp == 4 && minComp == 0) {
            if (value < data.maxValue) {
                level = data.indexValue!!
                LogUtils.write("$value < ${data.maxValue} level: $level $conStr")
            }
        }
        return level
    }

    /**
     * Maps a comparison operator string to the code used by getHeathValue, and any other text
     * gives 0, which is read as no bound.
     */
    private fun getCompType(comp: String): Int {
        return when (comp) {
            ">=" -> 1//大于等于
            ">" -> 2//大于
            "<=" -> 3//小于等于
            "<" -> 4//小于
            else -> 0
        }
    }

    /**
     * Joins neighbouring snore areas when the next one starts no more than 1000 after the current
     * one ends. It assumes the list is in start order. Example: [0-5000], [5800-9000] and
     * [12000-13000] become [0-9000] and [12000-13000].
     */
    private fun mergeSnore() {
        val snore = RecordLocalAnalyseManager.localAnalyse.snore
        if (snore.area.size < 2) return
        val area = mutableListOf<RecordLocalSnore.Area>()
        var data: RecordLocalSnore.Area? = null
        snore.area.forEachIndexed { index, it ->
            if (index == 0) {
                data = it
                return@forEachIndexed
            }
            if (it.starttime <= data!!.endtime + 1000) {
                // Extends the first area of the run in place, so the original Area objects are
                // changed, not copied.
                data!!.endtime = it.endtime
            } else {
                area.add(data!!)
                data = it
            }
        }
        // Adds the last open run, which the loop never adds itself.
        area.add(data!!)
        snore.area = area
        if (snore.area.size > 1) {
            snore.area.sortBy {
                it.starttime
            }
        }
    }

    /**
     * Works like mergeSnore, but two breath-stop areas are joined only when their obvious values
     * are also equal, so runs of different kinds stay apart.
     */
    private fun mergeApnea() {
        val apnea = RecordLocalAnalyseManager.localAnalyse.apnea
        if (apnea.area.size > 1) {
            val area = mutableListOf<RecordLocalApnea.Area>()
            var data: RecordLocalApnea.Area? = null
            apnea.area.forEachIndexed { index, it ->
                if (index == 0) {
                    data = it
                    return@forEachIndexed
                }
                if (it.starttime <= data!!.endtime + 1000 && it.obvious == data!!.obvious) {
                    data!!.endtime = it.endtime
                } else {
                    area.add(data!!)
                    data = it
                }
            }
            // Adds the final open run, so the result always has at least one area when the input
            // had more than one.
            area.add(data!!)
            apnea.area = area
            if (apnea.area.size > 1) {
                apnea.area.sortBy {
                    it.starttime
                }
            }
        }
    }
}
