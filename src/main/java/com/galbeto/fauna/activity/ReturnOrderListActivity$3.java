package com.galbeto.fauna.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galbeto.fauna.api.entity.ReturnOrderListInfo;

/**
 * Opens the detail screen for the tapped row, passing the row's id and side. position is used
 * directly as an index into the adapter's items.
 */
class ReturnOrderListActivity$3 implements AdapterView.OnItemClickListener {
  final ReturnOrderListActivity activity;

  ReturnOrderListActivity$3(ReturnOrderListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Bundle bundle = new Bundle();
    bundle.putLong("orderId", ((ReturnOrderListInfo)this.activity.adapter.getItems().get(position)).id);
    bundle.putBoolean("isBuyer", this.activity.isBuyer.booleanValue());
    this.activity.openActivity(ReturnOrderDetailActivity.class, bundle);
  }
}
