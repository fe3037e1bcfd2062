/*
 * Animates one red circle per entry of itemList, labelled with the entry's text, falling down the
 * view and wrapping back to the top. Callers fill itemList through the list getItemList returns.
 * When onDraw sees the list size change, it gives every circle a new random start. Each frame
 * moves every circle by the speed speedMap gives for its text, 8 px by default, and schedules the
 * next frame. The view therefore keeps redrawing while the list is not empty.
 */
package com.galbeto.fauna.widget.redPacketView.money;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Falling red packets, one per amount in itemList; speedMap gives a fall speed (px per frame) by amount.
 */
public class MoneyView extends View {

    private List<String> itemList = new ArrayList<>();
    private Map<String, Integer> speedMap;
    private Map<String, String> iconMap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private float[] xs = new float[0];
    private float[] ys = new float[0];

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public List<String> getItemList() {
        return itemList;
    }

    public Map<String, Integer> getSpeedMap() {
        return speedMap;
    }

    public void setSpeedMap(Map<String, Integer> speedMap) {
        this.speedMap = speedMap;
    }

    public Map<String, String> getIconMap() {
        return iconMap;
    }

    public void setIconMap(Map<String, String> iconMap) {
        this.iconMap = iconMap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning here also ends the frame loop, so items added later need an invalidate call to
        // start it again.
        if (itemList.isEmpty() || getWidth() == 0) {
            return;
        }
        // Only a change in size resets positions; replacing entries while keeping the same count
        // keeps the old positions.
        if (xs.length != itemList.size()) {
            xs = new float[itemList.size()];
            ys = new float[itemList.size()];
            for (int i = 0; i < xs.length; i++) {
                xs[i] = random.nextInt(getWidth());
                // Start heights range from 0 to the view height inclusive, hence the +1.
                ys[i] = random.nextInt(getHeight() + 1);
            }
        }
        float r = 20 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < xs.length; i++) {
            Integer speed = speedMap == null ? null : speedMap.get(itemList.get(i));
            // Speeds are pixels per frame, so how fast circles fall depends on the display's frame
            // rate.
            ys[i] += speed == null ? 8 : speed;
            // Once the whole circle is below the bottom edge, it restarts just above the top,
            // fully hidden.
            if (ys[i] > getHeight() + r) {
                ys[i] = -r;
            }
            paint.setColor(0xFFE83A2D);
            canvas.drawCircle(xs[i], ys[i], r, paint);
            paint.setColor(0xFFFFE08A);
            // Shifting the baseline down by a third of the text size roughly centres the label
            // vertically on the circle.
            canvas.drawText(itemList.get(i), xs[i], ys[i] + paint.getTextSize() / 3, paint);
        }
        postInvalidateOnAnimation();
    }
}
