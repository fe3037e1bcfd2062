/*
 * A RecyclerView that installs a vertical, non-reversed LinearLayoutManager when it is built, so
 * callers only need to set an adapter.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Vertical list RecyclerView.
 */
public class ListRecyclerView extends RecyclerView {

    public ListRecyclerView(Context context) {
        // Passes null attributes so that both constructors install the layout manager.
        this(context, null);
    }

    public ListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
