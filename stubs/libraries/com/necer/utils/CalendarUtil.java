// Stand-in for NCalendar (com.necer): date helpers.
package com.necer.utils;

import android.os.Build;

import com.necer.entity.CalendarDate;
import com.necer.entity.Lunar;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class CalendarUtil {
    private static final String[] DAY_TENS = {"初", "十", "廿"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    private CalendarUtil() {
    }

    /** Public holidays as yyyy-MM-dd; the stand-in has no holiday table, so the list is empty. */
    public static List<String> getHolidayList() {
        return new ArrayList<>();
    }

    /** Working days moved onto weekends, as yyyy-MM-dd; empty, as above. */
    public static List<String> getWorkdayList() {
        return new ArrayList<>();
    }

    /** The lunar string is worked out with the platform's Chinese calendar (API 24+); earlier it is empty. */
    public static CalendarDate getCalendarDate(LocalDate localDate) {
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.lunar = new Lunar();
        calendarDate.lunar.lunarOnDrawStr = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar(localDate.toDate());
            int day = chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
            if (day == 1) {
                boolean leap = chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
                calendarDate.lunar.lunarOnDrawStr = (leap ? "闰" : "")
                        + MONTHS[chinese.get(android.icu.util.ChineseCalendar.MONTH)] + "月";
            } else if (day == 10 || day == 20 || day == 30) {
                calendarDate.lunar.lunarOnDrawStr = (day == 10 ? "初" : day == 20 ? "二" : "三") + "十";
            } else {
                calendarDate.lunar.lunarOnDrawStr = DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
            }
        }
        return calendarDate;
    }
}
