package com.galbeto.fauna.activity;

import android.content.DialogInterface;

import com.galbeto.fauna.api.entity.BuyerStoreInfo;

/**
 * Confirm button. It goes through invokeSwitchBuyer because switchBuyer is private.
 */
class ChooseCustomerActivity$3$1 implements DialogInterface.OnClickListener {
  final ChooseCustomerActivity$3 outer;
  final BuyerStoreInfo buyerStore;
  
  ChooseCustomerActivity$3$1(ChooseCustomerActivity$3 outer, BuyerStoreInfo buyerStore)
  {
    this.outer = outer;
    this.buyerStore = buyerStore;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    ChooseCustomerActivity.invokeSwitchBuyer(this.outer.activity, this.buyerStore);
  }
}
