// Stand-in for NCalendar (com.necer): what is known of one date.
package com.necer.entity;

public class CalendarDate {
    public Lunar lunar;
}
