// Stand-in for NCalendar (com.necer): told the shown month and the selected day whenever they change.
package com.necer.listener;

import com.necer.calendar.ICalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    /** month is 1 to 12. */
    void onCalendarChange(ICalendar calendar, int year, int month, LocalDate localDate,
                          DateChangeBehavior dateChangeBehavior);
}
