package com.cynero.test

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Random
import kotlin.math.PI
import kotlin.math.sin
import kotlin.math.sqrt

class DenoiserTest {

    private val rate = 8000

    private fun rms(x: FloatArray, fromSec: Double, toSec: Double): Double {
        val range = (fromSec * rate).toInt() until (toSec * rate).toInt()
        return sqrt(range.sumOf { x[it].toDouble() * x[it] } / range.count())
    }

    /** Steady hiss goes down by more than 10 dB, towards the gain floor, while a sound well above it keeps its level. */
    @Test
    fun process_cutsSteadyHiss_keepsASoundAboveIt() {
        val random = Random(1)
        val x = FloatArray(10 * rate) { (random.nextGaussian() * 0.01).toFloat() }
        for (i in 5 * rate until 6 * rate) x[i] += (0.3 * sin(2 * PI * 440 * i / rate)).toFloat()

        val y = Denoiser(rate, 0.4f, 30, 0.15f, 5).process(x)

        assertEquals(x.size, y.size)
        assertTrue(rms(y, 1.0, 4.0) / rms(x, 1.0, 4.0) < 0.3)
        assertEquals(rms(x, 5.1, 5.9), rms(y, 5.1, 5.9), 0.01)
    }
}
