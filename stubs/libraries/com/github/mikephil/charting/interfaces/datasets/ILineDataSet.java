// Stand-in for MPAndroidChart (com.github.mikephil.charting): what the chart reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    /** In dp. */
    float getLineWidth();

    boolean isHighlightEnabled();

    int getHighLightColor();

    /** In dp. */
    float getHighlightLineWidth();
}
