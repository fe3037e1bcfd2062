// Stand-in for MPAndroidChart's (v2 API) LineChart: draws its lines, points, values and axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Only draws from onDraw: the scale and touch flags are stored but never read, and nothing zooms,
 * drags or highlights, unlike MPAndroidChart's LineChart.
 */
public class LineChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description = "Description";
    private boolean scaleEnabled = true;
    private boolean touchEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing at all is drawn without data or x labels, where the library writes its no-data
        // text.
        if (data == null || data.getXVals() == null || data.getXVals().isEmpty()) {
            return;
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (axisLeft.getAxisMinValue() != null) {
            min = axisLeft.getAxisMinValue();
        }
        if (axisLeft.getAxisMaxValue() != null) {
            max = axisLeft.getAxisMaxValue();
        }
        if (max <= min) {
            max = min + 1;
        }
        float left = px(36), top = px(12), right = getWidth() - px(12), bottom = getHeight() - px(24);
        int n = data.getXVals().size();
        float stepX = n > 1 ? (right - left) / (n - 1) : 0;
        paint.setTextSize(px(axisLeft.getTextSize()));
        paint.setColor(axisLeft.getTextColor());
        paint.setStyle(Paint.Style.FILL);
        // Labels come only from the left axis; the right axis, the legend, grid lines and the
        // axes' enabled flags are not drawn or read, unlike the library.
        for (int i = 0; i < axisLeft.getLabelCount(); i++) {
            float v = min + (max - min) * i / (axisLeft.getLabelCount() - 1);
            float y = bottom - (v - min) / (max - min) * (bottom - top);
            canvas.drawText(String.format("%.2f", v), 0, y, paint);
        }
        paint.setTextSize(px(xAxis.getTextSize()));
        paint.setColor(xAxis.getTextColor());
        for (int i = 0; i < n; i += xAxis.getLabelsToSkip() + 1) {
            // Every position but BOTTOM puts labels at the top edge, where the library draws
            // BOTH_SIDED on both edges and the INSIDE kinds within the chart.
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? getHeight() - px(4) : px(10);
            canvas.drawText(data.getXVals().get(i), left + i * stepX - px(12), y, paint);
        }
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = left + e.getXIndex() * stepX;
                float y = bottom - (e.getVal() - min) / (max - min) * (bottom - top);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            Drawable fill = set.getFillDrawable();
            if (set.isDrawFilledEnabled() && fill != null && !entries.isEmpty()) {
                canvas.save();
                Path area = new Path(line);
                area.lineTo(left + entries.get(entries.size() - 1).getXIndex() * stepX, bottom);
                area.lineTo(left + entries.get(0).getXIndex() * stepX, bottom);
                area.close();
                canvas.clipPath(area);
                fill.setBounds((int) left, (int) top, (int) right, (int) bottom);
                fill.draw(canvas);
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(px(set.getValueTextSize()));
            for (Entry e : entries) {
                float x = left + e.getXIndex() * stepX;
                float y = bottom - (e.getVal() - min) / (max - min) * (bottom - top);
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, px(set.getCircleRadius()), paint);
                    paint.setColor(set.getCircleColorHole());
                    canvas.drawCircle(x, y, px(set.getCircleRadius()) / 2, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getColor());
                    canvas.drawText(String.format("%.2f", e.getVal()), x - px(10), y - px(8), paint);
                }
            }
        }
        if (description != null && !description.isEmpty()) {
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(description, right - paint.measureText(description), bottom - px(4), paint);
        }
    }
}
