/*
 * Shows the live room's goods in a RecyclerView filling the common pop-up frame. setGoodsList
 * wraps each LiveGoodsView in a LiveGoodsInfo before it hands the whole list to LivePopAdapter.
 * The window also carries a term id for its callers.
 */
package com.galbeto.fauna.broadcastlive.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galbeto.fauna.broadcastlive.LiveActivity;
import com.galbeto.fauna.broadcastlive.adapter.LivePopAdapter;
import com.galbeto.fauna.broadcastlive.bean.LiveGoodsInfo;
import com.galbeto.fauna.broadcastlive.bean.LiveGoodsView;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's goods list, shown through LivePopAdapter.
 */
public class LiveGoodsWindow extends PopupWindow {
    private final LivePopAdapter adapter;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private Long termId;

    public LiveGoodsWindow(LiveActivity activity, boolean isLandscape) {
        LinearLayout content = LiveWindowLayout.setUp(this, activity, isLandscape);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LivePopAdapter(activity);
        recyclerView.setAdapter(adapter);
        content.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /** The live room the goods belong to. */
    public void setTermId(Long termId) {
        this.termId = termId;
    }

    public Long getTermId() {
        return termId;
    }

    public void setGoodsList(List<LiveGoodsView> goodsList) {
        // Each LiveGoodsInfo gets only spuView set. A null list becomes an empty one, which still
        // reaches the adapter and clears it.
        List<LiveGoodsInfo> infos = new ArrayList<>();
        if (goodsList != null) {
            for (LiveGoodsView goods : goodsList) {
                LiveGoodsInfo info = new LiveGoodsInfo();
                info.spuView = goods;
                infos.add(info);
            }
        }
        adapter.setGoods(infos);
        // The whole list is redrawn, since positions may all have changed.
        adapter.notifyDataSetChanged();
    }
}
