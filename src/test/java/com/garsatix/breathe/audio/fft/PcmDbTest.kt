package com.garsatix.breathe.audio.fft

import org.junit.Assert.assertEquals
import org.junit.Test

/** The dB figure the recording task stores each second, from 16-bit little-endian PCM. */
class PcmDbTest {

    private fun pcm16(vararg samples: Int) = ByteArray(samples.size * 2).also {
        samples.forEachIndexed { i, s ->
            it[2 * i] = (s and 0xff).toByte()
            it[2 * i + 1] = (s shr 8).toByte()
        }
    }

    @Test
    fun realPcm2dB_givesTheNormalisedLevelOfASecond() {
        // samples of +-8192 are +-0.25 full scale: mean power 0.0625,
        // so (log10(0.0625 / 408) + 12) * 10 = 81.852
        val second = pcm16(*IntArray(8000) { if (it % 2 == 0) 8192 else -8192 })
        assertEquals(81.852, PcmDb.realPcm2dB(second, 16, false), 0.001)
    }

    @Test
    fun realPcm2dB_clampsSilenceToZero() {
        assertEquals(0.0, PcmDb.realPcm2dB(ByteArray(16000), 16, false), 0.0)
    }
}
