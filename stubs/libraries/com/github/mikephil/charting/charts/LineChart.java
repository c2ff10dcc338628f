// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line chart. It keeps the data it is given and
// draws each data set as straight segments, the left axis labels, grid and limit lines, and on touch the
// nearest value's highlight line and the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private float offsetLeft = -1f, offsetTop, offsetRight, offsetBottom;
    private Highlight highlight;
    private Entry highlightEntry;

    // value range of the data and limit lines, worked out in notifyDataSetChanged
    private float xMin, xMax, yMin, yMax;


    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        notifyDataSetChanged();
    }

    /** Drops the data. */
    public void clear() {
        setData(null);
    }

    public void notifyDataSetChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            yMin = Math.min(yMin, line.getLimit());
            yMax = Math.max(yMax, line.getLimit());
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
        }
        if (yMin > yMax) {
            yMin = 0f;
            yMax = 1f;
        }
        if (yMin > 0f) {
            yMin = 0f;
        }
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        if (xMax == xMin) {
            xMax = xMin + 1f;
        }
        invalidate();
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        invalidate();
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    private float left() {
        return offsetLeft >= 0f ? offsetLeft : 40f * density;
    }

    private float top() {
        return offsetLeft >= 0f ? offsetTop : 10f * density;
    }

    private float right() {
        return getWidth() - (offsetLeft >= 0f ? offsetRight : 10f * density);
    }

    private float bottom() {
        return getHeight() - (offsetLeft >= 0f ? offsetBottom : 10f * density);
    }

    private float px(float x) {
        return left() + (x - xMin) / (xMax - xMin) * (right() - left());
    }

    private float py(float y) {
        return bottom() - (y - yMin) / (yMax - yMin) * (bottom() - top());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left(), top(), right(), bottom(), paint);
        }
        if (axisLeft.isEnabled()) {
            drawLeftAxis(canvas);
        }
        if (data != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            for (ILineDataSet set : data.getDataSets()) {
                if (set.getEntryCount() == 0) {
                    continue;
                }
                Path path = new Path();
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (i == 0) {
                        path.moveTo(px(e.getX()), py(e.getY()));
                    } else {
                        path.lineTo(px(e.getX()), py(e.getY()));
                    }
                }
                paint.setColor(set.getColor());
                paint.setStrokeWidth(set.getLineWidth() * density);
                canvas.drawPath(path, paint);
            }
        }
        if (highlight != null) {
            float x = px(highlight.getX());
            float y = py(highlight.getY());
            ILineDataSet set = data.getDataSets().get(0);
            for (ILineDataSet s : data.getDataSets()) {
                if (s.isHighlightEnabled()) {
                    set = s;
                    break;
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(set.getHighlightLineWidth() * density);
            canvas.drawLine(x, top(), x, bottom(), paint);
            if (getMarker() != null) {
                getMarker().refreshContent(highlightEntry, highlight);
                getMarker().draw(canvas, x, y);
            }
        }
    }

    private void drawLeftAxis(Canvas canvas) {
        int count = axisLeft.getLabelCount();
        paint.setTextSize(axisLeft.getTextSize() * density);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            if (axisLeft.isGranularityEnabled()) {
                value = Math.round(value);
            }
            float y = py(value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1f);
                paint.setColor(0xFF404040);
                canvas.drawLine(left(), y, right(), y, paint);
            }
            IAxisValueFormatter formatter = axisLeft.getValueFormatter();
            String label = formatter != null ? formatter.getFormattedValue(value, axisLeft) : String.valueOf(value);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(label, left() - 4f * density, y + paint.getTextSize() / 3f, paint);
        }
        if (axisLeft.isDrawZeroLineEnabled() && yMin <= 0f && yMax >= 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axisLeft.getTextColor());
            canvas.drawLine(left(), py(0f), right(), py(0f), paint);
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float y = py(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth() * density);
            paint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(left(), y, right(), y, paint);
            paint.setPathEffect(null);
            if (line.getLabel() != null) {
                // the one label position there is: right, under the line
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getTextColor());
                paint.setTextSize(line.getTextSize() * density);
                canvas.drawText(line.getLabel(), right(), y + paint.getTextSize() + 2f * density, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || data == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && dragEnabled)) {
            highlightNearest(event.getX(), event.getY());
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }

    private void highlightNearest(float touchX, float touchY) {
        Entry nearest = null;
        float best = getMaxHighlightDistance() * density;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = (float) Math.hypot(px(e.getX()) - touchX, py(e.getY()) - touchY);
                if (distance <= best) {
                    best = distance;
                    nearest = e;
                }
            }
        }
        highlightEntry = nearest;
        highlight = nearest != null ? new Highlight(nearest.getX(), nearest.getY()) : null;
        invalidate();
    }
}
