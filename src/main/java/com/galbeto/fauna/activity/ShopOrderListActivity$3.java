package com.galbeto.fauna.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galbeto.fauna.api.entity.OrderStoreInfo;

class ShopOrderListActivity$3 implements AdapterView.OnItemClickListener {
    final ShopOrderListActivity activity;

    ShopOrderListActivity$3(ShopOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes the adapter's data directly, so it must match the rows the list shows.
        bundle.putLong("orderId", ((OrderStoreInfo) activity.adapter.getData().get(position)).id);
        // Opens the detail as the seller side with request code 0; its result comes back to
        // onActivityResult.
        bundle.putBoolean("isBuyer", false);
        activity.pushViewForResult(OrderDetailActivity.class, bundle, 0);
    }
}
