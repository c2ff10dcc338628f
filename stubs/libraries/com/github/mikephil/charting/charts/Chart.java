// Stand-in for MPAndroidChart (com.github.mikephil.charting): the base of a chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private IMarker marker;
    private boolean touchEnabled = true;
    private float maxHighlightDistance = 500f;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Farthest a touch may be from a value to highlight it, in dp. */
    public float getMaxHighlightDistance() {
        return maxHighlightDistance;
    }

    public void setMaxHighlightDistance(float distance) {
        maxHighlightDistance = distance;
    }

    /** The stand-in does not animate: the chart is drawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }
}
