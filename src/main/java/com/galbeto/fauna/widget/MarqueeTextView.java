/*
 * A TextView that always reports itself focused and selected, so a marquee set up in XML keeps
 * scrolling without real focus.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯textView，在xml中加入focusable,focusable_touch_mode,android:singleLine=true
 */
public class MarqueeTextView extends TextView{
    public MarqueeTextView(Context context) {
        super(context);
    }

    @Override
    public void setSelected(boolean selected) {
        // The argument is ignored, so attempts to deselect the view have no effect.
        super.setSelected(true);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isFocused() {
        // TextView scrolls its marquee only for focused or selected views, so this lets it scroll
        // without real focus.
        return true;
    }
}
