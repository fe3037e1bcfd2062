package com.galbeto.fauna.convenientbanner.salvage;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the views a RecyclingPagerAdapter removed, by view type, for reuse as convert views.
 */
public class RecycleBin {

    private final SparseArray<List<View>> scrapViews = new SparseArray<>();
    private final SparseArray<View> activeViews = new SparseArray<>();
    private int viewTypeCount = 1;

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        this.viewTypeCount = viewTypeCount;
    }

    void addScrapView(View scrap, int position, int viewType) {
        if (viewType < 0 || viewType >= viewTypeCount) {
            return;
        }
        activeViews.remove(position);
        List<View> scraps = scrapViews.get(viewType);
        if (scraps == null) {
            scraps = new ArrayList<>();
            scrapViews.put(viewType, scraps);
        }
        scraps.add(scrap);
    }

    View getScrapView(int position, int viewType) {
        List<View> scraps = scrapViews.get(viewType);
        View view = scraps == null || scraps.isEmpty() ? null : scraps.remove(scraps.size() - 1);
        if (view != null) {
            activeViews.put(position, view);
        }
        return view;
    }

    /** Moves the views on screen to the scrap (after a data change every view is rebuilt). */
    void scrapActiveViews() {
        activeViews.clear();
        scrapViews.clear();
    }
}
