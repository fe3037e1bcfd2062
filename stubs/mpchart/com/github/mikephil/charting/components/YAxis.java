// Stand-in for MPAndroidChart (v2 API)'s YAxis: value range and label count.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    Float max, min;
    int labelCount = 6;

    public void setAxisMaxValue(float max) {
        this.max = max;
    }

    public void setAxisMinValue(float min) {
        this.min = min;
    }

    public Float getAxisMaxValue() {
        return max;
    }

    public Float getAxisMinValue() {
        return min;
    }

    /**
     * Ignores force; the library also caps the count at 25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return labelCount;
    }
}
