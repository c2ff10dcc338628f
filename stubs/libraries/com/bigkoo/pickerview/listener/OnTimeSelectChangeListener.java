// Stand-in for the app's customised Android-PickerView (com.bigkoo.pickerview).
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    /** Called whenever a wheel settles on a new value. */
    void onTimeSelectChanged(Date date);
}
