package com.lorneza.calendar

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import com.necer.calendar.ICalendar
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The calendar cells of the history screen: a day with sleep data gets its dot, and new data redraws the calendar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SleepBreathePainterTest {

    private var redraws = 0
    private val painter = SleepBreathePainter(RuntimeEnvironment.getApplication(), ICalendar { redraws++ })
    private val day = LocalDate(2024, 3, 12)

    private fun drawCell(date: LocalDate): Bitmap {
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        painter.onDrawCurrentMonthOrWeek(Canvas(bitmap), RectF(0f, 0f, 200f, 200f), date, emptyList())
        return bitmap
    }

    @Test
    fun setExtraMap_redrawsTheCalendar_butANullMapChangesNothing() {
        painter.setExtraMap(null)
        assertEquals(0, redraws)
        painter.setExtraMap(mapOf(day to SleepBreathePainter.ExtraInfo.create(false, 2)))
        assertEquals(1, redraws)
    }

    @Test
    fun aDayWithData_getsItsDotBelowTheNumber() {
        painter.setExtraMap(mapOf(day to SleepBreathePainter.ExtraInfo.create(false, 1)))
        // the dot's centre: the cell's centre, half the 15dp circle radius lower (density 1 here)
        val x = 100
        val y = 100 + 15 / 2
        assertEquals(255, Color.alpha(drawCell(day).getPixel(x, y)))
        assertEquals(0, Color.alpha(drawCell(day.plusDays(1)).getPixel(x, y)))
    }
}
