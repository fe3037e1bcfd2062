package com.galbeto.fauna.util;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

/**
 * Header taps are intercepted only while an OnHeaderClickListener is set. Otherwise every event
 * passes through to the list items.
 */
public class LocalStickRecyclerHeadersTouchListener extends StickyRecyclerHeadersTouchListener{

    private final StickyRecyclerHeadersDecoration mDecor;
    private final RecyclerView mRecyclerView;
    private final GestureDetector mTapDetector;

    private OnHeaderClickListener mOnHeaderClickListener;

    public LocalStickRecyclerHeadersTouchListener(RecyclerView recyclerView, StickyRecyclerHeadersDecoration decor) {
        super(recyclerView, decor);
        mDecor = decor;
        mRecyclerView = recyclerView;
        // This detector is fed from onInterceptTouchEvent. The base class's handling sees events
        // only through super.onTouchEvent.
        mTapDetector = new GestureDetector(recyclerView.getContext(), new LocalStickRecyclerHeadersTouchListener.SingleTapDetector());
    }

    @Override
    public StickyRecyclerHeadersAdapter getAdapter() {
        // A missing adapter, or one of the wrong type, throws IllegalStateException instead of
        // failing later at a cast.
        if (!(mRecyclerView.getAdapter() instanceof StickyRecyclerHeadersAdapter)) {
            throw new IllegalStateException("A RecyclerView with " + StickyRecyclerHeadersTouchListener.class.getSimpleName() +
                    " requires a " + StickyRecyclerHeadersAdapter.class.getSimpleName());
        }
        return (StickyRecyclerHeadersAdapter) mRecyclerView.getAdapter();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        if (mOnHeaderClickListener != null) {
            if(mTapDetector.onTouchEvent(e)) {
                return true;
            }else if (e.getAction() == MotionEvent.ACTION_DOWN){
                return mDecor.findHeaderPositionUnder((int)e.getX(), (int)e.getY()) != -1;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        super.onTouchEvent(rv, e);
    }

    /**
     * Set a OnHeaderClickListener to respond to click events on headers
     * @param listener The OnHeaderClickListener that will be notified of any click events
     */
    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    /**
     * A listener to receive callbacks for clicks events on headers.
     */
    public interface OnHeaderClickListener {
        /**
         * Callback invoked when a header is clicked.
         *
         * @param header The clicked view.
         * @param position The position of the header in the RecyclerView.
         * @param headerId The header ID returned by {@link StickyRecyclerHeadersAdapter#b(int)}
         * for the given position.
         * @param x The x coordinate of the tap.
         */
        void onHeaderClick(View header, int position, long headerId, int x);
    }

    /**
     * Simple on gesture listener to intercept single taps and return the state to the caller.
     */
    private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // -1 means no header lies under the tap.
            int position = mDecor.findHeaderPositionUnder((int)e.getX(), (int)e.getY());
            if (position != -1) {
                View header = mDecor.getHeaderView(mRecyclerView, position);
                long headerId = getAdapter().getHeaderId(position);
                // This is reached only when the listener was non-null during interception, because
                // onInterceptTouchEvent checks it before feeding the detector.
                mOnHeaderClickListener.onHeaderClick(header, position, headerId, (int)e.getX());
                mRecyclerView.playSoundEffect(SoundEffectConstants.CLICK);
                // The tap is also passed to the header view itself, so its own touch handling sees
                // it.
                header.onTouchEvent(e);
                return true;
            }
            return false;
        }

        /**
         * Returning true consumes the second tap of a double tap, so that event is intercepted as
         * well.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }
}
