package com.brarivik.audio

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

class BrariVikTest {

    /**
     * As LocalAnalyse calls it: 8 kHz samples, frames of 2048 every 2000 samples, so column 4s is
     * centred on second s, and row k holds k * 8000 / 2048 Hz.
     */
    @Test
    fun generateSTFTFeatures_givesOneCentredColumnPerHop() {
        val rate = 8000
        // 1 kHz for the 0.2 s around second 2 of 4 s of silence
        val x = FloatArray(4 * rate) { if (abs(it - 2 * rate) < 800) sin(2 * PI * 1000 * it / rate).toFloat() else 0f }

        val stft = BrariVik().generateSTFTFeatures(x, 2000, 40, 2048, 128, 2000)

        assertEquals(1025, stft.size)
        assertEquals(17, stft[0].size)
        val row = 1000 * 2048 / rate
        assertEquals(8, stft[row].indices.maxByOrNull { stft[row][it].abs() })
        assertEquals(row, stft.indices.maxByOrNull { stft[it][8].abs() })
        assertEquals(0.0, stft.sumOf { bins -> bins.indices.filter { it != 8 }.sumOf { bins[it].abs() } }, 1e-6)
    }
}
