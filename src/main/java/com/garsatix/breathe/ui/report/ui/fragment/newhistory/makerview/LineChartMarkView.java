/*
 * Shows a tooltip for the highlighted point of a line chart. refreshContent takes the record in
 * dayInfos whose position equals the rounded highlight x. It writes that record's date and one
 * metric, picked by the type passed at construction, into the inflated text views. draw then
 * paints a rounded bubble and a pointer arrow behind those views. The bubble goes below the point
 * when there is no room above it, and it slides sideways so it stays within the chart's width.
 * Only type 4 shows the second value line.
 */
package com.garsatix.breathe.ui.report.ui.fragment.newhistory.makerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.data.NewDayInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LineChartMarkView extends MarkerView {
    /**
     * Opaque ARGB fill shared by the bubble and the arrow.
     */
    private final int DEFAULT_INDICATOR_COLOR  = 0xff8d7df0;
    /**
     * Field initializers run after the MarkerView constructor, so getResources() is available here
     * and each dp size is converted to pixels once per instance.
     */
    private final int ARROW_HEIGHT =dp2px(10);
    private final int ARROW_WIDTH = dp2px(15);
    private final float ARROW_OFFSET=dp2px(2);
    private final float BG_CORNER =dp2px(8);

    private TextView tvTime,tvValue,tvValue2;
    private List<NewDayInfo> dayInfos;
    /**
     * Values 1 to 9 each select one metric; any other value leaves both value labels untouched,
     * and only the date is updated.
     */
    private int mType=-1;

    public LineChartMarkView(Context context, int type, List<NewDayInfo> dayInfos) {
        super(context, R.layout.layout_markview);
        tvTime = findViewById(R.id.tvTime);
        tvValue = findViewById(R.id.tvValue);
        tvValue2 = findViewById(R.id.tvValue2);
        this.dayInfos=dayInfos;
        this.mType=type;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if(dayInfos!=null&&dayInfos.size()>0) {
            // The chart's x is a float, so rounding maps it to a list position, e.g. 2.6 becomes
            // index 3; a position at or past the list size skips the update and the previous text
            // stays.
            int rX = Math.round(highlight.getX());
            if (rX < dayInfos.size()) {
                NewDayInfo info = dayInfos.get(rX);
                if (info != null) {
                    if(mType!=4){
                        tvValue2.setVisibility(GONE);
                    }else{
                        tvValue2.setVisibility(VISIBLE);
                    }
                    // Keeps the first ten characters of the start time string; substring throws if
                    // the string is shorter than that.
                    tvTime.setText(info.getStarttime().substring(0,10));

                    if (mType == 1) {
                        int synthesiz = info.getSynthesiz();
                        tvValue.setText("知了指数:"+synthesiz + "分");
                    } else if (mType == 2) {
                        tvValue.setText("扰睡指数:"+String.format("%.0f",info.getDisturb()) + "分");
                    }else if (mType == 3) {
                        int lesionlevel = info.getLesionlevel();
                        tvValue.setText("危害指数:"+String.valueOf(lesionlevel) + "分");
                    }else if (mType == 4) {
                        int maxdb = (int) info.getMaxdb();
                        int avgdb = (int) info.getAvgdb();
                        tvValue.setText("最大分贝:"+String.valueOf(maxdb) + "dB");
                        tvValue2.setText("平均分贝:"+String.valueOf(avgdb) + "dB");
                    }else if (mType == 5) {
                        int snoretimes = info.getSnoretimes();
                        tvValue.setText("打鼾次数:"+snoretimes+"次");
                    } else if (mType == 6) {
                        // Snore share as a percentage, e.g. 1800 over 7200 gives 25.0; the next
                        // line truncates to two decimals, so 12.3456 shows as 12.34.
                        float snoretime = Float.parseFloat(String.valueOf(info.getSnoretime()))/info.getSumtime()*100;
                        tvValue.setText("鼾睡比例:"+Math.floor(snoretime*100)/100+"%");
                    }else if (mType == 7) {
                        int apneatimes = info.getApneatimes();
                        tvValue.setText("憋气次数:"+apneatimes+"次");
                    }else if (mType == 8) {
                        // Integer division turns milliseconds into whole seconds, e.g. 4500
                        // becomes 4.
                        long maxapnea = info.getMaxapnea()/1000l;
                        tvValue.setText("最长憋气时间:"+maxapnea+"s");
                    }else if (mType == 9) {
                        long sumapnea = info.getSumapnea()/1000l;
                        tvValue.setText("累计憋气时间:"+ sumapnea+"s");
                    }
                }
            }
        }
        // The base MarkerView re-measures and lays out the view here, so the getWidth and
        // getHeight calls in draw reflect the new text.
        super.refreshContent(e, highlight);
    }




    private String getTimeStr(Long l){
        String format = new SimpleDateFormat("yyyy/MM/dd").format(new Date(Long.parseLong(String.valueOf(l))));
        return format;
    }
    @Override
    public MPPointF getOffset() {
        // Centers the marker over the point and puts it above; draw below ignores this and does
        // its own placement.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        Chart chart = getChartView();
        // Without the chart its width is unknown, so edge clamping cannot be done and the default
        // drawing is used.
        if (chart == null) {
            super.draw(canvas, posX, posY);
            return;
        }

        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(DEFAULT_INDICATOR_COLOR);

        Paint bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setColor(DEFAULT_INDICATOR_COLOR);

        float width = getWidth();
        float height = getHeight();

        // Every translate below is undone by restoreToCount at the end.
        final int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX, posY);

        Path mPath=new Path();
        // Too little room above the point, e.g. height 60 and arrow 10 with posY 50, so the bubble
        // is placed below, starting ARROW_HEIGHT under the point.
        if (posY < ARROW_HEIGHT + height) {
            canvas.translate(0, ARROW_HEIGHT + height);
            // Near the right edge the bubble shifts left by width/2 minus the space left; chart
            // 1000, width 200, posX 950 gives a 50 px shift, so its right side meets the chart
            // edge.
            if (posX > chart.getWidth() - width / 2) {
                canvas.translate(-(width / 2 - (chart.getWidth() - posX)), 0);
                mPath.moveTo(width / 2 - (chart.getWidth() - posX)-ARROW_OFFSET, -(ARROW_HEIGHT + height+ARROW_OFFSET));
                mPath.lineTo(ARROW_WIDTH/2.0F, -(height-BG_CORNER));
                mPath.lineTo(-ARROW_WIDTH/2.0F, -(height-BG_CORNER));
                mPath.moveTo(width / 2 - (chart.getWidth() - posX)-ARROW_OFFSET, -(ARROW_HEIGHT + height+ARROW_OFFSET));
            }else if (posX > width / 2) {
                mPath.moveTo(0, -(ARROW_HEIGHT + height));
                mPath.lineTo(ARROW_WIDTH/2.0F, -(height-BG_CORNER));
                mPath.lineTo(-ARROW_WIDTH/2.0F, -(height-BG_CORNER));
                mPath.lineTo(0, -(ARROW_HEIGHT + height));
            }else{
                // Near the left edge the bubble shifts right by width/2 minus posX, so its left
                // side sits at the chart's left edge.
                canvas.translate(width / 2 - posX, 0);
                mPath.moveTo(-(width / 2 - posX)-ARROW_OFFSET, -(ARROW_HEIGHT + height+ARROW_OFFSET));
                mPath.lineTo(ARROW_WIDTH/2.0F, -(height-BG_CORNER));
                mPath.lineTo(-ARROW_WIDTH/2.0F, -(height-BG_CORNER));
                mPath.moveTo(-(width / 2 - posX)-ARROW_OFFSET, -(ARROW_HEIGHT + height+ARROW_OFFSET));
            }

            // In the translated frame the bubble is centered on x and ends at the current origin.
            float left =-width / 2;
            float top =-height;
            float right =width / 2;
            float bottom =0;
            RectF rect =new RectF(left,top,right,bottom);
            // The arrow is painted first, so the bubble covers its base, which lies BG_CORNER
            // inside the rectangle.
            canvas.drawPath(mPath, bitmapPaint);
            canvas.drawRoundRect(rect,BG_CORNER,BG_CORNER,bgPaint);
            // Moves the origin to the bubble's top-left corner, where the child views are drawn.
            canvas.translate(left, top);
        } else {
            // There is room above the point, so the origin moves up and the bubble, spanning 0 to
            // height, ends ARROW_HEIGHT above the point.
            canvas.translate(0, -height - ARROW_HEIGHT);
            if (posX < width / 2) {
                canvas.translate(width / 2 - posX, 0);
                mPath.moveTo(-(width / 2 - posX)+ARROW_OFFSET, ARROW_HEIGHT + height+ARROW_OFFSET);
                mPath.lineTo(ARROW_WIDTH/2.0F, height-BG_CORNER);
                mPath.lineTo(-ARROW_WIDTH/2.0F, height-BG_CORNER);
                mPath.moveTo(-(width / 2 - posX)+ARROW_OFFSET, ARROW_HEIGHT + height+ARROW_OFFSET);

            }
            else if (posX > chart.getWidth() - width / 2) {
                canvas.translate(-(width / 2 - (chart.getWidth() - posX)), 0);
                mPath.moveTo(width / 2 - (chart.getWidth() - posX)+ARROW_OFFSET, ARROW_HEIGHT + height+ARROW_OFFSET);
                mPath.lineTo(ARROW_WIDTH/2.0F, height-BG_CORNER);
                mPath.lineTo(-ARROW_WIDTH/2.0F, height-BG_CORNER);
                mPath.moveTo(width / 2 - (chart.getWidth() - posX)+ARROW_OFFSET, ARROW_HEIGHT + height+ARROW_OFFSET);

            }else{
                mPath.moveTo(0, ARROW_HEIGHT + height);
                mPath.lineTo(ARROW_WIDTH/2.0F, height-BG_CORNER);
                mPath.lineTo(-ARROW_WIDTH/2.0F, height-BG_CORNER);
                mPath.moveTo(0, ARROW_HEIGHT + height);

            }

            float left =-width / 2;
            float top =0;
            float right =width / 2;
            float bottom =height;
            RectF rect =new RectF(left,top,right,bottom);
            canvas.drawPath(mPath, bitmapPaint);
            canvas.drawRoundRect(rect,BG_CORNER,BG_CORNER,bgPaint);
            canvas.translate(left, 0);
        }

        // Draws the inflated layout's text at the current translated origin, on top of the bubble.
        draw(canvas);


        canvas.restoreToCount(saveId);
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
