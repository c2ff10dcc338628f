// Stand-in for the app's customised Android-PickerView (com.bigkoo.pickerview): a time picker in a Dialog, with
// a wheel for each field that TimePickerBuilder.setType turned on, a cancel and a confirm button. It starts at the
// current time; years run from 1900 to 2100. Item count, change and cancel listeners are honoured; line spacing,
// alpha gradient and text type are kept in the builder without changing the look.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimeSleepPickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final LinearLayout dialogContainerLayout;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();

    public TimeSleepPickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;

        dialogContainerLayout = new LinearLayout(context);
        dialogContainerLayout.setOrientation(LinearLayout.VERTICAL);
        dialogContainerLayout.setBackgroundColor(Color.WHITE);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(getTime(), v);
            }
            dismiss();
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        dialogContainerLayout.addView(buttons);

        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(i > 0);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> onWheelSelected(field, index));
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        dialogContainerLayout.addView(wheelRow);
        updateWheels();

        FrameLayout rootView = new FrameLayout(context);
        rootView.addView(dialogContainerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * This stub always shows a Dialog, even without isDialog(true). Without that flag, the library
     * instead attaches the picker to the activity's decor view.
     */
    public void show() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    /** The dialog the picker shows in, when TimePickerBuilder.isDialog(true) was set; else null. */
    public Dialog getDialog() {
        return options.isDialog ? dialog : null;
    }

    /** The picker's own layout inside the dialog; it takes FrameLayout.LayoutParams. */
    public ViewGroup getDialogContainerLayout() {
        return dialogContainerLayout;
    }

    private Date getTime() {
        return selected.getTime();
    }

    private void onWheelSelected(int field, int index) {
        int value = index + (field == 0 ? START_YEAR : field == 2 ? 1 : 0);
        if (field == 2) {
            selected.set(Calendar.DAY_OF_MONTH, value);
        } else {
            // keep the day within the new month
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(FIELDS[field], value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        updateWheels();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(getTime());
        }
    }

    /** Gives each wheel its range and puts it on the selected time. */
    private void updateWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int first = i == 0 ? START_YEAR : i == 1 || i == 2 ? 1 : 0;
            int last = i == 0 ? END_YEAR : i == 1 ? 12 : i == 2 ? selected.getActualMaximum(Calendar.DAY_OF_MONTH)
                    : i == 3 ? 23 : 59;
            WheelAdapter adapter = wheels[i].getAdapter();
            if (adapter == null || adapter.getItemsCount() != last - first + 1) {
                wheels[i].setAdapter(new NumberAdapter(first, last, UNITS[i]));
            }
            int value = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setCurrentItem(value - first);
        }
    }

    private static class NumberAdapter implements WheelAdapter<String> {
        private final int first;
        private final int last;
        private final String unit;

        NumberAdapter(int first, int last, String unit) {
            this.first = first;
            this.last = last;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return last - first + 1;
        }

        @Override
        public String getItem(int index) {
            return (first + index) + unit;
        }

        @Override
        public int indexOf(String o) {
            for (int i = 0; i < getItemsCount(); i++) {
                if (getItem(i).equals(o)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
