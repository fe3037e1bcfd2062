package com.galbeto.fauna.activity;

import android.view.View;

import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;

/**
 * Pull-to-refresh handler. A pull starts only when the list view can be pulled down; the content
 * view passed in is not used. Starting a pull reloads from offset 0.
 */
class ReturnOrderListActivity$1 implements PtrHandler {
  final ReturnOrderListActivity activity;

  ReturnOrderListActivity$1(ReturnOrderListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
  {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.listView, header);
  }
  
  @Override
  public void onRefreshBegin(PtrFrameLayout frame)
  {
    this.activity.refresh();
  }
}
