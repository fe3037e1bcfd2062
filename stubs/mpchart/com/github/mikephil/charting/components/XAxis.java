// Stand-in for MPAndroidChart (v2 API)'s XAxis: labels and where they are drawn.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    List<String> values = new ArrayList<>();
    int labelsToSkip;
    XAxisPosition position = XAxisPosition.TOP;

    public void setValues(List<String> values) {
        this.values = values;
    }

    public List<String> getValues() {
        return values;
    }

    public void setLabelsToSkip(int count) {
        // MPAndroidChart keeps count + 1 as a custom label modulus, while this keeps count.
        labelsToSkip = Math.max(0, count);
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
