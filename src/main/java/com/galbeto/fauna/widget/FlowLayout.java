/*
 * Places visible children in rows from the left, starting a new row when the next child's width
 * plus margins would overflow the padded width. Measuring and layout apply the same wrapping rule,
 * so the positions match the measured height. Children on rows beyond maxLine are left out of the
 * height and are laid out with zero size. Every child needs MarginLayoutParams, and the
 * layout-params overrides enforce this.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a line is full (at most maxLine lines).
 */
public class FlowLayout extends ViewGroup {

    private int maxLine = Integer.MAX_VALUE;
    private boolean customView;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    /** Children keep the layout params given to addView instead of wrap-content margins. */
    public void setCustomView(boolean customView) {
        this.customView = customView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available to the rows once the horizontal padding is taken off.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, height = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only when it already holds a child, so a child wider than the whole row
            // still gets a row of its own. Example: with width 300 and children 120, 120 and 100
            // wide, the first row holds 240, and since 340 is over 300 the third child moves to
            // row two.
            if (lineWidth + cw > width && lineWidth > 0) {
                // Once maxLine is passed the loop stops; lineHeight still holds the last allowed
                // row, which the line after the loop adds.
                if (++lines > maxLine) {
                    break;
                }
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in layout coordinates; because x starts at the left padding, this matches
        // the measured width minus both paddings.
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (x + cw > width && x > getPaddingLeft()) {
                lines++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (lines > maxLine) {
                // Children on rows beyond maxLine get an empty frame so they take up no space.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Supplied params are kept only when they already carry margins and setCustomView(true)
        // was called; otherwise they are wrapped in new MarginLayoutParams.
        return p instanceof MarginLayoutParams && customView ? p : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // The MarginLayoutParams casts in onMeasure and onLayout depend on this check.
        return p instanceof MarginLayoutParams;
    }
}
