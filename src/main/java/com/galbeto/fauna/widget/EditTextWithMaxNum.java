/*
 * Wraps an EditText and a counter TextView showing count/max inside this LinearLayout, both from
 * an inflated layout. A text watcher measures the text with AppUtil.getCharLength, deletes
 * trailing characters until the text fits maxNum, and then refreshes the counter. Styling comes
 * from XML attributes when they are given and can be changed later through the setters. When
 * attributes are present the counter starts hidden, and setMaxNum shows it.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.SimpleTextWatcher;

public class EditTextWithMaxNum extends LinearLayout {

    private EditText editText;
    /**
     * Starts unbounded, so no trimming happens until setMaxNum is called.
     */
    private int maxNum = Integer.MAX_VALUE;

    private int curNum = 0;
    private TextView maxNumText;
    private int hintColor;

    private String hintStr;

    private int textColor;
    private String hintText;

    private int maxTextColor;
    private int textSize;

    private int maxTextSize;

    public EditTextWithMaxNum(Context context) {
        super(context);
        initAttributes(null);
    }

    public EditTextWithMaxNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * Only relabels the counter; the watcher overwrites it on the next text change.
     */
    public void setCurNum(int curNum) {
        this.curNum = curNum;
        maxNumText.setText(curNum + "/" + maxNum);
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
        editText.setHintTextColor(hintColor);
    }

    /**
     * Shares the EditText hint with setHintText, and whichever runs last wins.
     */
    public void setHintStr(String hintStr) {
        this.hintStr = hintStr;
        editText.setHint(hintStr);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        editText.setHint(hintText);
    }

    /**
     * The new limit applies at the next text change; existing text that is longer is not trimmed
     * here.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        maxNumText.setText(curNum + "/" + maxNum);
        maxNumText.setVisibility(VISIBLE);
    }

    public void setMaxTextColor(int maxTextColor) {
        this.maxTextColor = maxTextColor;
        maxNumText.setTextColor(maxTextColor);
    }

    public void setMaxTextSize(int maxTextSize) {
        this.maxTextSize = maxTextSize;
        maxNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setTextColor(int color) {
        this.textColor = color;
        editText.setTextColor(color);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private void initAttributes(AttributeSet attributeSet) {
        // Inflated with attachToRoot false and then added by hand, so the inflated view becomes a
        // child of this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.edit_text_with_max_num, this, false);
        addView(view);
        editText = (EditText) view.findViewById(R.id.edittext_with_maxnum);
        maxNumText = (TextView) view.findViewById(R.id.max_num_text);
        if (attributeSet != null) {
            // Indices 0 to 5 read text colour, hint colour, hint, counter colour, counter size and
            // text size, and they must follow the attribute order in the EditTextWithMaxNum
            // styleable. The sizes are read as plain integers and applied as sp.
            TypedArray array = getContext().obtainStyledAttributes(attributeSet, R.styleable.EditTextWithMaxNum);
            hintColor = array.getColor(1, getResources().getColor(R.color.black_5));
            textColor = array.getColor(0,getResources().getColor(R.color.black_2));
            hintText = array.getString(2);
            textSize = array.getInteger(5, 14);
            maxTextColor = array.getColor(3, getResources().getColor(R.color.black_5));
            maxTextSize = array.getInteger(4, 11);
            array.recycle();
            editText.setTextColor(textColor);
            editText.setHintTextColor(hintColor);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            editText.setHint(hintText);
            maxNumText.setTextColor(maxTextColor);
            maxNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
            // Without attributes this block is skipped, and the counter keeps the visibility set
            // in the layout.
            maxNumText.setVisibility(GONE);
        }
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    int size = AppUtil.getCharLength(s.toString());
                    if (size > maxNum) {
                        // Deleting from s may call this watcher again for the shorter text. For
                        // example, with maxNum 10 and a measured length of 12, the last character
                        // is removed until the length is 10 or less.
                        while(size > maxNum) {
                            s.delete(s.length() - 1, s.length());
                            size = AppUtil.getCharLength(s.toString());
                        }
                    }
                    maxNumText.setText(size + "/" + maxNum);
                } else {
                    // Empty text shows 0 without calling getCharLength.
                    maxNumText.setText("0/" + maxNum);
                }
            }
        });
    }
}
