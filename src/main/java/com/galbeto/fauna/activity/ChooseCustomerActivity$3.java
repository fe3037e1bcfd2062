package com.galbeto.fauna.activity;

import android.view.View;

import com.galbeto.fauna.adapter.ChooseCustomerAdapter;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.util.Msg;

class ChooseCustomerActivity$3 implements ChooseCustomerAdapter.OnRecyclerViewItemClickListener {
  final ChooseCustomerActivity activity;
  
  ChooseCustomerActivity$3(ChooseCustomerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(View view, BuyerStoreInfo buyerStore)
  {
    // A tap never switches directly. The user must first confirm a prompt naming the store and its
    // contact mobile.
    Msg.confirm(this.activity, "确认要替客户" + buyerStore.buyerStoreName + "(" + buyerStore.buyerContactMobile + ")" + "代下单吗？", new ChooseCustomerActivity$3$1(this, buyerStore), new ChooseCustomerActivity$3$2(this));
  }
}
