/*
 * Wraps a header FrameLayout and a content FrameLayout in one vertical LinearLayout inside this
 * ScrollView. The zoom view sits at index 0 of the header, so views added later with setHeaderView
 * draw over it. While the scroll is at the top, a downward drag grows the header by half the
 * finger's travel, and release or cancel puts it back to the height from setHeaderLayoutParams.
 * Scroll changes move the zoom view for parallax, go to the ScrollListener, and trigger the
 * LoadMoreListener when a downward scroll reaches the end of the content. Zooming stays off until
 * setHeaderLayoutParams gives a positive height.
 */
package com.galbeto.fauna.widget.zoom_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * ScrollView with a zoomable header: pulling down at the top enlarges the zoom view, releasing restores it.
 * Reports scrolling to a ScrollListener and the end of the content to a LoadMoreListener.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    public interface ScrollListener {
        void onScrollChanged(PullToZoomScrollViewEx view, int l, int t, int oldl, int oldt);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private final LinearLayout root;
    private final FrameLayout headerContainer;
    private final FrameLayout contentContainer;
    private View zoomView;
    /**
     * Resting header height taken from the params. Zero, the default, or the negative MATCH_PARENT
     * and WRAP_CONTENT constants switch the pull zoom off in onTouchEvent.
     */
    private int headerHeight;
    private boolean parallax = true;
    /**
     * Y of the ACTION_DOWN. Every move measures the pull from this point, not from the previous
     * move.
     */
    private float lastY;
    private ScrollListener scrollListener;
    private LoadMoreListener loadMoreListener;

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        // ScrollView takes only one direct child, so the header and content share the root layout.
        root.addView(headerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(contentContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(root);
    }

    public void setZoomView(View view) {
        if (zoomView != null) {
            headerContainer.removeView(zoomView);
        }
        zoomView = view;
        headerContainer.addView(view, 0);
    }

    public void setHeaderView(View view) {
        headerContainer.addView(view);
    }

    public void setScrollContentView(View view) {
        contentContainer.removeAllViews();
        contentContainer.addView(view);
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
        headerHeight = params.height;
        headerContainer.setLayoutParams(params);
    }

    public void setParallax(boolean parallax) {
        this.parallax = parallax;
    }

    public void setOnScrollChangeListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (parallax && zoomView != null) {
            // Half the scroll offset: scrolling 200 px moves the zoom view down 100 px, so it
            // appears to scroll at half speed.
            zoomView.setTranslationY(t / 2f);
        }
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        // Fires only while scrolling down, once the visible bottom reaches the content. For
        // example, with root 2000, view 800 and t 1200, 1200 + 800 >= 2000 fires.
        if (loadMoreListener != null && t > oldt && t + getHeight() >= root.getHeight()) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerHeight > 0) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Zooms only at the top of the scroll. It also zooms when the finger moves
                    // back up while the header is still enlarged, so that motion shrinks the
                    // header instead of scrolling.
                    if (getScrollY() == 0 && (ev.getY() > lastY || headerContainer.getHeight() > headerHeight)) {
                        // With headerHeight 300 and the finger 120 px below its down point, the
                        // height is 300 + 60 = 360. A finger above the down point gives less than
                        // 300, which max clamps to 300. Returning true keeps the move from
                        // ScrollView.
                        resizeHeader(Math.max(headerHeight, headerHeight + (int) ((ev.getY() - lastY) / 2)));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps straight back, with no animation.
                    resizeHeader(headerHeight);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void resizeHeader(int height) {
        // Changes the header's current layout params in place. requestLayout makes the new height
        // take effect.
        headerContainer.getLayoutParams().height = height;
        headerContainer.requestLayout();
    }
}
