package com.garsatix.breathe.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {

    /**
     * Monday and Sunday of this week.
     */
    fun getDangZhouData(): Array<Date> {
        val calendar = Calendar.getInstance()
        // days since Monday: Monday 0 ... Sunday 6
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7))
        val monday = calendar.time
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        return arrayOf(monday, calendar.time)
    }

    fun getTimeString(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /**
     * Now, in pattern.
     */
    fun getTimeString(pattern: String): String = getTimeString(Date(), pattern)

    /**
     * date, read with fromPattern, written with toPattern.
     */
    fun stringDate2Str(date: String, fromPattern: String, toPattern: String): String =
        getTimeString(SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date)!!, toPattern)

    /**
     * date, read with pattern, moved by days.
     */
    fun getOldDate(days: Int, pattern: String, date: String): Date = add(Calendar.DAY_OF_MONTH, days, pattern, date)

    /**
     * date, read with pattern, moved by months.
     */
    fun getNextMonth(months: Int, pattern: String, date: String): Date = add(Calendar.MONTH, months, pattern, date)

    private fun add(field: Int, amount: Int, pattern: String, date: String): Date {
        val calendar = Calendar.getInstance()
        calendar.time = SimpleDateFormat(pattern, Locale.getDefault()).parse(date)!!
        calendar.add(field, amount)
        return calendar.time
    }
}
