/*
 * Text view with helpers that set extra line spacing and a bottom gap, in pixels or dp.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView for long mixed text with settable line and paragraph spacing.
 */
public class MTextView extends AppCompatTextView {

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMText(CharSequence text) {
        setText(text);
    }

    public void setLineSpace(int lineSpace) {
        // Adds lineSpace pixels between lines and keeps the spacing multiplier at 1.
        setLineSpacing(lineSpace, 1f);
    }

    public void setLineSpacingDP(int dp) {
        // The dp value is scaled and then truncated: 3 dp at density 2.75 gives 8 px.
        setLineSpace((int) (dp * getResources().getDisplayMetrics().density));
    }

    public void setParagraphSpacingDP(int dp) {
        setParagraphSpace((int) (dp * getResources().getDisplayMetrics().density));
    }

    public void setParagraphSpace(int paragraphSpace) {
        // The paragraph gap is the bottom padding; the other three paddings are kept as they are.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paragraphSpace);
    }
}
