// Stand-in for NCalendar (com.necer): how days are selected.
package com.necer.enumeration;

public enum CheckModel {
    /** One day is always selected: today at first, the same day of the month after paging. */
    SINGLE_DEFAULT_CHECKED
}
