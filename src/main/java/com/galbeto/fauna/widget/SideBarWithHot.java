/*
 * A vertical index of string labels drawn in equal-height cells, in the order they were added. A
 * touch maps the finger's height to a cell. Each time the cell changes, the listener gets that
 * cell's label and the optional text view shows it. Lifting or cancelling the touch hides the text
 * view and clears the choice.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical letter index ("热" for hot entries first); touching a letter reports it and shows it in the text view.
 */
public class SideBarWithHot extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final List<String> letters = new ArrayList<>();
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the cell last reported, or -1 when no touch is active.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBarWithHot(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF666666);
    }

    public void addLetter(String letter) {
        // Null and duplicate labels are ignored, so each label appears only once.
        if (letter != null && !letters.contains(letter)) {
            letters.add(letter);
            invalidate();
        }
    }

    public void clearLetters() {
        letters.clear();
        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        float cell = getHeight() / (float) letters.size();
        for (int i = 0; i < letters.size(); i++) {
            // The baseline sits a third of the text size below the cell centre, which roughly
            // centres the glyphs. Example: a height of 520 with 26 labels gives 20 px cells, with
            // the first centre at 10.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            // With no labels, touches are not consumed.
            return false;
        }
        // Example: y 105 on a 520 px bar with 26 labels gives 5.25, which is cell 5.
        int index = (int) (event.getY() / getHeight() * letters.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < letters.size()) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters.get(index));
            }
            if (textView != null) {
                textView.setText(letters.get(index));
                textView.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }
}
