/*
 * Outlines the text by drawing a shadow with no offset and a blur radius of 2 dp.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose text has a white outline.
 */
public class StrokeTextView extends AppCompatTextView {

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShadowLayer(2 * getResources().getDisplayMetrics().density, 0, 0, 0xFFFFFFFF);
    }
}
