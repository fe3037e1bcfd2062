/*
 * A vertical index strip that draws only the entries flagged 1 and turns a touch's y position into
 * one of them. Default mode uses the fixed LETTERS array with letterFlags set by markLetter;
 * custom mode, chosen with setUseCustomRule, uses the letters and flags arrays from setCustomData.
 * Drawing and touch both split the height by getLetterCount, and toLetterIndex turns a slot among
 * visible entries back into an array index, which is reported to the listener and shown in the
 * hint view. The highlighted entry is kept in choose and cleared when the finger lifts.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galbeto.fauna.util.AppUtil;

import java.util.List;

public class SideBar extends View {
    private OnTouchingLetterChangedListener listener;
    /**
     * Its 27 entries match LETTER_COUNT; markLetter uses the last slot for "#".
     */
    public static final String[] LETTERS = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Array index of the highlighted entry, or -1 for none; onDraw compares it with the loop
     * index.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView hintView;
    private static final int LETTER_COUNT = 27;
    /**
     * Pixels from 10dp, replaced by a raw 12 on screens at most 480 tall.
     */
    private int textSize = AppUtil.dp2px(10);

    /**
     * Public, so callers can also write flags directly; each 1 marks a visible default entry.
     */
    public int[] letterFlags = new int[LETTER_COUNT+1];
    private boolean useCustomRule = false;
    private int index = 0;
    private String[] letters = new String[0];
    private int[] flags = new int[0];

    public SideBar(Context context) {
        super(context);
        adjustTextSize(context);
    }

    private void adjustTextSize(Context context) {
        if (AppUtil.getScreenHeight() <= 480) {
            textSize = 12;
        }
    }

    /**
     * In custom mode every entry counts, including ones zeroed by clearCustomFlags. In default
     * mode the flags are summed, so three marked letters give 3.
     */
    private int getLetterCount() {
        if (useCustomRule) {
            return flags.length;
        }
        int s = 0;
        for (int flag : letterFlags) {
            s += flag;
        }
        return s;
    }

    public void clearLetterFlags() {
        for (int i = 0; i < letterFlags.length; i++) {
            letterFlags[i] = 0;
        }
        this.invalidate();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        adjustTextSize(context);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adjustTextSize(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = this.listener;
        // The touch's fraction of the height times the visible count: with height 300, three
        // visible entries and y = 150, 0.5 × 3 = 1.5 truncates to slot 1.
        final int position = (int) (y / getHeight() * getLetterCount());
        final int letterIndex = toLetterIndex(position);

        switch (action) {
            case MotionEvent.ACTION_UP:
                // On lift the highlight and hint are cleared; the listener is not called.
                setBackgroundColor(getResources().getColor(android.R.color.transparent));
                choose = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(INVISIBLE);
                }
                break;
            default:
                setBackgroundColor(getResources().getColor(android.R.color.transparent));
                // Acting only when the entry changes fires the listener once per entry, not on
                // every move; a negative index, from a touch above the view, is ignored.
                if (oldChoose != letterIndex && letterIndex >= 0) {
                    if (useCustomRule) {
                        if (letterIndex >= letters.length) {
                            // Out-of-range indexes still consume the event but change nothing.
                            return true;
                        }
                    }else {
                        if (letterIndex >= LETTERS.length) {
                            return true;
                        }
                    }
                    if (listener != null) {
                        if (useCustomRule) {
                            listener.onTouchingLetterChanged(letters[letterIndex]);
                        }else {
                            listener.onTouchingLetterChanged(LETTERS[letterIndex]);
                        }
                    }
                    if (hintView != null) {
                        if (useCustomRule) {
                            hintView.setText(letters[letterIndex]);
                        }else {
                            hintView.setText(LETTERS[letterIndex]);
                        }
                        hintView.setVisibility(VISIBLE);
                    }

                    choose = letterIndex;
                    invalidate();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int letterCount = getLetterCount();
        if (letterCount == 0) {
            return;
        }
        final int height = getHeight();
        final int width = getWidth();
        
        // The division is integer before becoming float: 305 / 3 gives 101, not 101.67; small
        // screens then add 0.6.
        float singleHeight = height / letterCount;
        if (AppUtil.getScreenHeight() <= 480) {
            singleHeight += 0.6f;
        }

        if (useCustomRule) {
            // The local index counts only drawn entries, so flags 1, 0, 1 draw entries 0 and 2 in
            // rows 0 and 1 with no gap.
            int index = 0;
            for (int i = 0; i < letters.length; i++) {
                if (flags[i] != 1) {
                    continue;
                }
                paint.setColor(Color.parseColor(""));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setAntiAlias(true);
                paint.setTextSize(textSize);
                if (i == choose) {
                    paint.setColor(Color.parseColor(""));
                    paint.setFakeBoldText(true);
                }
                // x centres the text, and y puts it at the row's middle plus half the measured
                // text width.
                float xPos = width / 2 - paint.measureText(letters[i]) / 2;
                float yPos = singleHeight * index + singleHeight / 2 + paint.measureText(letters[i]) / 2;
                canvas.drawText(letters[i], xPos, yPos, paint);
                // reset drops the colour, typeface and fake bold, which is why each pass sets them
                // again and the highlight does not carry to the next entry.
                paint.reset();
                index++;
            }
        }else {
            int index = 0;
            for (int i = 0; i < LETTERS.length; i++) {
                if (letterFlags[i] != 1) {
                    continue;
                }
                paint.setColor(Color.parseColor(""));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setAntiAlias(true);
                paint.setTextSize(textSize);
                if (i == choose) {
                    paint.setColor(Color.parseColor(""));
                    paint.setFakeBoldText(true);
                }
                float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
                float yPos = singleHeight * index + singleHeight / 2 + paint.measureText(LETTERS[i]) / 2;
                canvas.drawText(LETTERS[i], xPos, yPos, paint);
                paint.reset();
                index++;
            }
        }
    }

    /**
     * Replaces both arrays and flags every entry 1 so all show; a null list throws
     * NullPointerException. It does not switch modes, so setUseCustomRule(true) is still needed.
     */
    public void setCustomData(List<String> strings) {
        flags = new int[strings.size()];
        letters = new String[strings.size()];
        for (int i = 0; i < strings.size(); i++) {
            letters[i] = strings.get(i);
            flags[i] = 1;
        }
        invalidate();
    }

    /**
     * 设置触摸字母变化的监听
     *
     * @param onTouchingLetterChangedListener
     */
    
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }


    /**
     * 为SideBar设置显示字母的TextView
     *
     * @param textView
     */
    public void setTextView(TextView textView) {
        this.hintView = textView;
    }

    /**
     * Does not redraw by itself; the new mode shows on the next invalidate.
     */
    public void setUseCustomRule(boolean useRule) {
        useCustomRule = useRule;
    }


    /**
     * "#" sets slot LETTER_COUNT - 1, which is 26; any other string uses its upper-cased first
     * character's code minus 65, so code 67 sets slot 2. An empty string throws
     * ArrayIndexOutOfBoundsException.
     */
    public void markLetter(String letter) {
        char s = letter.toUpperCase().toCharArray()[0];
        if ("#".equals(letter)) {
            letterFlags[LETTER_COUNT-1] = 1;
        }else {
            letterFlags[s-65] = 1;
        }

        invalidate();
    }

    /**
     * Does not call invalidate, and the array keeps its length, so getLetterCount is unchanged in
     * custom mode.
     */
    public void clearCustomFlags() {
        for (int i = 0; i < flags.length; i++) {
            flags[i] = 0;
        }
    }

    /**
     * Walks the active flags array, counting 1s, and returns the array index of the position-th
     * one: flags 0, 1, 1, 0, 1 with position 2 give 4. With fewer visible entries than that, it
     * returns position unchanged, and dispatchTouchEvent then checks it against the array length.
     */
    private int toLetterIndex(int position) {
        int counter = 0;
        int i = 0;
        if (useCustomRule) {
            for (int flag : flags) {
                if (flag == 1) {
                    if (counter == position) {
                        return i;
                    }
                    counter++;
                }
                i++;
            }
        }else {
            for (int flag : letterFlags) {
                if (flag == 1) {
                    if (counter == position) {
                        return i;
                    }
                    counter++;
                }
                i++;
            }
        }
        return position;
    }

    /**
     * Receives the touched entry's string from LETTERS or from the custom letters.
     */
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }
}
