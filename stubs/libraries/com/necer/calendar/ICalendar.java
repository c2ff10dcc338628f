// Stand-in for NCalendar (com.necer): what a painter may ask of its calendar.
package com.necer.calendar;

public interface ICalendar {
    /** Redraws the calendar, e.g. after the painter's data changed. */
    void notifyCalendar();
}
