package com.galbeto.fauna.activity;

import android.content.DialogInterface;

/**
 * Cancel button. It only dismisses, and no switch request is sent.
 */
class ChooseCustomerActivity$3$2 implements DialogInterface.OnClickListener {
  final ChooseCustomerActivity$3 outer;
  
  ChooseCustomerActivity$3$2(ChooseCustomerActivity$3 outer)
  {
    this.outer = outer;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
