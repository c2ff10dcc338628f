// Stand-in for NCalendar (com.necer): a day of the Chinese lunar calendar.
package com.necer.entity;

public class Lunar {
    /** What a calendar cell shows: the lunar month's name on its first day, else the day's name. */
    public String lunarOnDrawStr;
}
