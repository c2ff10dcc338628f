package com.garsatix.breathe

import com.garsatix.breathe.audio.data.OldRecordLocalAnalyse
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.audio.data.RecordData
import com.garsatix.breathe.audio.data.RecordInfo
import com.garsatix.breathe.audio.data.RecordLocalAnalyse
import com.garsatix.breathe.audio.data.RecordLocalApnea
import com.garsatix.breathe.audio.data.RecordLocalSnore
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.UserInfoUtils
import com.midevan.common.utils.GsonUtils
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import java.util.Calendar

/** 23:00 of the day days before today. */
fun nightStart(daysAgo: Int = 1): Long = Calendar.getInstance().run {
    add(Calendar.DAY_OF_MONTH, -daysAgo)
    set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    timeInMillis
}

/**
 * A 2 h night as the local analysis finishes it: one breathing stop 3000..3020 s, a restrained one 5000..5010 s, snoring at
 * 600..660 s (48 dB) and 4000..4060 s (72 dB); offsets in ms from the start.
 */
fun analysedNight(start: Long, score: Int = 72, old: OldRecordLocalAnalyse? = null) = RecordLocalAnalyse().apply {
    starttime = start; endtime = start + 7_200_000; duration = 7_200_000
    apnea.apply {
        apneatimes = 1; maxtime = 20_000; sumtime = 20_000; lesionlevel = 3; ahi = 0.5f
        area.add(RecordLocalApnea.Area().apply { starttime = 3_000_000; endtime = 3_020_000; analyseid = start + 6_020_000; obvious = 1 })
        area.add(RecordLocalApnea.Area().apply { starttime = 5_000_000; endtime = 5_010_000; analyseid = start + 10_010_000 })
    }
    snore.apply {
        snoretimes = 2; snoretime = 120_000; avgdb = 60f; maxdb = 72f; disturb = 4f
        dBRange50.nums = 1; dBRange70.nums = 1
        area.add(RecordLocalSnore.Area().apply { starttime = 600_000; endtime = 660_000; avgdb = 45f; maxdb = 48f; analyseid = start + 1_260_000 })
        area.add(RecordLocalSnore.Area().apply { starttime = 4_000_000; endtime = 4_060_000; avgdb = 65f; maxdb = 72f; analyseid = start + 8_060_000 })
    }
    synthesize = score
    this.old = old
}

/**
 * Stores the night as RecordService and RecordLocalService leave it for the signed-in user: the
 * record (type 2, analysed on the phone unless remote) and one dB row a second (40 dB, 60 during snoring).
 */
fun storeNight(analyse: RecordLocalAnalyse, path: String = "/night.pcm-d", local: Boolean = true): Long = runBlocking {
    val start = analyse.starttime
    val info = RecordInfo(2, start, analyse.endtime, UserInfoUtils.getUserInfo()!!.phone, path, local,
        if (local) GsonUtils.toJson(analyse) else "")
    val id = RecordDBManager.insertRecordInfo(info)
    RecordDBManager.insertRecordData((1..(analyse.duration / 1000)).map { s ->
        val snoring = analyse.snore.area.any { s * 1000 in it.starttime..it.endtime }
        RecordData(id, start + s * 1000, if (snoring) 60.0 else 40.0, "")
    })
    id
}

/** Hands the night to the replacement as RecordLocalService uploads it (localrecord). */
fun uploadNight(analyse: RecordLocalAnalyse, intervene: Pair<Int, String>? = null) {
    val fields = mutableListOf(
        "fun" to "localrecord", "sessionid" to UserInfoUtils.getSessionId()!!, "ostype" to "0",
        "starttime" to "${analyse.starttime}", "endtime" to "${analyse.endtime}", "duration" to "${analyse.duration}",
        "stopbang" to "${analyse.stopbang}", "apnea" to GsonUtils.toJson(analyse.apnea),
        "snore" to GsonUtils.toJson(analyse.snore), "health" to "${analyse.synthesize}", "analysetype" to "0"
    )
    intervene?.let { fields += listOf("intervene" to "${it.first}", "intervenes" to it.second) }
    check(Server.post(*fields.toTypedArray())["code"].asInt == 0)
}

/** Waits until the app's server calls in flight are answered, so their answers land in the order they were asked. */
fun answered() = waitUntil { (LSHttp.retrofit.callFactory() as OkHttpClient).dispatcher().runningCallsCount() == 0 }
