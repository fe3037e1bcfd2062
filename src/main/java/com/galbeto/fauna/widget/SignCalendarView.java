/*
 * Draws a month's sign-in days as a grid of square cells, seven per row, numbered from 1 in list
 * order and starting at the first column. setOptionalDate stores the data, then remeasures and
 * redraws the view. The row count drives both the measured height and the drawing.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galbeto.fauna.api.entity.SignMonthData;
import com.galbeto.fauna.api.entity.SignPointInfo;

/**
 * Month grid of sign-in days, seven to a row; signed days are marked.
 */
public class SignCalendarView extends View {

    private SignMonthData data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOptionalDate(SignMonthData data) {
        this.data = data;
        requestLayout();
        invalidate();
    }

    private int rows() {
        // Rows are rounded up: 31 days give (31 + 6) / 7 = 5 rows, and 28 days give 4.
        return data == null || data.signStatusList == null ? 0 : (data.signStatusList.size() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cells are square, so the height is rows × width / 7; for example, 500 px for a 700 px
        // width and 5 rows.
        setMeasuredDimension(width, resolveSize(rows() * width / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rows() == 0) {
            return;
        }
        float cell = getWidth() / 7f;
        for (int i = 0; i < data.signStatusList.size(); i++) {
            SignPointInfo day = data.signStatusList.get(i);
            float cx = cell * (i % 7) + cell / 2, cy = cell * (i / 7) + cell / 2;
            if (day.beSign) {
                paint.setColor(0xFFFFD9C7);
                // A signed day gets a filled circle with a radius of 0.4 of a cell behind its
                // number.
                canvas.drawCircle(cx, cy, cell * 0.4f, paint);
            }
            paint.setColor(day.beSign ? 0xFFFF5500 : 0xFF666666);
            canvas.drawText(String.valueOf(i + 1), cx, cy + paint.getTextSize() / 3, paint);
        }
    }
}
