// Stand-in for NCalendar (com.necer): why the selected day changed.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE,
    PAGE,
    CLICK
}
