package com.galbeto.fauna.activity;

import android.view.View;

import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;

/**
 * Pull-to-refresh handler. Its check passes the activity's listView, not the view it is given. A
 * pull reloads the current tab from offset 0.
 */
class StoreProductManageActivity$1 implements PtrHandler {
    final StoreProductManageActivity activity;

    StoreProductManageActivity$1(StoreProductManageActivity storeProductManageActivity) {
        this.activity = storeProductManageActivity;
    }

    @Override
    public boolean a(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return PtrDefaultHandler.b(ptrFrameLayout, this.activity.listView, view2);
    }

    @Override
    public void a(PtrFrameLayout ptrFrameLayout) {
        this.activity.refresh();
    }
}
