// Stand-in for MPAndroidChart (v2 API)'s ILineDataSet: what a chart reads of a line.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    String getLabel();

    int getColor();

    int getCircleColor();

    int getCircleColorHole();

    float getLineWidth();

    float getCircleRadius();

    float getValueTextSize();

    boolean isDrawValuesEnabled();

    boolean isDrawFilledEnabled();

    boolean isDrawCirclesEnabled();

    Drawable getFillDrawable();
}
