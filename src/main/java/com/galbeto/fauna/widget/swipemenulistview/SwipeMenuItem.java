/*
 * Holds one swipe menu button's title, title colour, size, background and width; SwipeMenuListView
 * reads these package-private fields directly when it builds the button.
 */
package com.galbeto.fauna.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    final Context context;
    String title;
    int titleColor;
    /**
     * In sp, as passed to TextView.setTextSize; zero or less keeps the default size.
     */
    int titleSize;
    Drawable background;
    /**
     * Button width in pixels; left at zero, the button gets no width.
     */
    int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
