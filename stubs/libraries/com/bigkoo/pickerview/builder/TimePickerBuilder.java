// Stand-in for the app's customised Android-PickerView (com.bigkoo.pickerview): collects the options of a
// TimeSleepPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimeSleepPickerView;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    /** Which of year, month, day, hours, minutes, seconds get a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    public boolean isDialog;
    public int itemsVisibleCount = 5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isAlphaGradient;
    public int textType;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        itemsVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean isAlphaGradient) {
        this.isAlphaGradient = isAlphaGradient;
        return this;
    }

    /** The text style of the customised picker; kept, the stand-in's wheels look the same for every type. */
    public TimePickerBuilder setTextType(int textType) {
        this.textType = textType;
        return this;
    }

    public TimeSleepPickerView build() {
        return new TimeSleepPickerView(this);
    }
}
