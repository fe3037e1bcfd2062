// Stand-in for MPAndroidChart (v2 API)'s AxisBase: an axis's look.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {
    int textColor = Color.BLACK;
    float textSizeDp = 10f;
    boolean enabled = true;
    boolean drawGridLines = true;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float sizeDp) {
        // Kept in dp as given. MPAndroidChart clamps it to 6–24 and stores pixels.
        textSizeDp = sizeDp;
    }

    public float getTextSize() {
        return textSizeDp;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
