package com.midevan.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String formatTime(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Time of day, "HH:mm".
     */
    public static String formatTime(long time) {
        return formatTime("HH:mm", time);
    }

    /**
     * Milliseconds of text read with pattern, or 0 when it doesn't match.
     */
    public static long getTimestamp(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Date, "yyyy-MM-dd".
     */
    public static String longToStr(long time) {
        return formatTime("yyyy-MM-dd", time);
    }

    /**
     * Time of day, "HH:mm".
     */
    public static String longToStr2(long time) {
        return formatTime("HH:mm", time);
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" text, or 0 when it doesn't match.
     */
    public static long strToLong2(String time) {
        return getTimestamp(DATE_TIME, time);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" text as a Date; an unreadable text gives the epoch.
     */
    public static Date strLongToDate(String time) {
        return new Date(strToLong2(time));
    }

    /**
     * Time of day, "HH:mm".
     */
    public static String dateToStrShortMin(Date date) {
        return formatTime("HH:mm", date.getTime());
    }
}
