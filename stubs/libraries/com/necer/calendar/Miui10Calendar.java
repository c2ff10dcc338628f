// Stand-in for NCalendar (com.necer): a month calendar. It draws the shown month as a grid of weeks (Sunday
// first), asking the CalendarPainter to draw each day; a tap selects a day, toLastPager/toNextPager page by month.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.List;

public class Miui10Calendar extends View implements ICalendar {
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    private CalendarPainter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;
    private LocalDate selectedDate = new LocalDate();
    private final GestureDetector gestureDetector;
    private final RectF cell = new RectF();

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) {
                    select(date, DateChangeBehavior.CLICK);
                }
                return true;
            }
        });
    }

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    /** The listener is told the first selection once the calendar is on screen. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
        post(() -> notifyChanged(DateChangeBehavior.INITIALIZE));
    }

    public void toLastPager() {
        select(selectedDate.minusMonths(1), DateChangeBehavior.PAGE);
    }

    public void toNextPager() {
        select(selectedDate.plusMonths(1), DateChangeBehavior.PAGE);
    }

    @Override
    public void notifyCalendar() {
        invalidate();
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selectedDate = date;
        invalidate();
        notifyChanged(behavior);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, selectedDate.getYear(), selectedDate.getMonthOfYear(),
                    selectedDate, behavior);
        }
    }

    /** The Sunday on or before the first of the shown month. */
    private LocalDate firstShownDay() {
        LocalDate first = selectedDate.withDayOfMonth(1);
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    private int weekCount() {
        LocalDate first = selectedDate.withDayOfMonth(1);
        int days = first.getDayOfWeek() % 7 + first.dayOfMonth().getMaximumValue();
        return (days + 6) / 7;
    }

    private LocalDate dateAt(float x, float y) {
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / ((float) getHeight() / weekCount()));
        if (column < 0 || column > 6 || row < 0 || row >= weekCount()) {
            return null;
        }
        return firstShownDay().plusDays(row * 7 + column);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (300 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (calendarPainter == null) {
            return;
        }
        List<LocalDate> selected = Collections.singletonList(selectedDate);
        LocalDate today = new LocalDate();
        int weeks = weekCount();
        float cellWidth = getWidth() / 7f;
        float cellHeight = (float) getHeight() / weeks;
        LocalDate date = firstShownDay();
        for (int row = 0; row < weeks; row++) {
            for (int column = 0; column < 7; column++) {
                cell.set(column * cellWidth, row * cellHeight, (column + 1) * cellWidth, (row + 1) * cellHeight);
                if (date.equals(today)) {
                    calendarPainter.onDrawToday(canvas, cell, date, selected);
                } else if (date.getMonthOfYear() == selectedDate.getMonthOfYear()) {
                    calendarPainter.onDrawCurrentMonthOrWeek(canvas, cell, date, selected);
                } else {
                    calendarPainter.onDrawLastOrNextMonth(canvas, cell, date, selected);
                }
                date = date.plusDays(1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
