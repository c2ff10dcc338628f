// Stand-in for MPAndroidChart (com.github.mikephil.charting): the x axis; the stand-in draws no x labels.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
