package com.cynero.test

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Random
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

// Kept out of src/test/java until LocalAnalyse and PcmFile compile: they need utils/UtilsKt (and LSApp), which
// are excluded while UtilsKt uses UseTipDialog (a screen class); then this file moves there.
/**
 * A night the way the app handles it: raw 8 kHz 16-bit PCM is denoised minute by minute into the
 * "-d" file (PcmFile), and the local analysis reads that file back.
 */
@RunWith(RobolectricTestRunner::class)
class LocalAnalyseTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val rate = LocalAnalyse.SAMPLES_PER_SEC

    /**
     * 180 s of a faint hiss (about -70 dBFS, loud enough to hide a silence from the analysis
     * unless it is denoised) with a one-second snore, centred on the second, every 5 s from 5 s to
     * 55 s and from 90 s to 175 s: no breath from 55.5 s to 89.5 s.
     */
    private fun night(): ByteArray {
        val random = Random(1)
        val x = DoubleArray(180 * rate) { random.nextGaussian() * 3e-4 }
        for (t in (5..55 step 5) + (90..175 step 5)) {
            for (i in -rate / 2 until rate / 2) {
                val n = t * rate + i
                val envelope = 0.5 + 0.5 * cos(PI * i / (rate / 2))
                x[n] += 0.2 * envelope * (1..6).sumOf { h -> sin(2 * PI * 110 * h * n / rate) / h }
            }
        }
        val bytes = ByteArray(x.size * 2)
        x.forEachIndexed { i, v ->
            val s = (v * 32767).toInt()
            bytes[2 * i] = s.toByte()
            bytes[2 * i + 1] = (s shr 8).toByte()
        }
        return bytes
    }

    @Test
    fun analyse_findsTheSnoringAndTheSilenceBetween() {
        val raw = night()
        val denoised = tmp.newFile("record.pcm-d")
        val pcmFile = PcmFile.newPcmFile(denoised, 1, LocalAnalyse.BITS_PER_SAMPLE)
        val minute = rate * 2 * 60
        for (start in raw.indices step minute) {
            pcmFile.writeFrames(raw.copyOfRange(start, minOf(raw.size, start + minute)))
        }
        pcmFile.close()

        val result = LocalAnalyse().analyse(denoised.readBytes())!!

        @Suppress("UNCHECKED_CAST")
        val apnea = result["apnea"] as List<Map<String, Int>>
        assertEquals(1, apnea.size)
        assertEquals(55.5, apnea[0]["start"]!!.toDouble(), 1.0)
        assertEquals(89.5, apnea[0]["end"]!!.toDouble(), 1.0)
        @Suppress("UNCHECKED_CAST")
        val snore = result["snore"] as List<Map<String, Int>>
        assertTrue(snore.toString(), snore.any { it["start"]!! <= 5 })
        assertTrue(snore.toString(), snore.any { it["start"]!! in 56..90 })
        assertEquals(71, result["maxSnore"])
    }
}
