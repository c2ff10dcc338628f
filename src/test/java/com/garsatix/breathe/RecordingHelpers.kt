package com.garsatix.breathe

import android.Manifest
import android.app.Service
import android.content.Intent
import android.media.AudioRecord
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.recording.ui.RecordingFragment
import com.garsatix.breathe.alarm.AlarmManager
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import com.midevan.common.widget.FragmentPageView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLog
import java.util.Random
import java.util.concurrent.CountDownLatch
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * The microphone: made 8 kHz 16-bit mono PCM, read by AudioRecord as fast as the app asks, up to
 * the seconds the test has let through; then reads wait for more until the recorder is released.
 * Every 5 s there is a one-second snore (centred at 2.5 s) over a hiss of the given level; in the
 * quiet stretches (seconds, from a multiple of 5 to one before a multiple of 5) only the hiss.
 */
class Mic(private val quiet: List<IntRange> = listOf(), hiss: Double = 3e-4) : ShadowAudioRecord.AudioRecordSource {
    private val snore = block(hiss, true)
    private val hissOnly = block(hiss, false)
    @Volatile private var allowed = 0L
    @Volatile private var fed = 0L
    @Volatile private var record: AudioRecord? = null

    init {
        ShadowAudioRecord.setSourceProvider { record = it; this }
    }

    /** Lets that many more seconds of sound through. */
    fun play(seconds: Int) {
        allowed += seconds * BYTES_PER_SECOND
    }

    /** Whether the recorder has read all that was let through. */
    fun heard(): Boolean = fed >= allowed

    override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
        while (fed >= allowed) {
            if (record?.state == AudioRecord.STATE_UNINITIALIZED) return AudioRecord.ERROR_INVALID_OPERATION
            Thread.sleep(1)
        }
        val n = minOf(sizeInBytes.toLong(), allowed - fed).toInt()
        var done = 0
        while (done < n) {
            val at = fed + done
            val second = (at / BYTES_PER_SECOND).toInt()
            val block = if (quiet.any { second in it }) hissOnly else snore
            val len = minOf(n - done, (BYTES_PER_SECOND - at % BYTES_PER_SECOND).toInt())
            System.arraycopy(block, (at % block.size).toInt(), audioData, offsetInBytes + done, len)
            done += len
        }
        fed += n
        return n
    }

    companion object {
        const val BYTES_PER_SECOND = 16000L
        private const val RATE = 8000

        private fun block(hiss: Double, snore: Boolean): ByteArray {
            val random = Random(5)
            val bytes = ByteArray(5 * RATE * 2)
            for (n in 0 until 5 * RATE) {
                var x = random.nextGaussian() * hiss
                val i = n - 5 * RATE / 2
                if (snore && i in -RATE / 2 until RATE / 2) {
                    val envelope = 0.5 + 0.5 * cos(PI * i / (RATE / 2))
                    x += 0.2 * envelope * (1..6).sumOf { h -> sin(2 * PI * 110 * h * n / RATE) / h }
                }
                val s = (x * 32767).toInt()
                bytes[2 * n] = s.toByte()
                bytes[2 * n + 1] = (s shr 8).toByte()
            }
            return bytes
        }
    }
}

/**
 * What the system does with the app's services: it creates those the app starts and destroys
 * those it stops.
 */
class Services {
    private val running = mutableMapOf<String, ServiceController<out Service>>()

    fun sync() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val started = app.nextStartedService ?: break
            val name = started.component!!.className
            @Suppress("UNCHECKED_CAST")
            if (name !in running) running[name] = Robolectric.buildService(Class.forName(name) as Class<Service>, started).create().startCommand(0, 1)
        }
        while (true) {
            val stopped: Intent = app.nextStoppedService ?: break
            running.remove(stopped.component!!.className)?.destroy()
        }
    }

    operator fun get(cls: Class<out Service>): Service? = running[cls.name]?.get()

    val names get() = running.keys.map { it.substringAfterLast('.') }.toSet()
}

/**
 * A night on the Recording tab of the signed-in user, with the microphone and the services. As on a
 * phone, each minute heard is processed before the next one: hear() waits for the app's
 * background thread.
 */
class Night(quiet: List<IntRange> = listOf(), hiss: Double = 3e-4) {
    val mic = Mic(quiet, hiss)
    val services = Services()
    val main: MainActivity = open(MainActivity::class.java)
    val tab get() = main.findViewById<FragmentPageView>(R.id.pageView).currentFragment as RecordingFragment

    fun <T : View> view(id: Int): T = main.findViewById(id)
    fun text(id: Int) = view<TextView>(id).text.toString()

    /** Taps the start/stop button. */
    fun tap() {
        main.click(R.id.btnRecording)
        idle()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        services.sync()
    }

    fun hear(seconds: Int) {
        mic.play(seconds)
        waitUntil(60_000) { services.sync(); mic.heard() }
        backgroundDone()
    }

    /** Waits until the recording has ended and the tab shows "开始睡眠" again. */
    fun ended() = waitUntil(60_000) { services.sync(); services.names.isEmpty() && text(R.id.btnRecording) == "开始睡眠" }

    companion object {
        fun allowMicrophone() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}

/**
 * The options of the Recording tab as a new user finds them: SPUtils holds on to the preferences
 * of the run's first test, so what an earlier test chose would carry over.
 */
fun newUserOptions(hasStopBang: Boolean = true, tipShown: Boolean = true) {
    UserInfoUtils.hasStopBang = hasStopBang
    UserInfoUtils.stopBang = null
    SPUtils.put("record_tip_show", tipShown)
    SPUtils.put("vibrates", false)
    UserInfoUtils.setIntervention(0, "")
    UserInfoUtils.isCheckIntervention = false
    AlarmManager.setAlarm(false)
}

/**
 * Waits, running the main looper, until the app's background thread (ThreadPool) has done what
 * was queued on it, twice over, so that work queued meanwhile is done too.
 */
fun backgroundDone() = repeat(2) {
    val done = CountDownLatch(1)
    ThreadPool.runOtherTask { done.countDown() }
    waitUntil(60_000) { done.count == 0L }
}

/** Whether the app has logged a line that contains text. */
fun logged(text: String) = ShadowLog.getLogs().any { it.msg.contains(text) }

/** The dialog showing that has a view with that id, or null. */
fun dialogWith(id: Int): android.app.Dialog? =
    org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
