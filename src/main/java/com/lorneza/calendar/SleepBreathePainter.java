/*
 * Paints each day cell of a calendar view: a circle for today or a selected date, the day number,
 * a lunar label under it, and an optional coloured dot with a small bitmap for dates that have
 * extra info. For every cell the calendar calls one of the onDraw callbacks, and each runs
 * drawSelectBg, drawSolar, drawLunar and drawExtraInfo in that order. Those steps share two Paint
 * objects, so each step sets size, colour and alpha itself before drawing. setExtraMap replaces
 * the per-date info and asks the calendar to redraw. Holiday and workday dates are parsed once, in
 * the constructor.
 */
package com.lorneza.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import com.necer.R;
import com.necer.calendar.ICalendar;
import com.necer.entity.CalendarDate;
import com.necer.painter.CalendarPainter;
import com.necer.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class SleepBreathePainter implements CalendarPainter {

    /**
     * Shared by the text, dot and bitmap drawing, so a setting left by one step carries into the
     * next unless that step overrides it.
     */
    protected Paint mTextPaint;
    protected Paint mBgPaint;

    private ICalendar mICalendar;
    /**
     * The radius in pixels, 15dp. It is also used to lift the day number by half a radius so the
     * text sits inside the circle.
     */
    private int mCircleRadius;

    private Context mContext;
    protected List<LocalDate> mHolidayList;
    protected List<LocalDate> mWorkdayList;
    /**
     * Looked up with the cell's LocalDate, which works because Joda LocalDate compares by value.
     */
    private Map<LocalDate, ExtraInfo> mExtraMap;

    protected Bitmap xin;

    /**
     * Only levels 2 and 3 get their own dot colours; any other level, including 0 or negative
     * values, falls back to the default green.
     */
    public static class ExtraInfo {
        boolean isIntervention;
        int level;

        public static ExtraInfo create(boolean isIntervention, int level) {
            ExtraInfo sleepBreathInfo = new ExtraInfo();
            sleepBreathInfo.isIntervention = isIntervention;
            sleepBreathInfo.level = level;
            return sleepBreathInfo;
        }
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public SleepBreathePainter(Context context, ICalendar iCalendar) {
        mContext = context;
        mICalendar = iCalendar;
        //初始化paint
        mTextPaint = getPaint();
        mBgPaint = getPaint();
        // drawSelectBg sets the colour and style again before every circle, so these constructor
        // values never reach the screen.
        mBgPaint.setColor(Color.parseColor("#7D7DFF"));
        mBgPaint.setStrokeWidth(dp2px(context, 0.5f));

        mCircleRadius = dp2px(context, 15);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_xin);
        // Passing false turns off filtering, so the icon is shrunk to 6 by 5 dp with
        // nearest-neighbour sampling.
        xin = Bitmap.createScaledBitmap(bitmap, dp2px(context, 6), dp2px(context, 5), false);

        mExtraMap = new HashMap<>();

        mHolidayList = new ArrayList<>();
        mWorkdayList = new ArrayList<>();
        // Each string is parsed by the Joda LocalDate constructor, which throws on text it cannot
        // parse and so fails construction.
        List<String> holidayList = CalendarUtil.getHolidayList();
        for (int i = 0; i < holidayList.size(); i++) {
            mHolidayList.add(new LocalDate(holidayList.get(i)));
        }
        List<String> workdayList = CalendarUtil.getWorkdayList();
        for (int i = 0; i < workdayList.size(); i++) {
            mWorkdayList.add(new LocalDate(workdayList.get(i)));
        }
    }

    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        // Today always gets the filled circle, whatever the selection state.
        drawSelectBg(canvas, rectF, list.contains(localDate), true, true);
        drawSolar(canvas, rectF, localDate, list.contains(localDate), true, true);
        drawLunar(canvas, rectF, localDate, list.contains(localDate), true, true);
        drawExtraInfo(canvas, rectF, localDate, list.contains(localDate), true);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        drawSelectBg(canvas, rectF, list.contains(localDate), true, false);
        drawSolar(canvas, rectF, localDate, list.contains(localDate), true, true);
        drawLunar(canvas, rectF, localDate, list.contains(localDate), true, true);
        drawExtraInfo(canvas, rectF, localDate, list.contains(localDate), true);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        // Adjacent-month cells get the outline circle only when selected, drawn at alpha 100.
        drawSelectBg(canvas, rectF, list.contains(localDate), false, false);
        drawSolar(canvas, rectF, localDate, list.contains(localDate), false, true);
        drawLunar(canvas, rectF, localDate, list.contains(localDate), false, true);
        drawExtraInfo(canvas, rectF, localDate, list.contains(localDate), false);
    }

    private void drawSelectBg(Canvas canvas, RectF rectF, boolean hasClick, boolean isCurrentMonthOrWeek, boolean isToday) {
        if (isToday) {
            mBgPaint.setColor(Color.parseColor("#232950"));
            mBgPaint.setStyle(Paint.Style.FILL);
            // Worked example at density 2: r is 30px and 6dp is 12px, so the centre sits 15 + 12 =
            // 27px above the cell centre.
            canvas.drawCircle(rectF.centerX(), rectF.centerY() - mCircleRadius / 2.0f - dp2px(mContext, 6), mCircleRadius, mBgPaint);
        } else {
            if (hasClick) {
                mBgPaint.setColor(Color.parseColor("#4895FF"));
                // setAlpha must come after setColor, because setColor replaces the alpha as well.
                mBgPaint.setAlpha(isCurrentMonthOrWeek ? 255 : 100);
                mBgPaint.setStyle(Paint.Style.STROKE);
                // The width is 2 raw pixels, not dp.
                mBgPaint.setStrokeWidth(2);
                canvas.drawCircle(rectF.centerX(), rectF.centerY() - mCircleRadius / 2.0f - dp2px(mContext, 6), mCircleRadius, mBgPaint);
            }
        }

    }

    private void drawSolar(Canvas canvas, RectF rectF, LocalDate localDate, boolean hasClick, boolean isCurrentMonthOrWeek, boolean isToday) {
        //公历
        mTextPaint.setTextSize(dp2px(mContext, 16));

        //日期文字颜色
        mTextPaint.setColor(isToday ? Color.WHITE : Color.BLACK);
        //上个月的日期和下一个月的日期颜色设置为半透明
        mTextPaint.setAlpha(isCurrentMonthOrWeek ? 255 : 100);
        // The baseline is at centerY - r/2, so the digits end half a radius above the cell centre,
        // inside the circle.
        canvas.drawText(localDate.getDayOfMonth() + "", rectF.centerX(), rectF.centerY() - mCircleRadius / 2.0f, mTextPaint);

    }

    private void drawExtraInfo(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelect, boolean isCurrentMonthOrWeek) {

        // Dates with no entry get null here and draw nothing extra.
        ExtraInfo sleepBreathInfo = mExtraMap.get(localDate);
        if (sleepBreathInfo != null) {
            mTextPaint.setTextSize(dp2px(mContext, 3));

            // This left edge would centre the bitmap; the draw call then moves it 8dp right of
            // centre.
            float centerXImg = rectF.centerX() - (xin.getWidth() / 2.0f);
            float centerY = rectF.centerY() + mCircleRadius / 2.0f;

            if (sleepBreathInfo.isIntervention) {
                // The bitmap is drawn before the level colour is set, so it uses the alpha left by
                // drawLunar. On adjacent-month cells that makes it 100 alpha.
                canvas.drawBitmap(xin, centerXImg + dp2px(mContext, 8), centerY - dp2px(mContext, 2), mTextPaint);
            }

            //按等级设置颜色
            switch (sleepBreathInfo.level) {
                case 2:
                    // setColor with a six-digit colour gives an opaque paint, so dots are drawn at
                    // full opacity in every month.
                    mTextPaint.setColor(Color.parseColor("#F4C33A"));
                    break;
                case 3:
                    mTextPaint.setColor(Color.parseColor("#EF715E"));
                    break;
                default:
                    mTextPaint.setColor(Color.parseColor("#76B794"));
                    break;
            }

            if (sleepBreathInfo.isIntervention) {
                // Radius 8 is raw pixels. With an intervention the dot moves 8dp left, leaving
                // room for the bitmap on the right.
                canvas.drawCircle(rectF.centerX() - dp2px(mContext, 8), centerY, 8, mTextPaint);
            } else {
                canvas.drawCircle(rectF.centerX(), centerY, 8, mTextPaint);
            }
        }
    }

    /**
     * 绘制节假日
     *
     * @param canvas
     * @param rectF
     * @param localDate
     * @param isSelect
     * @param isCurrentMonthOrWeek
     */
    private void drawHolidays(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelect, boolean isCurrentMonthOrWeek) {
        // If a date is in both lists, both glyphs are drawn at the same spot and overlap.
        mTextPaint.setTextSize(dp2px(mContext, 10));
        //休
        if (mHolidayList.contains(localDate)) {
            mTextPaint.setColor(isSelect ? Color.WHITE : Color.GREEN);
            mTextPaint.setAlpha(isCurrentMonthOrWeek ? 255 : 100);
            canvas.drawText("休", rectF.centerX() + dp2px(mContext, 10), rectF.centerY() - dp2px(mContext, 5), mTextPaint);
        }
        //班
        if (mWorkdayList.contains(localDate)) {
            mTextPaint.setColor(!isSelect ? Color.RED : Color.WHITE);
            mTextPaint.setAlpha(isCurrentMonthOrWeek ? 255 : 100);
            canvas.drawText("班", rectF.centerX() + dp2px(mContext, 10), rectF.centerY() - dp2px(mContext, 5), mTextPaint);
        }
    }

    /**
     * 基线y
     *
     * @param rectF
     * @return
     */
    private int getBaseLineY(RectF rectF) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // top is negative and bottom positive, so this centres the text vertically. Example: top
        // -20 and bottom 5 give a baseline of centerY + 7.5, truncated to int.
        return (int) (rectF.centerY() - fm.top / 2 - fm.bottom / 2);
    }

    /**
     * 绘制农历
     *
     * @param canvas
     * @param rectF
     * @param localDate
     * @param isSelect
     * @param isCurrentMonthOrWeek
     */
    private void drawLunar(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelect, boolean isCurrentMonthOrWeek, boolean isToday) {
        //农历
        mTextPaint.setTextSize(dp2px(mContext, 12));
        // Looks up the lunar data again for every cell on every redraw.
        CalendarDate calendarDate = CalendarUtil.getCalendarDate(localDate);
        mTextPaint.setColor(isToday ? Color.parseColor("#666666") : Color.GRAY);
        mTextPaint.setAlpha(isCurrentMonthOrWeek ? 255 : 100);
        // The lunar baseline sits 30dp below the day-number baseline.
        canvas.drawText(calendarDate.lunar.lunarOnDrawStr, rectF.centerX(), rectF.centerY() - mCircleRadius / 2.0f + dp2px(mContext, 30), mTextPaint);
    }

    public void setExtraMap(Map<LocalDate, ExtraInfo> extraMap) {
        // A null map is ignored and the current markers stay. Otherwise the entries are copied
        // into this painter's own map, so later edits to the caller's map show only after another
        // call.
        if (extraMap != null) {
            mExtraMap.clear();
            mExtraMap.putAll(extraMap);
            // Needed so cells already on screen are redrawn with the new markers.
            mICalendar.notifyCalendar();
        }
    }

    /**
     * dp 2 px
     *
     * @param dpVal
     */
    private int dp2px(Context context, float dpVal) {
        // The cast truncates. For example, 0.5dp at density 1.5 is 0.75px, which becomes 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }


    /**
     * Disabled dates get no drawing at all.
     */
    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {
    }

}
