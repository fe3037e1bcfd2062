package com.galbeto.fauna.activity;

import android.view.View;

import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;

/**
 * Pull-to-refresh handler. A pull always reloads the list from offset 0.
 */
class ShopOrderListActivity$1 implements PtrHandler {
    final ShopOrderListActivity activity;

    ShopOrderListActivity$1(ShopOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadFirstPage();
    }

    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests listView rather than the content argument, so whether a pull is allowed depends on
        // the list's own scroll position.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
