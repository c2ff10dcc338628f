// Stand-in for the WheelView of Android-PickerView (com.contrarywind).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
